/*
 * Gives typed access to the twenty views of the activity_account_info layout, so callers do not
 * look them up by id. Both inflate methods end in bind. bind searches for each id under the root
 * in a fixed order and passes all twenty to the private constructor. If one is missing, it stops
 * at that id and throws, so no object ever exists with a missing view. Unlike the other layouts
 * here, this one has no nested binding: every field is a plain view.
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
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityAccountInfoBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blockBar;

  @NonNull
  public final ImageView ivUsericon;

  @NonNull
  public final ImageView ivUsericonArrow;

  @NonNull
  public final LinearLayout llBindphone;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final View navBar;

  /**
   * The only RelativeLayout among the fields; bind looks it up by rl_usericon as a RelativeLayout,
   * so a differently typed view at that id is a type mismatch rather than a missing view.
   */
  @NonNull
  public final RelativeLayout rlUsericon;

  @NonNull
  public final TextView tvBindphone;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Only bind calls this constructor, with arguments in field order, and only after every lookup
   * returned non-null. Adding a view means updating the parameter list, the assignments and the
   * call in bind together.
   */
  private ActivityAccountInfoBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull View blockBar, @NonNull ImageView ivUsericon, @NonNull ImageView ivUsericonArrow,
      @NonNull LinearLayout llBindphone, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llCancellation, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llQq, @NonNull LinearLayout llWeibo,
      @NonNull LinearLayout llWeixin, @NonNull View navBar, @NonNull RelativeLayout rlUsericon,
      @NonNull TextView tvBindphone, @NonNull TextView tvBirthday, @NonNull TextView tvGender,
      @NonNull TextView tvNickname, @NonNull TextView tvQq, @NonNull TextView tvWeibo,
      @NonNull TextView tvWeixin) {
    this.rootView = rootView;
    this.blockBar = blockBar;
    this.ivUsericon = ivUsericon;
    this.ivUsericonArrow = ivUsericonArrow;
    this.llBindphone = llBindphone;
    this.llBirthday = llBirthday;
    this.llCancellation = llCancellation;
    this.llGender = llGender;
    this.llNickname = llNickname;
    this.llQq = llQq;
    this.llWeibo = llWeibo;
    this.llWeixin = llWeixin;
    this.navBar = navBar;
    this.rlUsericon = rlUsericon;
    this.tvBindphone = tvBindphone;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvQq = tvQq;
    this.tvWeibo = tvWeibo;
    this.tvWeixin = tvWeixin;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to any parent and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; a non-null parent only shapes the layout params, and
    // attachment happens below. A true attachToParent with a null parent fails at the addView
    // call.
    View root = inflater.inflate(R.layout.activity_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is applied to the new root, so the returned fields refer to views inside this inflated
    // tree.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found; a
    // full pass reaches the return instead.
    missingId: {
      // Lookups follow the order of the fields, so when several views are missing the error names
      // the first of them, block_bar before any other.
      id = R.id.block_bar;
      View blockBar = ViewBindings.findChildViewById(rootView, id);
      if (blockBar == null) {
        break missingId;
      }

      id = R.id.iv_usericon;
      ImageView ivUsericon = ViewBindings.findChildViewById(rootView, id);
      if (ivUsericon == null) {
        break missingId;
      }

      id = R.id.iv_usericon_arrow;
      ImageView ivUsericonArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUsericonArrow == null) {
        break missingId;
      }

      id = R.id.ll_bindphone;
      LinearLayout llBindphone = ViewBindings.findChildViewById(rootView, id);
      if (llBindphone == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_cancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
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

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Checked after nav_bar and before the text views, so a layout missing both rl_usericon and
      // tv_qq reports rl_usericon.
      id = R.id.rl_usericon;
      RelativeLayout rlUsericon = ViewBindings.findChildViewById(rootView, id);
      if (rlUsericon == null) {
        break missingId;
      }

      id = R.id.tv_bindphone;
      TextView tvBindphone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindphone == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // SkinFitLinearLayout, even when all twenty ids were found.
      return new ActivityAccountInfoBinding((SkinFitLinearLayout) rootView, blockBar, ivUsericon,
          ivUsericonArrow, llBindphone, llBirthday, llCancellation, llGender, llNickname, llQq,
          llWeibo, llWeixin, navBar, rlUsericon, tvBindphone, tvBirthday, tvGender, tvNickname,
          tvQq, tvWeibo, tvWeixin);
    }
    // Reached only through a break, so id is the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be read off directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
