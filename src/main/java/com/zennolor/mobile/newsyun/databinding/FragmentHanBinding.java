/*
 * Gives typed access to the views of the fragment_han layout. Each inflate overload builds the
 * view tree and passes it to bind, which can also take a tree inflated elsewhere. bind looks up
 * six child ids in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws, naming the first absent id. The root must be a SkinFitLinearLayout, and an
 * instance holds only final references set once at construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class FragmentHanBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final ImageView hanTitleImg1;

  @NonNull
  public final ConstraintLayout headArea;

  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  /**
   * Private so instances come only from bind, after every view has been checked for null.
   */
  private FragmentHanBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull ImageView hanTitleImg1, @NonNull ConstraintLayout headArea,
      @NonNull RecyclerView itemRecy, @NonNull ImageView logo, @NonNull RelativeLayout rlSearch,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame) {
    this.rootView = rootView;
    this.hanTitleImg1 = hanTitleImg1;
    this.headArea = headArea;
    this.itemRecy = itemRecy;
    this.logo = logo;
    this.rlSearch = rlSearch;
    this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, then adds the root itself; parent is
    // still passed so the root gets layout params of the parent's type. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_han, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.han_title_img_1;
      // findChildViewById searches the children of rootView, and its generic result is cast at
      // this assignment, so a view with this id but another type throws ClassCastException here.
      ImageView hanTitleImg1 = ViewBindings.findChildViewById(rootView, id);
      if (hanTitleImg1 == null) {
        break missingId;
      }

      id = R.id.head_area;
      ConstraintLayout headArea = ViewBindings.findChildViewById(rootView, id);
      if (headArea == null) {
        break missingId;
      }

      id = R.id.item_recy;
      RecyclerView itemRecy = ViewBindings.findChildViewById(rootView, id);
      if (itemRecy == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      PtrClassicFrameLayout rotateHeaderListViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rotateHeaderListViewFrame == null) {
        break missingId;
      }

      return new FragmentHanBinding((SkinFitLinearLayout) rootView, hanTitleImg1, headArea,
          itemRecy, logo, rlSearch, rotateHeaderListViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
