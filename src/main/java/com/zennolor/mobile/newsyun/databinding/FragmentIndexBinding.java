/*
 * Binds the fragment_index layout, whose root is a SkinFitLinearLayout, to six typed fields.
 * inflate builds the tree and defers to bind. bind resolves the ids channel_menu through vp_area
 * in order before constructing the instance, and the first unresolved id ends the method with an
 * exception.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

import skin.support.flycotablayout.widget.SkinSlidingTabLayout;

public final class FragmentIndexBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final RelativeLayout channelMenu;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout placeholder;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SkinSlidingTabLayout tab;

  @NonNull
  public final RelativeLayout vpArea;

  private FragmentIndexBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull RelativeLayout channelMenu, @NonNull ImageView logo,
      @NonNull RelativeLayout placeholder, @NonNull RelativeLayout rlSearch,
      @NonNull SkinSlidingTabLayout tab, @NonNull RelativeLayout vpArea) {
    this.rootView = rootView;
    this.channelMenu = channelMenu;
    this.logo = logo;
    this.placeholder = placeholder;
    this.rlSearch = rlSearch;
    this.tab = tab;
    this.vpArea = vpArea;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type, so layout_ attributes on the layout's
    // root tag produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order, so if channel_menu and tab are both absent the error names
      // channel_menu.
      id = R.id.channel_menu;
      RelativeLayout channelMenu = ViewBindings.findChildViewById(rootView, id);
      if (channelMenu == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.placeholder;
      RelativeLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tab;
      // The generic lookup result is cast to SkinSlidingTabLayout here; a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      SkinSlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_area;
      RelativeLayout vpArea = ViewBindings.findChildViewById(rootView, id);
      if (vpArea == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups passed, so a root that is not a
      // SkinFitLinearLayout fails here with ClassCastException.
      return new FragmentIndexBinding((SkinFitLinearLayout) rootView, channelMenu, logo,
          placeholder, rlSearch, tab, vpArea);
    }
    // getResourceName maps the stored int back to a name of the form package:id/entry, for example
    // ending in id/tab when the fifth lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
