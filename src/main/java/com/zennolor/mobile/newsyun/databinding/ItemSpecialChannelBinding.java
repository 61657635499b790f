/*
 * Binds the item_special_channel layout: a RelativeLayout root holding a background image, a
 * banner area and an AutoScrollViewPager. It uses the same three ids as the item_special holder
 * but has neither of its text views. inflate creates the tree unattached and adds it to the parent
 * only on request before calling bind. bind checks the three ids in order and throws with the
 * first missing resource name, so a returned instance always has all three views set.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;

public final class ItemSpecialChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final AutoScrollViewPager pager;

  private ItemSpecialChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull ConstraintLayout bannerArea,
      @NonNull AutoScrollViewPager pager) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.bannerArea = bannerArea;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps a single inflate path whether or not the caller
    // wants the view attached.
    View root = inflater.inflate(R.layout.item_special_channel, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background_img, banner_area, pager; if banner_area is missing, pager is never
    // searched and R.id.banner_area is reported.
    missingId: {
      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.banner_area;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.pager;
      AutoScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemSpecialChannelBinding((RelativeLayout) rootView, backgroundImg, bannerArea,
          pager);
    }
    // Only the break path reaches here, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
