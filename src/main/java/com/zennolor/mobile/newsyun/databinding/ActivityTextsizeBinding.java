/*
 * Binds the activity_textsize layout, a SkinFitRelativelayout root with three ImageView and three
 * LinearLayout children plus an included title bar. bind looks up the six plain children by id. It
 * then finds the view under ll_top and binds it in turn through CommonTitleBarBinding.bind, so the
 * nested holder's back, rlClear and title are reachable through llTop. A missing child anywhere,
 * including inside the title bar, ends in NullPointerException.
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

public final class ActivityTextsizeBinding implements ViewBinding {
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final ImageView ivExtralarge;

  @NonNull
  public final ImageView ivLarge;

  @NonNull
  public final ImageView ivStandard;

  @NonNull
  public final LinearLayout llExtralarge;

  @NonNull
  public final LinearLayout llLarge;

  @NonNull
  public final LinearLayout llStandard;

  /**
   * Holds the binding for the included title bar, not a view. Use llTop.getRoot() for the bar's
   * own RelativeLayout.
   */
  @NonNull
  public final CommonTitleBarBinding llTop;

  private ActivityTextsizeBinding(@NonNull SkinFitRelativelayout rootView,
      @NonNull ImageView ivExtralarge, @NonNull ImageView ivLarge, @NonNull ImageView ivStandard,
      @NonNull LinearLayout llExtralarge, @NonNull LinearLayout llLarge,
      @NonNull LinearLayout llStandard, @NonNull CommonTitleBarBinding llTop) {
    this.rootView = rootView;
    this.ivExtralarge = ivExtralarge;
    this.ivLarge = ivLarge;
    this.ivStandard = ivStandard;
    this.llExtralarge = llExtralarge;
    this.llLarge = llLarge;
    this.llStandard = llStandard;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextsizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. addView runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_textsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextsizeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_extralarge;
      ImageView ivExtralarge = ViewBindings.findChildViewById(rootView, id);
      if (ivExtralarge == null) {
        break missingId;
      }

      id = R.id.iv_large;
      ImageView ivLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.iv_standard;
      ImageView ivStandard = ViewBindings.findChildViewById(rootView, id);
      if (ivStandard == null) {
        break missingId;
      }

      id = R.id.ll_extralarge;
      LinearLayout llExtralarge = ViewBindings.findChildViewById(rootView, id);
      if (llExtralarge == null) {
        break missingId;
      }

      id = R.id.ll_large;
      LinearLayout llLarge = ViewBindings.findChildViewById(rootView, id);
      if (llLarge == null) {
        break missingId;
      }

      id = R.id.ll_standard;
      LinearLayout llStandard = ViewBindings.findChildViewById(rootView, id);
      if (llStandard == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // Kept as a plain View because it is only passed to CommonTitleBarBinding.bind, which casts
      // it to RelativeLayout itself.
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Runs only after all six siblings were found. If the included bar lacks back, rl_clear or
      // title, this call throws its own NullPointerException naming that view, so that error never
      // reaches the message built below.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      return new ActivityTextsizeBinding((SkinFitRelativelayout) rootView, ivExtralarge, ivLarge,
          ivStandard, llExtralarge, llLarge, llStandard, binding_llTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
