/*
 * Binds R.layout.activity_history_read, rooted at a SkinFitLinearLayout, to four child views: a
 * RecyclerView, a plain View, a RelativeLayout and a PtrClassicFrameLayout. Both inflate paths end
 * in bind, which finds each view by id, throws on the first absent one, and otherwise builds the
 * instance.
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
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityHistoryReadBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecy;

  @NonNull
  public final View navBar;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * Typed to the library class PtrClassicFrameLayout, so the view with this id in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final PtrClassicFrameLayout rotateHeaderListViewFrame;

  private ActivityHistoryReadBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull RecyclerView itemRecy, @NonNull View navBar, @NonNull RelativeLayout rlEmpty,
      @NonNull PtrClassicFrameLayout rotateHeaderListViewFrame) {
    this.rootView = rootView;
    this.itemRecy = itemRecy;
    this.navBar = navBar;
    this.rlEmpty = rlEmpty;
    this.rotateHeaderListViewFrame = rotateHeaderListViewFrame;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned. A given parent only provides
    // layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in a fixed order, and the first null breaks out with id naming the
    // missing view.
    missingId: {
      id = R.id.item_recy;
      RecyclerView itemRecy = ViewBindings.findChildViewById(rootView, id);
      if (itemRecy == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      PtrClassicFrameLayout rotateHeaderListViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rotateHeaderListViewFrame == null) {
        break missingId;
      }

      // The cast requires a SkinFitLinearLayout root, or it throws ClassCastException.
      return new ActivityHistoryReadBinding((SkinFitLinearLayout) rootView, itemRecy, navBar,
          rlEmpty, rotateHeaderListViewFrame);
    }
    // Example: if only rl_empty is absent, id is R.id.rl_empty, and its resource name ends the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
