/*
 * Holds typed references to the thirteen views of the fragment_my layout below its
 * SkinFitLinearLayout root. inflate creates the tree and calls bind. bind resolves every id in the
 * order of the fields, and only a complete set yields an instance; otherwise the first missing id
 * is reported in an exception. The fields are final, so a binding stays tied to the one tree it
 * was built from.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.SkinSwitchButton;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as SkinFitLinearLayout.
   */
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final SkinSwitchButton jpushBtn;

  @NonNull
  public final LinearLayout llAboutus;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHistoryread;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUnlogin;

  @NonNull
  public final TextView myHistoryRead;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so every instance comes from bind, which has ruled out null for all thirteen views.
   */
  private FragmentMyBinding(@NonNull SkinFitLinearLayout rootView, @NonNull ImageView ivUserIcon,
      @NonNull SkinSwitchButton jpushBtn, @NonNull LinearLayout llAboutus,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistoryread,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llRecommend,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUnlogin,
      @NonNull TextView myHistoryRead, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.jpushBtn = jpushBtn;
    this.llAboutus = llAboutus;
    this.llFeedback = llFeedback;
    this.llHistoryread = llHistoryread;
    this.llLogin = llLogin;
    this.llRecommend = llRecommend;
    this.llSetting = llSetting;
    this.llUnlogin = llUnlogin;
    this.myHistoryRead = myHistoryRead;
    this.rlSetting = rlSetting;
    this.rlTop = rlTop;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, and the root is added by hand only when asked. A
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return, with id left at the
    // id that failed.
    missingId: {
      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.jpush_btn;
      // The generic lookup is cast to SkinSwitchButton at this assignment, so a view with id
      // jpush_btn of another class throws ClassCastException.
      SkinSwitchButton jpushBtn = ViewBindings.findChildViewById(rootView, id);
      if (jpushBtn == null) {
        break missingId;
      }

      id = R.id.ll_aboutus;
      LinearLayout llAboutus = ViewBindings.findChildViewById(rootView, id);
      if (llAboutus == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_historyread;
      LinearLayout llHistoryread = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryread == null) {
        break missingId;
      }

      // Order decides which id is reported: if both ll_login and ll_unlogin are absent, the
      // message names ll_login, since its check comes first.
      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_unlogin;
      LinearLayout llUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (llUnlogin == null) {
        break missingId;
      }

      id = R.id.my_history_read;
      TextView myHistoryRead = ViewBindings.findChildViewById(rootView, id);
      if (myHistoryRead == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed; a root of another class gives
      // ClassCastException here.
      return new FragmentMyBinding((SkinFitLinearLayout) rootView, ivUserIcon, jpushBtn, llAboutus,
          llFeedback, llHistoryread, llLogin, llRecommend, llSetting, llUnlogin, myHistoryRead,
          rlSetting, rlTop, tvUsername);
    }
    // getResourceName turns the int id into its package:id/entry name, for example ending in
    // id/tv_username when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, thrown at bind
    // time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
