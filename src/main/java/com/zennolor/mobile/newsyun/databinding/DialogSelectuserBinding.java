/*
 * Binds the views of the dialog_selectuser layout: a RelativeLayout root with two parallel sets of
 * views marked by the suffixes 1 and 2, each set a CheckBox, an ImageView, a RelativeLayout and a
 * name TextView, plus cancel and confirm text views. inflate creates the tree, and bind resolves
 * all ten children by id so the caller can read and set both sets through the fields. The binding
 * holds no state of its own; whether a check box is checked lives in the view.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class DialogSelectuserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cb1 pairs with ivUserhead1, rlUser1 and tvUsername1 only by its suffix. The binding sets no
   * link between cb1 and cb2, such as making one uncheck the other.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final ImageView ivUserhead1;

  @NonNull
  public final ImageView ivUserhead2;

  @NonNull
  public final RelativeLayout rlUser1;

  @NonNull
  public final RelativeLayout rlUser2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvUsername1;

  @NonNull
  public final TextView tvUsername2;

  /**
   * The constructor takes ten child views plus the root. The order puts the 1 and 2 variants of
   * each type side by side, so swapping two arguments of the same type would compile and bind the
   * wrong view.
   */
  private DialogSelectuserBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull ImageView ivUserhead1, @NonNull ImageView ivUserhead2,
      @NonNull RelativeLayout rlUser1, @NonNull RelativeLayout rlUser2, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvUsername1, @NonNull TextView tvUsername2) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.ivUserhead1 = ivUserhead1;
    this.ivUserhead2 = ivUserhead2;
    this.rlUser1 = rlUser1;
    this.rlUser2 = rlUser2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvUsername1 = tvUsername1;
    this.tvUsername2 = tvUsername2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by addView so that bind
    // receives the inflated root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_selectuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectuserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declared order. If rl_user2 and tv_cancel are both missing, the break
    // happens at rl_user2, and only that name reaches the message.
    missingId: {
      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.iv_userhead1;
      ImageView ivUserhead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead1 == null) {
        break missingId;
      }

      id = R.id.iv_userhead2;
      ImageView ivUserhead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserhead2 == null) {
        break missingId;
      }

      id = R.id.rl_user1;
      RelativeLayout rlUser1 = ViewBindings.findChildViewById(rootView, id);
      if (rlUser1 == null) {
        break missingId;
      }

      id = R.id.rl_user2;
      RelativeLayout rlUser2 = ViewBindings.findChildViewById(rootView, id);
      if (rlUser2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_username1;
      TextView tvUsername1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername1 == null) {
        break missingId;
      }

      id = R.id.tv_username2;
      TextView tvUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername2 == null) {
        break missingId;
      }

      return new DialogSelectuserBinding((RelativeLayout) rootView, cb1, cb2, ivUserhead1,
          ivUserhead2, rlUser1, rlUser2, tvCancel, tvConfirm, tvUsername1, tvUsername2);
    }
    // Only the first missing id is reported, so fixing it may reveal another on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
