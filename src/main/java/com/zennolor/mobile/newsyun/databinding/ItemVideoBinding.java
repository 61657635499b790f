/*
 * Binds the item_video layout: a news image, source, time and title, plus a time text inside a
 * time_area container, all under a LinearLayout root. inflate builds the row unattached, adds it
 * to a parent only when asked, and passes the root to bind. bind looks up six ids in a fixed order
 * and stops at the first one not found. It throws a NullPointerException naming that id, so a
 * returned holder always has all six views.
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

public final class ItemVideoBinding implements ViewBinding {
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

  /**
   * Separate from newsTime; both are required and bound to different ids (time and news_time).
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeArea;

  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView newsImg,
      @NonNull TextView newsSource, @NonNull TextView newsTime, @NonNull TextView newsTitle,
      @NonNull TextView time, @NonNull LinearLayout timeArea) {
    this.rootView = rootView;
    this.newsImg = newsImg;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.time = time;
    this.timeArea = timeArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are absent; with both time
    // and time_area missing, R.id.time is named because it is checked first.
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_area;
      LinearLayout timeArea = ViewBindings.findChildViewById(rootView, id);
      if (timeArea == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class fails the cast.
      return new ItemVideoBinding((LinearLayout) rootView, newsImg, newsSource, newsTime, newsTitle,
          time, timeArea);
    }
    // id still holds the lookup that failed when control breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
