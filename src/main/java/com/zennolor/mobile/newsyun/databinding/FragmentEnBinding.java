/*
 * Binds the views of the fragment_en layout, whose root is the app's SkinFitLinearLayout. It
 * exposes a RecyclerView, a logo image, a RelativeLayout for search and a PtrClassicFrameLayout
 * from the cn.lyh.spa.ptr library as public fields. inflate and bind follow the same steps as the
 * dialog bindings: inflate the tree, look up each child by id, throw on the first missing one,
 * then cast the root.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class FragmentEnBinding implements ViewBinding {
  /**
   * rootView is typed as SkinFitLinearLayout, so getRoot returns that class. bind casts the root
   * to it, which fails if the layout's top view changes type.
   */
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  private FragmentEnBinding(@NonNull SkinFitLinearLayout rootView, @NonNull RecyclerView itemRecy,
      @NonNull ImageView logo, @NonNull RelativeLayout rlSearch,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame) {
    this.rootView = rootView;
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
  public static FragmentEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params from the parent when one is
    // supplied, while bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups go item_recy, logo, rl_search, rotate_header_list_view_frame. If logo and
      // rl_search are both missing, id still holds R.id.logo when the block is left.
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

      // The cast comes after all four lookups, so a wrong root type shows up as a
      // ClassCastException only when every child exists.
      return new FragmentEnBinding((SkinFitLinearLayout) rootView, itemRecy, logo, rlSearch,
          rotateHeaderListViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
