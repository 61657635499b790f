/*
 * Creates or wraps the pop_usericon view tree: a LinearLayout root with the llCannel row and two
 * TextViews, tvPhotochange and tvPhototake. inflate builds the views and passes the root to bind.
 * bind finds the three children in order and stops at the first absent ID, turning it into a
 * NullPointerException with the resource name.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class PopUsericonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCannel;

  @NonNull
  public final TextView tvPhotochange;

  @NonNull
  public final TextView tvPhototake;

  /**
   * This constructor is only reachable from bind, after all three lookups have returned non-null
   * views.
   */
  private PopUsericonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCannel,
      @NonNull TextView tvPhotochange, @NonNull TextView tvPhototake) {
    this.rootView = rootView;
    this.llCannel = llCannel;
    this.tvPhotochange = tvPhotochange;
    this.tvPhototake = tvPhototake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUsericonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added afterwards if requested, so the parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static PopUsericonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_usericon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUsericonBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The order here decides which ID is reported when several are absent: ll_cannel is checked
      // before both text views.
      id = R.id.ll_cannel;
      LinearLayout llCannel = ViewBindings.findChildViewById(rootView, id);
      if (llCannel == null) {
        break missingId;
      }

      id = R.id.tv_photochange;
      TextView tvPhotochange = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotochange == null) {
        break missingId;
      }

      id = R.id.tv_phototake;
      TextView tvPhototake = ViewBindings.findChildViewById(rootView, id);
      if (tvPhototake == null) {
        break missingId;
      }

      // The root is cast unconditionally, so a layout whose top element is not a LinearLayout
      // fails with ClassCastException here.
      return new PopUsericonBinding((LinearLayout) rootView, llCannel, tvPhotochange, tvPhototake);
    }
    // id still holds the ID that was being searched when the block was left, and getResourceName
    // converts it to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
