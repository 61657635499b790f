/*
 * Wraps the views of the R.layout.activity_cancel_lation layout in one object with direct, typed
 * references, so callers read fields instead of searching the tree each time. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up twenty child views by id, fails
 * fast on the first one that is absent, and passes the full set to the private constructor. Every
 * field is final, so an instance keeps the same views for its whole life, and getRoot returns the
 * same view the lookups started from.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityCancelLationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * SkinFitLinearLayout so callers need no cast.
   */
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final CheckBox cbOk;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivUserDefault;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llPage1;

  @NonNull
  public final LinearLayout llPage2;

  @NonNull
  public final LinearLayout llPage3;

  @NonNull
  public final LinearLayout llPageResult;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final RelativeLayout rlCb;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgaincode;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvGiveup;

  @NonNull
  public final TextView tvLoginTips;

  @NonNull
  public final TextView tvNext1;

  @NonNull
  public final TextView tvNext2;

  @NonNull
  public final TextView tvNext3;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null. The parameter order must match the argument list built at the end of bind.
   */
  private ActivityCancelLationBinding(@NonNull SkinFitLinearLayout rootView, @NonNull CheckBox cbOk,
      @NonNull EditText etCode, @NonNull ImageView ivUserDefault,
      @NonNull LinearLayout llCancellation, @NonNull LinearLayout llPage1,
      @NonNull LinearLayout llPage2, @NonNull LinearLayout llPage3,
      @NonNull LinearLayout llPageResult, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llWeibo, @NonNull LinearLayout llWeixin,
      @NonNull RelativeLayout rlCb, @NonNull TextView tvAccount, @NonNull TextView tvAgaincode,
      @NonNull TextView tvCancellation, @NonNull TextView tvGiveup, @NonNull TextView tvLoginTips,
      @NonNull TextView tvNext1, @NonNull TextView tvNext2, @NonNull TextView tvNext3) {
    this.rootView = rootView;
    this.cbOk = cbOk;
    this.etCode = etCode;
    this.ivUserDefault = ivUserDefault;
    this.llCancellation = llCancellation;
    this.llPage1 = llPage1;
    this.llPage2 = llPage2;
    this.llPage3 = llPage3;
    this.llPageResult = llPageResult;
    this.llQq = llQq;
    this.llWeibo = llWeibo;
    this.llWeixin = llWeixin;
    this.rlCb = rlCb;
    this.tvAccount = tvAccount;
    this.tvAgaincode = tvAgaincode;
    this.tvCancellation = tvCancellation;
    this.tvGiveup = tvGiveup;
    this.tvLoginTips = tvLoginTips;
    this.tvNext1 = tvNext1;
    this.tvNext2 = tvNext2;
    this.tvNext3 = tvNext3;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityCancelLationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelLationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // rather than the inflated root. A non-null parent here only supplies fitting layout params.
    // Attaching happens separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_cancel_lation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelLationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block lets each failed lookup break straight to the error path, with id still
    // holding the id being searched. The String declared after the block may share the label's
    // name because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.cb_ok;
      // ViewBindings.findChildViewById searches under rootView and returns null when nothing
      // matches. Lookups run in this fixed order, so when several views are absent only the first
      // in the sequence is reported.
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_user_default;
      ImageView ivUserDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDefault == null) {
        break missingId;
      }

      id = R.id.ll_cancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.ll_page1;
      LinearLayout llPage1 = ViewBindings.findChildViewById(rootView, id);
      if (llPage1 == null) {
        break missingId;
      }

      id = R.id.ll_page2;
      LinearLayout llPage2 = ViewBindings.findChildViewById(rootView, id);
      if (llPage2 == null) {
        break missingId;
      }

      id = R.id.ll_page3;
      LinearLayout llPage3 = ViewBindings.findChildViewById(rootView, id);
      if (llPage3 == null) {
        break missingId;
      }

      id = R.id.ll_page_result;
      LinearLayout llPageResult = ViewBindings.findChildViewById(rootView, id);
      if (llPageResult == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_weibo;
      LinearLayout llWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llWeibo == null) {
        break missingId;
      }

      id = R.id.ll_weixin;
      LinearLayout llWeixin = ViewBindings.findChildViewById(rootView, id);
      if (llWeixin == null) {
        break missingId;
      }

      id = R.id.rl_cb;
      RelativeLayout rlCb = ViewBindings.findChildViewById(rootView, id);
      if (rlCb == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_againcode;
      TextView tvAgaincode = ViewBindings.findChildViewById(rootView, id);
      if (tvAgaincode == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_giveup;
      TextView tvGiveup = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveup == null) {
        break missingId;
      }

      id = R.id.tv_loginTips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      id = R.id.tv_next1;
      TextView tvNext1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext1 == null) {
        break missingId;
      }

      id = R.id.tv_next2;
      TextView tvNext2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext2 == null) {
        break missingId;
      }

      id = R.id.tv_next3;
      TextView tvNext3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNext3 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a SkinFitLinearLayout, for example a root from another layout.
      return new ActivityCancelLationBinding((SkinFitLinearLayout) rootView, cbOk, etCode,
          ivUserDefault, llCancellation, llPage1, llPage2, llPage3, llPageResult, llQq, llWeibo,
          llWeixin, rlCb, tvAccount, tvAgaincode, tvCancellation, tvGiveup, tvLoginTips, tvNext1,
          tvNext2, tvNext3);
    }
    // id is the lookup that broke out of the block. Example: if cb_ok is found but et_code is not,
    // id equals R.id.et_code, getResourceName gives its package:id/et_code form, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
