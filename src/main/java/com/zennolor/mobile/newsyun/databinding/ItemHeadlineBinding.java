/*
 * Binds the item_headline layout, which has a banner area holding an auto-scrolling pager, plus a
 * top row with a left title and a right image. Callers get all five children as typed fields after
 * one bind pass. bind checks the children in declaration order and stops at the first one it
 * cannot find. Both inflate overloads route through bind, so the checks and failure message are
 * the same however the binding is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;

public final class ItemHeadlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final AutoScrollViewPager pager;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RelativeLayout top;

  private ItemHeadlineBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bannerArea, @NonNull TextView leftTitle,
      @NonNull AutoScrollViewPager pager, @NonNull ImageView rightImg,
      @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.bannerArea = bannerArea;
    this.leftTitle = leftTitle;
    this.pager = pager;
    this.rightImg = rightImg;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent's layout params apply to the
    // root, yet the view tree bind walks starts at the item root. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run banner_area, left_title, pager, right_img, top. The ID left in id at a break
    // is the first one missing, even if later ones are also absent.
    missingId: {
      id = R.id.banner_area;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      // The found view is assigned straight to the library pager type, so whatever carries
      // R.id.pager in the layout must be that class.
      AutoScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Only reached once all five lookups succeeded. The root must be a RelativeLayout, or the
      // cast throws.
      return new ItemHeadlineBinding((RelativeLayout) rootView, bannerArea, leftTitle, pager,
          rightImg, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
