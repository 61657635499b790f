/*
 * Binds the item_url layout: an image and three text views for a news row under a LinearLayout
 * root. It uses the same four ids as the first four views of the item_video holder, which adds a
 * duration text and its container. inflate creates the row unattached, attaches it only when
 * asked, and calls bind. bind checks news_img, news_source, news_time and news_title in order and
 * throws with the first missing id, so returned holders never carry a null view.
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

public final class ItemUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newsImg;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView newsTitle;

  private ItemUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImg,
      @NonNull TextView newsSource, @NonNull TextView newsTime, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsImg = newsImg;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps one inflate path for both the attached and detached
    // cases.
    View root = inflater.inflate(R.layout.item_url, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the code after the block can report it; if news_img
    // is missing, no further lookups run and R.id.news_img is reported.
    missingId: {
      id = R.id.news_img;
      ImageView newsImg = ViewBindings.findChildViewById(rootView, id);
      if (newsImg == null) {
        break missingId;
      }

      id = R.id.news_source;
      TextView newsSource = ViewBindings.findChildViewById(rootView, id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.news_time;
      TextView newsTime = ViewBindings.findChildViewById(rootView, id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemUrlBinding((LinearLayout) rootView, newsImg, newsSource, newsTime, newsTitle);
    }
    // Converts the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
