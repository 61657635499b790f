/*
 * Wraps an inflated R.layout.layout_phone tree whose root is a LinearLayout and exposes two
 * EditText fields, one LinearLayout and two TextViews as public final fields. Both inflate
 * overloads lead into bind, which looks up each child by id. bind then either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Callers show
 * the view returned by getRoot and reach the children through the fields.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class LayoutPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llPhonebelong;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvPhonebelong;

  private LayoutPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull LinearLayout llPhonebelong,
      @NonNull TextView tvGetcode, @NonNull TextView tvPhonebelong) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.llPhonebelong = llPhonebelong;
    this.tvGetcode = tvGetcode;
    this.tvPhonebelong = tvPhonebelong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the tree
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent, and bind always gets the right view.
    View root = inflater.inflate(R.layout.layout_phone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id that failed, and the
    // first miss in this order wins; if et_code is found but et_phone is not, control leaves the
    // block with id equal to R.id.et_phone.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_phonebelong;
      LinearLayout llPhonebelong = ViewBindings.findChildViewById(rootView, id);
      if (llPhonebelong == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_phonebelong;
      TextView tvPhonebelong = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonebelong == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LayoutPhoneBinding((LinearLayout) rootView, etCode, etPhone, llPhonebelong,
          tvGetcode, tvPhonebelong);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message ends with a name like id/et_phone instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
