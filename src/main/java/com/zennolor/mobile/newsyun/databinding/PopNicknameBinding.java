/*
 * Binds R.layout.pop_nickname, whose RelativeLayout root is also exposed as background. Its
 * children are an EditText, an ImageView, a plain View and three TextViews. inflate creates the
 * tree, attaching it only on request, and passes the root to bind. bind resolves the six children
 * in a fixed order. It returns a binding holding all of them, or throws with the resource name of
 * the first one it could not find.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class PopNicknameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View navBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWordnum;

  private PopNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull EditText etName, @NonNull ImageView ivClose,
      @NonNull View navBar, @NonNull TextView tvCancel, @NonNull TextView tvSave,
      @NonNull TextView tvWordnum) {
    this.rootView = rootView;
    this.background = background;
    this.etName = etName;
    this.ivClose = ivClose;
    this.navBar = navBar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvWordnum = tvWordnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the layout root instead of parent, so bind gets the view it
    // expects even when attachment is wanted.
    View root = inflater.inflate(R.layout.pop_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and kept as background, so background and getRoot are the same object; a
      // root that is not a RelativeLayout throws ClassCastException before any child is searched.
      RelativeLayout background = (RelativeLayout) rootView;

      // Lookups run et_name, iv_close, nav_bar, tv_cancel, tv_save, tv_wordnum, each setting id
      // first; if the first three resolve and tv_cancel does not, the break leaves id equal to
      // R.id.tv_cancel, and later ids are never checked.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      // Declared as plain View, so this lookup accepts whatever widget type has the nav_bar id.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_wordnum;
      TextView tvWordnum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordnum == null) {
        break missingId;
      }

      // Reached only once all six children are non-null, so every public field of the binding is
      // set.
      return new PopNicknameBinding((RelativeLayout) rootView, background, etName, ivClose, navBar,
          tvCancel, tvSave, tvWordnum);
    }
    // Reached only through a break; getResourceName converts the failed id into its name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
