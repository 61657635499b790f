/*
 * Gives typed access to the activity_phone_login layout. The inflate methods inflate that layout
 * and hand its root to bind, which looks up ten child views by id in a fixed order and throws on
 * the first one that is absent. An instance therefore exists only when all ten are found. The view
 * with id ll_top is wrapped in a CommonTitleBarBinding and stored as that nested binding, and the
 * root is cast to a plain RelativeLayout.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * The root view, exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView cName;

  @NonNull
  public final CheckBox cbOk;

  /**
   * Holds the nested binding made from the ll_top view, so the title bar's children are reached
   * through it.
   */
  @NonNull
  public final CommonTitleBarBinding llTop;

  @NonNull
  public final RelativeLayout rlCb;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWeibo;

  @NonNull
  public final RelativeLayout rlWeixin;

  @NonNull
  public final TextView tvLoginTips;

  /**
   * Private; bind calls it only after all ten lookups have returned views.
   */
  private ActivityPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull TextView btnSubmit, @NonNull TextView cName, @NonNull CheckBox cbOk,
      @NonNull CommonTitleBarBinding llTop, @NonNull RelativeLayout rlCb,
      @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWeibo,
      @NonNull RelativeLayout rlWeixin, @NonNull TextView tvLoginTips) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnSubmit = btnSubmit;
    this.cName = cName;
    this.cbOk = cbOk;
    this.llTop = llTop;
    this.rlCb = rlCb;
    this.rlQq = rlQq;
    this.rlWeibo = rlWeibo;
    this.rlWeixin = rlWeixin;
    this.tvLoginTips = tvLoginTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, so the root is inflated without a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root for bind; with
    // attachToRoot true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each search so that the failure path below can name exactly the view
      // that was not found.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cName;
      TextView cName = ViewBindings.findChildViewById(rootView, id);
      if (cName == null) {
        break missingId;
      }

      id = R.id.cb_ok;
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Called right after ll_top is found and before rl_cb is searched.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      id = R.id.rl_cb;
      RelativeLayout rlCb = ViewBindings.findChildViewById(rootView, id);
      if (rlCb == null) {
        break missingId;
      }

      id = R.id.rl_qq;
      RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
      if (rlQq == null) {
        break missingId;
      }

      id = R.id.rl_weibo;
      RelativeLayout rlWeibo = ViewBindings.findChildViewById(rootView, id);
      if (rlWeibo == null) {
        break missingId;
      }

      id = R.id.rl_weixin;
      RelativeLayout rlWeixin = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixin == null) {
        break missingId;
      }

      id = R.id.tv_loginTips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityPhoneLoginBinding((RelativeLayout) rootView, bottom, btnSubmit, cName,
          cbOk, binding_llTop, rlCb, rlQq, rlWeibo, rlWeixin, tvLoginTips);
    }
    // For example, if bottom, btn_submit, cName and cb_ok exist but ll_top does not, id holds
    // R.id.ll_top and the NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
