/*
 * Binds the view_banner layout: a ConstraintLayout root containing a nested ConstraintLayout,
 * bannerArea, with an ImageView, bannerImg, and a TextView, newsTitle. inflate produces the tree
 * and passes the root to bind. bind resolves the three children in order and throws on the first
 * absent ID. The binding only holds these references and applies no image or text.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bannerArea is looked up by ID among the root's descendants, so it is a separate
   * ConstraintLayout from the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView newsTitle;

  private ViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerArea, @NonNull ImageView bannerImg,
      @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.bannerImg = bannerImg;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToParent false and the view is added afterwards if asked. This keeps
    // the parent's layout params but requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the missing view. banner_area is
      // checked first, ahead of banner_img and news_title.
      id = R.id.banner_area;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root element type throws
      // ClassCastException at this point.
      return new ViewBannerBinding((ConstraintLayout) rootView, bannerArea, bannerImg, newsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
