/*
 * Binds the activity_url_web_activity layout, a SkinFitLinearLayout root holding a RelativeLayout,
 * two ImageViews, a plain View and a WebView. inflate creates the tree and bind resolves the five
 * children by id in order, failing at the first missing one. The returned holder exposes the
 * children as final fields, and getRoot() returns the root typed as SkinFitLinearLayout.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityUrlWebActivityBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView more;

  /**
   * Typed as plain View, so any view class with the nav_bar id satisfies the lookup.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final WebView web;

  private ActivityUrlWebActivityBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull ImageView logo, @NonNull ImageView more,
      @NonNull View navBar, @NonNull WebView web) {
    this.rootView = rootView;
    this.back = back;
    this.logo = logo;
    this.more = more;
    this.navBar = navBar;
    this.web = web;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUrlWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUrlWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root comes back. parent gives only layout params
    // unless attachToParent is true, in which case it must also be non-null.
    View root = inflater.inflate(R.layout.activity_url_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUrlWebActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SkinFitLinearLayout.
      return new ActivityUrlWebActivityBinding((SkinFitLinearLayout) rootView, back, logo, more,
          navBar, web);
    }
    // Example: a layout that has back and logo but lacks more leaves id at R.id.more, so the
    // message names more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
