/*
 * Typed access to item_comment's six children: five TextViews and the userHead image. bind finds
 * them by id in the constructor's order and builds the binding through the private constructor. If
 * any child is absent, it throws a NullPointerException naming the first missing id. inflate
 * creates the layout, attaches it only when asked, and always goes through bind.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

/**
 * Binds item_comment, one comment with its author, time, text, reply count and action button.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView replay;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Argument order matches field order, and bind passes the views in that same order.
   */
  private ItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentBtn,
      @NonNull TextView commentContent, @NonNull TextView commentTime, @NonNull TextView replay,
      @NonNull ImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.commentContent = commentContent;
    this.commentTime = commentTime;
    this.replay = replay;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands after the block, with id naming the failed lookup. For
    // example, a row without user_head leaves at the fifth step with id equal to R.id.user_head.
    missingId: {
      id = R.id.comment_btn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.replay;
      TextView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCommentBinding((RelativeLayout) rootView, commentBtn, commentContent,
          commentTime, replay, userHead, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout that lacks one of these ids fails here in bind
    // rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
