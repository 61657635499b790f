/*
 * Binds the nine named views of the item_author_view layout, whose root is a ConstraintLayout.
 * inflate produces the tree and delegates to bind. bind checks each id in the order of the fields
 * and constructs the binding only when none is null; otherwise the name of the first missing id
 * goes into the thrown exception. The fields are final references to views inside that one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.SkinShadowLayout;

public final class ItemAuthorViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorHead;

  @NonNull
  public final TextView authorInfo;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final SkinShadowLayout sl;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final LinearLayout topRight;

  private ItemAuthorViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authorHead,
      @NonNull TextView authorInfo, @NonNull TextView authorName,
      @NonNull LinearLayout bottomArea, @NonNull ImageView dot, @NonNull TextView newsTitle,
      @NonNull SkinShadowLayout sl, @NonNull LinearLayout topArea, @NonNull LinearLayout topRight) {
    this.rootView = rootView;
    this.authorHead = authorHead;
    this.authorInfo = authorInfo;
    this.authorName = authorName;
    this.bottomArea = bottomArea;
    this.dot = dot;
    this.newsTitle = newsTitle;
    this.sl = sl;
    this.topArea = topArea;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call and the root is added by hand afterwards, so a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_author_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every failed check breaks out of this labeled block past the return, leaving id at the id
    // that was not found.
    missingId: {
      id = R.id.author_head;
      ImageView authorHead = ViewBindings.findChildViewById(rootView, id);
      if (authorHead == null) {
        break missingId;
      }

      id = R.id.author_info;
      TextView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // Ids here mix camelCase such as bottomArea with snake_case such as author_name; each R.id
      // constant must match the layout's id exactly.
      id = R.id.bottomArea;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The generic lookup is cast to SkinShadowLayout at this assignment, so a view with id sl of
      // another class throws ClassCastException.
      id = R.id.sl;
      SkinShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topRight;
      LinearLayout topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; another root class
      // gives ClassCastException here.
      return new ItemAuthorViewBinding((ConstraintLayout) rootView, authorHead, authorInfo,
          authorName, bottomArea, dot, newsTitle, sl, topArea, topRight);
    }
    // getResourceName gives the package:id/entry name, for example ending in id/topRight when only
    // the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
