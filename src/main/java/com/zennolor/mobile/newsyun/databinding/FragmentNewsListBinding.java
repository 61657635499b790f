/*
 * Binds the fragment_news_list layout, a RelativeLayout root holding a RecyclerView and a
 * PtrClassicFrameLayout. inflate hands the new tree to bind, which looks up the two ids in order
 * and throws on the first one it cannot find.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;

import com.zennolor.mobile.newsyun.R;

public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  private FragmentNewsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemRecy,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame) {
    this.rootView = rootView;
    this.itemRecy = itemRecy;
    this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // If both views are missing, the message names item_recy, because it is checked first.
      id = R.id.item_recy;
      RecyclerView itemRecy = ViewBindings.findChildViewById(rootView, id);
      if (itemRecy == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      // Any view with this id that is not a PtrClassicFrameLayout fails with ClassCastException at
      // this assignment.
      PtrClassicFrameLayout rotateHeaderListViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rotateHeaderListViewFrame == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after both lookups
      // have passed.
      return new FragmentNewsListBinding((RelativeLayout) rootView, itemRecy,
          rotateHeaderListViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
