/*
 * Binds the ptr_view_footer layout: a LinearLayout root with a footerNavbar View and four
 * RelativeLayout containers named for loading, load failure, load end and load completion. Each
 * container is paired with a TextView. inflate produces the tree and bind resolves all nine
 * children in a fixed order. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first ID not found. The binding holds references only and does
 * not switch which container is shown or change any text.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

/**
 * There are nine public child fields plus the private root, and all are assigned once in the
 * constructor.
 */
public final class PtrViewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * footerNavbar is held as a plain View, so its lookup accepts any widget class under that ID.
   */
  @NonNull
  public final View footerNavbar;

  /**
   * The four RelativeLayout fields are separate containers. Nothing in this class keeps them
   * mutually exclusive; the visibility of each is left to the caller.
   */
  @NonNull
  public final RelativeLayout loadMoreLoadCompleteView;

  @NonNull
  public final RelativeLayout loadMoreLoadEndView;

  @NonNull
  public final RelativeLayout loadMoreLoadFailView;

  @NonNull
  public final RelativeLayout loadMoreLoadingView;

  /**
   * The four TextView fields match the four containers by name. Each is looked up from the root
   * independently, not from inside its container.
   */
  @NonNull
  public final TextView tvLoadMoreLoadCompleteView;

  @NonNull
  public final TextView tvLoadMoreLoadEndView;

  @NonNull
  public final TextView tvLoadMoreLoadFailView;

  @NonNull
  public final TextView tvLoadMoreLoadingView;

  /**
   * This is private, so only bind creates bindings, and only after every lookup succeeded.
   */
  private PtrViewFooterBinding(@NonNull LinearLayout rootView, @NonNull View footerNavbar,
      @NonNull RelativeLayout loadMoreLoadCompleteView,
      @NonNull RelativeLayout loadMoreLoadEndView,
      @NonNull RelativeLayout loadMoreLoadFailView,
      @NonNull RelativeLayout loadMoreLoadingView,
      @NonNull TextView tvLoadMoreLoadCompleteView, @NonNull TextView tvLoadMoreLoadEndView,
      @NonNull TextView tvLoadMoreLoadFailView, @NonNull TextView tvLoadMoreLoadingView) {
    this.rootView = rootView;
    this.footerNavbar = footerNavbar;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.tvLoadMoreLoadCompleteView = tvLoadMoreLoadCompleteView;
    this.tvLoadMoreLoadEndView = tvLoadMoreLoadEndView;
    this.tvLoadMoreLoadFailView = tvLoadMoreLoadFailView;
    this.tvLoadMoreLoadingView = tvLoadMoreLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrViewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToParent false and then added manually. This gives it the
   * parent's layout params, but requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PtrViewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ptr_view_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrViewFooterBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the failed ID. With
      // footer_navbar present but load_more_load_end_view absent, the message names
      // load_more_load_end_view.
      id = R.id.footer_navbar;
      View footerNavbar = ViewBindings.findChildViewById(rootView, id);
      if (footerNavbar == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type. An existing view of another class under
      // this ID throws ClassCastException instead of being reported as missing.
      id = R.id.load_more_load_complete_view;
      RelativeLayout loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      RelativeLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      RelativeLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      RelativeLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      // The text views are checked after all four containers, so a missing container is reported
      // ahead of any missing text view.
      id = R.id.tv_load_more_load_complete_view;
      TextView tvLoadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.tv_load_more_load_end_view;
      TextView tvLoadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.tv_load_more_load_fail_view;
      TextView tvLoadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.tv_load_more_loading_view;
      TextView tvLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreLoadingView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root element type fails with
      // ClassCastException.
      return new PtrViewFooterBinding((LinearLayout) rootView, footerNavbar,
          loadMoreLoadCompleteView, loadMoreLoadEndView, loadMoreLoadFailView,
          loadMoreLoadingView, tvLoadMoreLoadCompleteView, tvLoadMoreLoadEndView,
          tvLoadMoreLoadFailView, tvLoadMoreLoadingView);
    }
    // getResourceName maps the numeric ID to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
