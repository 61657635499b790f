/*
 * Binds R.layout.pop_per, a RelativeLayout root exposed also as background, with two TextViews
 * named content and title. inflate builds the tree and passes its root to bind. bind casts the
 * root and looks up content, then title. It builds the binding only when both are found and
 * otherwise throws with the missing id's name.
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

public final class PopPerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private PopPerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout background,
      @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied below instead of here, so bind receives the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.pop_per, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, so it and getRoot refer to the same view; a root that is
      // not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout background = (RelativeLayout) rootView;

      // id is set before each search so the break carries the failed id out; if content is found
      // and title is not, id is R.id.title.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with both lookups non-null.
      return new PopPerBinding((RelativeLayout) rootView, background, content, title);
    }
    // The message names the id that failed, converted from its number by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
