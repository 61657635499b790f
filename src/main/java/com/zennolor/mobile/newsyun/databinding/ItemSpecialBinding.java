/*
 * Gives typed access to the item_special layout: a background image, a banner area, an
 * AutoScrollViewPager and two text views. inflate builds the view tree unattached, attaches it to
 * the parent only when asked, then calls bind. bind looks up the five required ids in order and
 * constructs the holder only if each one is found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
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

public final class ItemSpecialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final AutoScrollViewPager pager;

  @NonNull
  public final TextView specialEnter;

  @NonNull
  public final TextView specialTitle;

  private ItemSpecialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImg,
      @NonNull ConstraintLayout bannerArea, @NonNull AutoScrollViewPager pager,
      @NonNull TextView specialEnter, @NonNull TextView specialTitle) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.bannerArea = bannerArea;
    this.pager = pager;
    this.specialEnter = specialEnter;
    this.specialTitle = specialTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.item_special, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialBinding bind(@NonNull View rootView) {
    int id;
    // The id set before each lookup survives the break, which is how the code after the block
    // knows what to report; if only special_title is absent, the first four lookups succeed and id
    // ends as R.id.special_title.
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

      id = R.id.special_enter;
      TextView specialEnter = ViewBindings.findChildViewById(rootView, id);
      if (specialEnter == null) {
        break missingId;
      }

      id = R.id.special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this holder to a layout whose root is that class; another
      // root type throws ClassCastException.
      return new ItemSpecialBinding((RelativeLayout) rootView, backgroundImg, bannerArea, pager,
          specialEnter, specialTitle);
    }
    // Converts the failing id to its resource name for a readable message before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
