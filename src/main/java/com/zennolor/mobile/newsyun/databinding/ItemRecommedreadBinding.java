/*
 * Binds the item_recommedread layout, a LinearLayout row with a content text view and a position
 * text view. inflate builds the row and passes it to bind, which resolves both text views. A
 * missing one causes a NullPointerException with its resource name.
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

public final class ItemRecommedreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPosition;

  private ItemRecommedreadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommedreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommedreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the row root;
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recommedread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommedreadBinding bind(@NonNull View rootView) {
    int id;
    // tv_content is checked before tv_position. If both are missing, only tv_content is reported,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ItemRecommedreadBinding((LinearLayout) rootView, tvContent, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
