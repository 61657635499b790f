/*
 * Gives typed access to the activity_band_phone layout: two views and a nested title-bar binding.
 * The inflate methods produce a root and hand it to bind. bind finds each id under that root and
 * wraps the ll_top view with CommonTitleBarBinding.bind. It throws on the first missing id instead
 * of building the object.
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
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitRelativelayout;

public final class ActivityBandPhoneBinding implements ViewBinding {
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout llPhoneinfo;

  /**
   * Holds a binding, not a View; its root is the view found under ll_top.
   */
  @NonNull
  public final CommonTitleBarBinding llTop;

  private ActivityBandPhoneBinding(@NonNull SkinFitRelativelayout rootView,
      @NonNull TextView btnSubmit, @NonNull LinearLayout llPhoneinfo,
      @NonNull CommonTitleBarBinding llTop) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llPhoneinfo = llPhoneinfo;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies layout params. If attachToParent
    // is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_band_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_phoneinfo;
      LinearLayout llPhoneinfo = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneinfo == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Called only once ll_top exists, so the nested binding never receives null.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      // Throws ClassCastException if the root passed to bind is not a SkinFitRelativelayout.
      return new ActivityBandPhoneBinding((SkinFitRelativelayout) rootView, btnSubmit, llPhoneinfo,
          binding_llTop);
    }
    // id is the lookup that returned null, so the message names the first missing view in the
    // order btn_submit, ll_phoneinfo, ll_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
