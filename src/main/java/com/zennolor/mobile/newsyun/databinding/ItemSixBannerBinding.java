/*
 * Holds typed references to the views of the item_six_banner layout so callers can fill a banner
 * row without repeated lookups. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout without attaching it, adds it to a parent only when asked, and hands
 * the root to bind. bind looks up seven required children in a fixed order. It either builds the
 * holder or throws, naming the first id it could not find, so every instance has all seven views
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ItemSixBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final ImageView titieImg;

  @NonNull
  public final ConstraintLayout topArea;

  private ItemSixBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomArea,
      @NonNull TextView newsSource, @NonNull TextView newsTime, @NonNull TextView newsTitle,
      @NonNull RecyclerView recy, @NonNull ImageView titieImg,
      @NonNull ConstraintLayout topArea) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.recy = recy;
    this.titieImg = titieImg;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSixBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSixBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting the parent
    // supply layout params; attaching is done below so one path serves both cases.
    View root = inflater.inflate(R.layout.item_six_banner, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSixBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // missing. For example, if bottom_area and news_source resolve but news_time does not, id
    // holds R.id.news_time when control leaves the block.
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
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

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.titie_img;
      ImageView titieImg = ViewBindings.findChildViewById(rootView, id);
      if (titieImg == null) {
        break missingId;
      }

      id = R.id.top_area;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemSixBannerBinding((LinearLayout) rootView, bottomArea, newsSource, newsTime,
          newsTitle, recy, titieImg, topArea);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // "Missing required view with ID: " followed by a name ending in id/news_time for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
