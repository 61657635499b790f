/*
 * Binds the view_special layout, exposing its LinearLayout root and ten children: four
 * ConstraintLayouts, two RelativeLayouts, two TextViews and two ImageViews. Either inflate
 * overload inflates the layout and passes the root to bind, and bind can also wrap a view inflated
 * elsewhere. bind looks up the children one by one in alphabetical ID order. The first absent
 * child aborts the whole binding with an exception naming it, so callers never receive a binding
 * with a missing field.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewSpecialBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, whose LinearLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final RelativeLayout downClick;

  @NonNull
  public final TextView newsTitle1;

  @NonNull
  public final TextView newsTitle2;

  @NonNull
  public final ConstraintLayout top1;

  @NonNull
  public final ConstraintLayout top2;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final RelativeLayout topClick;

  @NonNull
  public final ImageView userHead1;

  @NonNull
  public final ImageView userHead2;

  private ViewSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull RelativeLayout downClick,
      @NonNull TextView newsTitle1, @NonNull TextView newsTitle2, @NonNull ConstraintLayout top1,
      @NonNull ConstraintLayout top2, @NonNull ConstraintLayout topArea,
      @NonNull RelativeLayout topClick, @NonNull ImageView userHead1,
      @NonNull ImageView userHead2) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.downClick = downClick;
    this.newsTitle1 = newsTitle1;
    this.newsTitle2 = newsTitle2;
    this.top1 = top1;
    this.top2 = top2;
    this.topArea = topArea;
    this.topClick = topClick;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; parent, when given, only supplies layout
    // parameters. The addView below requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_area;
      ConstraintLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.down_click;
      RelativeLayout downClick = ViewBindings.findChildViewById(rootView, id);
      if (downClick == null) {
        break missingId;
      }

      id = R.id.news_title_1;
      TextView newsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle1 == null) {
        break missingId;
      }

      id = R.id.news_title_2;
      TextView newsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle2 == null) {
        break missingId;
      }

      // top_1 is checked before top_area and top_click, so if top_1 and top_click are both
      // missing, the message names top_1.
      id = R.id.top_1;
      ConstraintLayout top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.top_2;
      ConstraintLayout top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.top_area;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.top_click;
      RelativeLayout topClick = ViewBindings.findChildViewById(rootView, id);
      if (topClick == null) {
        break missingId;
      }

      // The IDs userHead_1 and userHead_2 keep their mixed case in the resource name, which is the
      // form getResourceName reports if either is absent.
      id = R.id.userHead_1;
      ImageView userHead1 = ViewBindings.findChildViewById(rootView, id);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.userHead_2;
      ImageView userHead2 = ViewBindings.findChildViewById(rootView, id);
      if (userHead2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a root of another
      // type raises a cast error instead of the missing-ID message.
      return new ViewSpecialBinding((LinearLayout) rootView, bottomArea, downClick, newsTitle1,
          newsTitle2, top1, top2, topArea, topClick, userHead1, userHead2);
    }
    // id still holds the ID whose lookup failed, and getResourceName expands it to the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
