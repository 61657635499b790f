/*
 * Gives typed access to item_han_author_detail: its LinearLayout root, the ImageView newsImg and
 * the TextView newsTitle. inflate produces the view and passes it to bind, which requires both
 * children before building the binding. So neither public field can be null.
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

/**
 * Binds item_han_author_detail, an article of an author page with its picture and title.
 */
public final class ItemHanAuthorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsImg;

  @NonNull
  public final TextView newsTitle;

  private ItemHanAuthorDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImg,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsImg = newsImg;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanAuthorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanAuthorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after a detached inflate, so a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_han_author_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanAuthorDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, news_img then news_title, and id is reassigned before each one. So
    // when both are missing, the exception names only news_img.
    missingId: {
      id = R.id.news_img;
      ImageView newsImg = ViewBindings.findChildViewById(rootView, id);
      if (newsImg == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      return new ItemHanAuthorDetailBinding((LinearLayout) rootView, newsImg, newsTitle);
    }
    // The thrown message ends in the resource name of the missing id, taken from the root view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
