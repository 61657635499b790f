/*
 * Binds the view_head_author layout, exposing its ConstraintLayout root and the single
 * han_title_img ImageView. The inflate overloads inflate the layout and pass the result to bind,
 * which looks up that one child and throws if it is missing.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewHeadAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hanTitleImg;

  private ViewHeadAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hanTitleImg) {
    this.rootView = rootView;
    this.hanTitleImg = hanTitleImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, since false is passed. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_head_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadAuthorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.han_title_img;
      ImageView hanTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (hanTitleImg == null) {
        break missingId;
      }

      // With only one child, the missing-ID path can only ever report han_title_img. A root that
      // is not a ConstraintLayout fails at this cast instead.
      return new ViewHeadAuthorBinding((ConstraintLayout) rootView, hanTitleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
