/*
 * Creates or wraps the ptr_view_header view tree: a LinearLayout root holding an ImageView,
 * refreshLoading, and a TextView, refreshText. inflate builds the views and hands the root to
 * bind. bind looks up both children and either returns a complete binding or throws a
 * NullPointerException that names the absent ID.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class PtrViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both child fields are final and non-null, because the private constructor is only called after
   * both lookups succeed.
   */
  @NonNull
  public final ImageView refreshLoading;

  @NonNull
  public final TextView refreshText;

  private PtrViewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView refreshLoading,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.refreshLoading = refreshLoading;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout params apply, then added by hand. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ptr_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrViewHeaderBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // refresh_loading is checked first, so if both children are absent the error names
      // refresh_loading.
      id = R.id.refresh_loading;
      ImageView refreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoading == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new PtrViewHeaderBinding((LinearLayout) rootView, refreshLoading, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
