/*
 * Holds typed references to the views of the activity_news_web_activity layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance from either inflate
 * method, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up eleven child views by id in a fixed order and stops at the first one that is absent.
 * Only after all eleven are found does it build the instance, and because the constructor is
 * private, every instance has all of its fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityNewsWebActivityBinding implements ViewBinding {
  /**
   * The inflated root is kept private and handed out through getRoot, whose return type is
   * narrowed from View to SkinFitLinearLayout so callers need no cast.
   */
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView commemtBtn;

  @NonNull
  public final TextView goComment;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView more;

  @NonNull
  public final View n2;

  @NonNull
  public final RelativeLayout placeholderNewsBottom;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RelativeLayout tt;

  @NonNull
  public final RelativeLayout webPlaceholder;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private ActivityNewsWebActivityBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull ImageView audio, @NonNull RelativeLayout back, @NonNull ImageView commemtBtn,
      @NonNull TextView goComment, @NonNull ImageView logo, @NonNull ImageView more,
      @NonNull View n2, @NonNull RelativeLayout placeholderNewsBottom,
      @NonNull RecyclerView recy, @NonNull RelativeLayout tt,
      @NonNull RelativeLayout webPlaceholder) {
    this.rootView = rootView;
    this.audio = audio;
    this.back = back;
    this.commemtBtn = commemtBtn;
    this.goComment = goComment;
    this.logo = logo;
    this.more = more;
    this.n2 = n2;
    this.placeholderNewsBottom = placeholderNewsBottom;
    this.recy = recy;
    this.tt = tt;
    this.webPlaceholder = webPlaceholder;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without a container's layout parameters and is not
    // attached anywhere; attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // with attaching on, it would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_news_web_activity, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsWebActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves id naming the view that was
      // not found; findChildViewById searches the children of rootView, not rootView itself.
      id = R.id.audio;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.commemt_btn;
      ImageView commemtBtn = ViewBindings.findChildViewById(rootView, id);
      if (commemtBtn == null) {
        break missingId;
      }

      id = R.id.go_comment;
      TextView goComment = ViewBindings.findChildViewById(rootView, id);
      if (goComment == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.n2;
      View n2 = ViewBindings.findChildViewById(rootView, id);
      if (n2 == null) {
        break missingId;
      }

      id = R.id.placeholder_news_bottom;
      RelativeLayout placeholderNewsBottom = ViewBindings.findChildViewById(rootView, id);
      if (placeholderNewsBottom == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.tt;
      RelativeLayout tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.web_placeholder;
      RelativeLayout webPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (webPlaceholder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a SkinFitLinearLayout.
      return new ActivityNewsWebActivityBinding((SkinFitLinearLayout) rootView, audio, back,
          commemtBtn, goComment, logo, more, n2, placeholderNewsBottom, recy, tt, webPlaceholder);
    }
    // For example, if audio through more are found but n2 is absent, id still holds R.id.n2, and
    // getResourceName turns it into a full name of the form package:id/n2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
