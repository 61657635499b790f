/*
 * Binds the activity_selectchannel layout, whose LinearLayout root holds one RecyclerView. inflate
 * builds the view tree and bind looks the list up by id. bind returns a holder with the list and
 * the root, or throws when the list is absent.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ActivitySelectchannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectRecy;

  private ActivitySelectchannelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectRecy) {
    this.rootView = rootView;
    this.selectRecy = selectRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectchannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectchannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back. The manual addView runs only
    // when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_selectchannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectchannelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.select_recy;
      RecyclerView selectRecy = ViewBindings.findChildViewById(rootView, id);
      if (selectRecy == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when the list was found.
      return new ActivitySelectchannelBinding((LinearLayout) rootView, selectRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
