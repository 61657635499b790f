/*
 * Binds R.layout.pop_comment, whose RelativeLayout root also serves as the background field,
 * beside an EditText, a plain View and a TextView. The inflate overloads produce the root and pass
 * it to bind. bind casts the root, then resolves content, nav_bar and post in that order. It
 * either builds the binding or throws with the resource name of the first missing id.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class PopCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final EditText content;

  @NonNull
  public final View navBar;

  @NonNull
  public final TextView post;

  private PopCommentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout background,
      @NonNull EditText content, @NonNull View navBar, @NonNull TextView post) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.navBar = navBar;
    this.post = post;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when the caller asked for
    // attachment; attachment happens next.
    View root = inflater.inflate(R.layout.pop_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, cast rather than looked up, so background and getRoot
      // return the same RelativeLayout; a root of another type throws ClassCastException here,
      // before any lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      // id is updated before each search so a break leaves the failed one behind; if content
      // resolves but nav_bar does not, id is R.id.nav_bar when the block exits.
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      // navBar is typed as plain View, so any view type carrying nav_bar is accepted.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      return new PopCommentBinding((RelativeLayout) rootView, background, content, navBar, post);
    }
    // Only a break reaches here, and the message names the first id from the order above that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
