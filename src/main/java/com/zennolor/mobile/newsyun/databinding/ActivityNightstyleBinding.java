/*
 * Binds the activity_nightstyle layout: bind finds eight child views by id in a fixed order, stops
 * at the first one missing, and otherwise builds an instance whose public fields all hold the
 * views it found. The view with id ll_top is not stored directly; it is wrapped by
 * CommonTitleBarBinding.bind, so its own children are reached through llTop. Both inflate methods
 * inflate the layout and then delegate to bind, which expects the root to be a
 * SkinFitRelativelayout.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitRelativelayout;

public final class ActivityNightstyleBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower SkinFitRelativelayout type, so callers need no cast.
   */
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final ImageView ivDarkcolour;

  @NonNull
  public final ImageView ivFollowsystem;

  @NonNull
  public final ImageView ivLightcolour;

  @NonNull
  public final LinearLayout llDarkcolour;

  @NonNull
  public final LinearLayout llFollowsystem;

  @NonNull
  public final LinearLayout llLightcolour;

  /**
   * A nested binding built from the view with id ll_top, not that view itself.
   */
  @NonNull
  public final CommonTitleBarBinding llTop;

  @NonNull
  public final View viewBar;

  /**
   * Private, so bind is the only way in, and it calls this only once every lookup has produced a
   * non-null view.
   */
  private ActivityNightstyleBinding(@NonNull SkinFitRelativelayout rootView,
      @NonNull ImageView ivDarkcolour, @NonNull ImageView ivFollowsystem,
      @NonNull ImageView ivLightcolour, @NonNull LinearLayout llDarkcolour,
      @NonNull LinearLayout llFollowsystem, @NonNull LinearLayout llLightcolour,
      @NonNull CommonTitleBarBinding llTop, @NonNull View viewBar) {
    this.rootView = rootView;
    this.ivDarkcolour = ivDarkcolour;
    this.ivFollowsystem = ivFollowsystem;
    this.ivLightcolour = ivLightcolour;
    this.llDarkcolour = llDarkcolour;
    this.llFollowsystem = llFollowsystem;
    this.llLightcolour = llLightcolour;
    this.llTop = llTop;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightstyleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout parameters and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nightstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightstyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes its id before the search, so a break leaves id pointing at the view that
      // was not found.
      id = R.id.iv_darkcolour;
      ImageView ivDarkcolour = ViewBindings.findChildViewById(rootView, id);
      if (ivDarkcolour == null) {
        break missingId;
      }

      id = R.id.iv_followsystem;
      ImageView ivFollowsystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowsystem == null) {
        break missingId;
      }

      id = R.id.iv_lightcolour;
      ImageView ivLightcolour = ViewBindings.findChildViewById(rootView, id);
      if (ivLightcolour == null) {
        break missingId;
      }

      id = R.id.ll_darkcolour;
      LinearLayout llDarkcolour = ViewBindings.findChildViewById(rootView, id);
      if (llDarkcolour == null) {
        break missingId;
      }

      id = R.id.ll_followsystem;
      LinearLayout llFollowsystem = ViewBindings.findChildViewById(rootView, id);
      if (llFollowsystem == null) {
        break missingId;
      }

      id = R.id.ll_lightcolour;
      LinearLayout llLightcolour = ViewBindings.findChildViewById(rootView, id);
      if (llLightcolour == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Runs as soon as ll_top is found and before view_bar is looked up; the nested binding is
      // what gets stored, not the ll_top view.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a SkinFitRelativelayout and throws ClassCastException
      // otherwise.
      return new ActivityNightstyleBinding((SkinFitRelativelayout) rootView, ivDarkcolour,
          ivFollowsystem, ivLightcolour, llDarkcolour, llFollowsystem, llLightcolour,
          binding_llTop, viewBar);
    }
    // For example, with the three iv_ views and the three ll_ views present but ll_top absent, id
    // holds R.id.ll_top and the message ends with its full name, of the form package:id/ll_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
