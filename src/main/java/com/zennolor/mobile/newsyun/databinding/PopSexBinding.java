/*
 * Binds R.layout.pop_sex, whose LinearLayout root holds a LinearLayout named llCannel and three
 * TextViews. inflate creates the tree, adds it to parent only on request, and hands the root to
 * bind. bind looks up ll_cannel, tv_female, tv_male and tv_secrecy in that order. It either builds
 * the binding or throws a NullPointerException naming the first id not found.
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

public final class PopSexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCannel;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvSecrecy;

  private PopSexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCannel,
      @NonNull TextView tvFemale, @NonNull TextView tvMale, @NonNull TextView tvSecrecy) {
    this.rootView = rootView;
    this.llCannel = llCannel;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvSecrecy = tvSecrecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately below so this call returns the layout root, not parent, for
    // bind.
    View root = inflater.inflate(R.layout.pop_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSexBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each search, so on a break it still names the view that was not
    // found; if ll_cannel and tv_female resolve but tv_male does not, id is R.id.tv_male and
    // tv_secrecy is never searched.
    missingId: {
      id = R.id.ll_cannel;
      LinearLayout llCannel = ViewBindings.findChildViewById(rootView, id);
      if (llCannel == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_secrecy;
      TextView tvSecrecy = ViewBindings.findChildViewById(rootView, id);
      if (tvSecrecy == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new PopSexBinding((LinearLayout) rootView, llCannel, tvFemale, tvMale, tvSecrecy);
    }
    // Only a break reaches here; getResourceName gives the failed id's name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
