/*
 * Creates or wraps the view_comment_empty view tree, which has a RelativeLayout root and one
 * TextView, clickEmptyComment. inflate passes the new root to bind. bind looks up that single
 * child and either returns the binding or throws a NullPointerException naming the ID.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only child field, and it is non-null in any constructed binding.
   */
  @NonNull
  public final TextView clickEmptyComment;

  private ViewCommentEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickEmptyComment) {
    this.rootView = rootView;
    this.clickEmptyComment = clickEmptyComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added manually, so parent must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static ViewCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentEmptyBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Only one lookup guards the block, so the error can only ever name click_empty_comment.
      id = R.id.click_empty_comment;
      TextView clickEmptyComment = ViewBindings.findChildViewById(rootView, id);
      if (clickEmptyComment == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; another root type throws ClassCastException here.
      return new ViewCommentEmptyBinding((RelativeLayout) rootView, clickEmptyComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
