/*
 * Wraps the root LinearLayout of R.layout.page_han_list_placeholder and exposes no child views.
 * inflate builds the tree, adds it to the parent only on request, and hands the root to bind. bind
 * rejects null and casts the root, and getRoot returns that same view.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennolor.mobile.newsyun.R;

public final class PageHanListPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageHanListPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHanListPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHanListPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the returned view is the layout's root, even when the caller later
    // attaches it to parent.
    View root = inflater.inflate(R.layout.page_han_list_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHanListPlaceholderBinding bind(@NonNull View rootView) {
    // Casting a null View succeeds silently, so this explicit check is what keeps getRoot from
    // ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageHanListPlaceholderBinding((LinearLayout) rootView);
  }
}
