/*
 * Wraps the root LinearLayout of R.layout.page_han_detail_placeholder and exposes no child views.
 * The inflate overloads inflate the layout, detached unless attachment is asked for, and pass its
 * root to bind. bind checks for null, casts the root and stores it for getRoot.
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

public final class PageHanDetailPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PageHanDetailPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHanDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHanDetailPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_han_detail_placeholder, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHanDetailPlaceholderBinding bind(@NonNull View rootView) {
    // No child lookups can fail here, so this check alone stops a null root from being stored,
    // because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageHanDetailPlaceholderBinding((LinearLayout) rootView);
  }
}
