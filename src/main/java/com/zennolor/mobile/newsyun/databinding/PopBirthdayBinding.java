/*
 * Binds R.layout.pop_birthday, whose LinearLayout root holds a SkinDateTimePicker and two
 * TextViews. inflate creates the tree, detached or attached on request, and hands its root to
 * bind. bind resolves picker, tv_cancel and tv_save in that order. It either builds the binding or
 * throws with the name of the first id that is missing.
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
import com.zennolor.mobile.newsyun.skinview.SkinDateTimePicker;

public final class PopBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinDateTimePicker picker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private PopBirthdayBinding(@NonNull LinearLayout rootView, @NonNull SkinDateTimePicker picker,
      @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept out of inflate so the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.pop_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the labelled break carries the failed id out
    // of the block; if picker and tv_cancel resolve but tv_save does not, id ends as R.id.tv_save.
    missingId: {
      id = R.id.picker;
      SkinDateTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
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

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new PopBirthdayBinding((LinearLayout) rootView, picker, tvCancel, tvSave);
    }
    // Only a break reaches here; the resource name of the failed id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
