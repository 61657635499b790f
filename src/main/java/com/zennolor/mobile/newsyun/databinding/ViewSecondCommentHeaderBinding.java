/*
 * Binds the view_second_comment_header layout: a LinearLayout root with four TextViews and one
 * ImageView. The inflate overloads inflate the layout and call bind. bind resolves the five
 * children in a fixed order and builds the binding only if all of them exist; otherwise it throws
 * with the first missing ID. The comm_no ID is also looked up by the comment-header binding, so
 * the same resource ID resolves a child in both layouts.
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

public final class ViewSecondCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commNo;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView username;

  private ViewSecondCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView commNo,
      @NonNull TextView commentContent, @NonNull TextView commentTime,
      @NonNull ImageView userHead, @NonNull TextView username) {
    this.rootView = rootView;
    this.commNo = commNo;
    this.commentContent = commentContent;
    this.commentTime = commentTime;
    this.userHead = userHead;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached during inflation while taking layout parameters from parent.
    // An attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_second_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondCommentHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run in the order comm_no, comment_content, comment_time, user_head, username. If
      // comment_time and username are both missing, only comment_time is reported.
      id = R.id.comm_no;
      TextView commNo = ViewBindings.findChildViewById(rootView, id);
      if (commNo == null) {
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

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // All five children are found before the root is cast, so a non-LinearLayout root fails with
      // a cast error instead of the missing-ID message.
      return new ViewSecondCommentHeaderBinding((LinearLayout) rootView, commNo, commentContent,
          commentTime, userHead, username);
    }
    // id holds whichever lookup failed last, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
