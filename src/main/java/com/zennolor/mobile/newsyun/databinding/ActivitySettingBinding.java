/*
 * Binds the activity_setting layout, whose root is a SkinFitRelativelayout containing five
 * LinearLayout rows, a SkinFitLinearLayout top bar and three TextViews. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves nine child ids one after another
 * and stops at the first that is absent. The returned holder keeps every child as a final public
 * field so callers set listeners and texts on them directly, and getRoot() gives the root to use
 * as content view.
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
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitRelativelayout;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final LinearLayout llAccountinfo;

  @NonNull
  public final LinearLayout llClearcash;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNightstyle;

  @NonNull
  public final LinearLayout llTextsize;

  @NonNull
  public final SkinFitLinearLayout llTop;

  @NonNull
  public final TextView tvClearcash;

  @NonNull
  public final TextView tvNightstyle;

  @NonNull
  public final TextView tvTextsize;

  private ActivitySettingBinding(@NonNull SkinFitRelativelayout rootView,
      @NonNull LinearLayout llAccountinfo, @NonNull LinearLayout llClearcash,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llNightstyle,
      @NonNull LinearLayout llTextsize, @NonNull SkinFitLinearLayout llTop,
      @NonNull TextView tvClearcash, @NonNull TextView tvNightstyle, @NonNull TextView tvTextsize) {
    this.rootView = rootView;
    this.llAccountinfo = llAccountinfo;
    this.llClearcash = llClearcash;
    this.llLogout = llLogout;
    this.llNightstyle = llNightstyle;
    this.llTextsize = llTextsize;
    this.llTop = llTop;
    this.tvClearcash = tvClearcash;
    this.tvNightstyle = tvNightstyle;
    this.tvTextsize = tvTextsize;
  }

  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, not parent. parent is used only
    // for layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // The ids are checked in field order. id always holds the one being looked for, so a break
      // leaves it pointing at the missing view.
      id = R.id.ll_accountinfo;
      LinearLayout llAccountinfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountinfo == null) {
        break missingId;
      }

      id = R.id.ll_clearcash;
      LinearLayout llClearcash = ViewBindings.findChildViewById(rootView, id);
      if (llClearcash == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_nightstyle;
      LinearLayout llNightstyle = ViewBindings.findChildViewById(rootView, id);
      if (llNightstyle == null) {
        break missingId;
      }

      id = R.id.ll_textsize;
      LinearLayout llTextsize = ViewBindings.findChildViewById(rootView, id);
      if (llTextsize == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // If the view under ll_top is some other type, the implicit cast on this assignment throws
      // ClassCastException rather than reaching the missing-id branch.
      SkinFitLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_clearcash;
      TextView tvClearcash = ViewBindings.findChildViewById(rootView, id);
      if (tvClearcash == null) {
        break missingId;
      }

      id = R.id.tv_nightstyle;
      TextView tvNightstyle = ViewBindings.findChildViewById(rootView, id);
      if (tvNightstyle == null) {
        break missingId;
      }

      id = R.id.tv_textsize;
      TextView tvTextsize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextsize == null) {
        break missingId;
      }

      return new ActivitySettingBinding((SkinFitRelativelayout) rootView, llAccountinfo, llClearcash,
          llLogout, llNightstyle, llTextsize, llTop, tvClearcash, tvNightstyle, tvTextsize);
    }
    // Example: a layout with ll_accountinfo through ll_top but no tv_clearcash reaches this line
    // with id set to R.id.tv_clearcash, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
