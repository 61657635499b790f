/*
 * Binds the item_tab_history layout, a LinearLayout root with a delete container and a key text
 * view. inflate builds the row unattached, attaches it only on request, and passes the root to
 * bind. bind resolves delete before key, so if both are absent the exception names delete.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ItemTabHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout container rather than a button, so any click handling goes on this
   * layout.
   */
  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final TextView key;

  private ItemTabHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout delete,
      @NonNull TextView key) {
    this.rootView = rootView;
    this.delete = delete;
    this.key = key;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_tab_history, parent, false);
    // When true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so a break carries the missing id; e.g. if delete resolves
    // and key does not, R.id.key is reported.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new ItemTabHistoryBinding((LinearLayout) rootView, delete, key);
    }
    // Only the break path gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
