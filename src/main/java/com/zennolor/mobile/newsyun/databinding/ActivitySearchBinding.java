/*
 * Holds typed references to the seventeen child views of the activity_search layout, among them
 * four RecyclerViews, an EditText and a PtrClassicFrameLayout. Callers get an instance from
 * inflate, which inflates the layout and passes its root on, or call bind directly with a root
 * they already have. bind searches for each id in a fixed order and keeps the current id, so the
 * first view not found can be named in the exception. It constructs the instance only after all
 * seventeen lookups succeed, and it casts the root to SkinFitLinearLayout without a check.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root, handed out by getRoot typed as SkinFitLinearLayout.
   */
  @NonNull
  private final SkinFitLinearLayout rootView;

  /**
   * blockBar and navBar are typed only as View, so callers get no widget-specific methods on them
   * without casting.
   */
  @NonNull
  public final View blockBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView hotRecy;

  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llHistorysearch;

  @NonNull
  public final LinearLayout llHotread;

  @NonNull
  public final LinearLayout llRecommendread;

  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView readRecy;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlSearchResult;

  /**
   * Typed as the library class PtrClassicFrameLayout, so the layout must place that class or a
   * subclass at this id.
   */
  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  @NonNull
  public final RecyclerView tabRecy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private; bind calls it only after all seventeen lookups have returned views, so every field is
   * non-null.
   */
  private ActivitySearchBinding(@NonNull SkinFitLinearLayout rootView, @NonNull View blockBar,
      @NonNull EditText etSearch, @NonNull RecyclerView hotRecy, @NonNull RecyclerView itemRecy,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llHistorysearch,
      @NonNull LinearLayout llHotread, @NonNull LinearLayout llRecommendread,
      @NonNull View navBar, @NonNull RecyclerView readRecy, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlSearchResult,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame, @NonNull RecyclerView tabRecy,
      @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.blockBar = blockBar;
    this.etSearch = etSearch;
    this.hotRecy = hotRecy;
    this.itemRecy = itemRecy;
    this.ivSearch = ivSearch;
    this.llHistorysearch = llHistorysearch;
    this.llHotread = llHotread;
    this.llRecommendread = llRecommendread;
    this.navBar = navBar;
    this.readRecy = readRecy;
    this.rlDelete = rlDelete;
    this.rlSearchResult = rlSearchResult;
    this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
    this.tabRecy = tabRecy;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off leaves the root without container layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the inflater is told not to attach, so it returns
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each search, so a break leaves it naming the view that was not found;
      // later ids are never searched.
      id = R.id.block_bar;
      View blockBar = ViewBindings.findChildViewById(rootView, id);
      if (blockBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hot_recy;
      RecyclerView hotRecy = ViewBindings.findChildViewById(rootView, id);
      if (hotRecy == null) {
        break missingId;
      }

      id = R.id.item_recy;
      RecyclerView itemRecy = ViewBindings.findChildViewById(rootView, id);
      if (itemRecy == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_historysearch;
      LinearLayout llHistorysearch = ViewBindings.findChildViewById(rootView, id);
      if (llHistorysearch == null) {
        break missingId;
      }

      id = R.id.ll_hotread;
      LinearLayout llHotread = ViewBindings.findChildViewById(rootView, id);
      if (llHotread == null) {
        break missingId;
      }

      id = R.id.ll_recommendread;
      LinearLayout llRecommendread = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendread == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.read_recy;
      RecyclerView readRecy = ViewBindings.findChildViewById(rootView, id);
      if (readRecy == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rl_search_result;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view of another class at this id throws ClassCastException here rather than breaking out.
      PtrClassicFrameLayout rotateHeaderListViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rotateHeaderListViewFrame == null) {
        break missingId;
      }

      id = R.id.tab_recy;
      RecyclerView tabRecy = ViewBindings.findChildViewById(rootView, id);
      if (tabRecy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a SkinFitLinearLayout.
      return new ActivitySearchBinding((SkinFitLinearLayout) rootView, blockBar, etSearch, hotRecy,
          itemRecy, ivSearch, llHistorysearch, llHotread, llRecommendread, navBar, readRecy,
          rlDelete, rlSearchResult, rotateHeaderListViewFrame, tabRecy, tvCancel, tvClear,
          tvNoResult);
    }
    // For example, if every view up to rl_search_result is found and rotate_header_list_view_frame
    // is absent, id holds R.id.rotate_header_list_view_frame and the message ends with its name in
    // the form package:id/rotate_header_list_view_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
