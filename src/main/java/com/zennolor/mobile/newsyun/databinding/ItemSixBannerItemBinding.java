/*
 * Binds the item_six_banner_item layout, whose root is a ConstraintLayout, to five typed child
 * views, including a RadiusCardView and a plain View. inflate creates the layout without attaching
 * it, adds it to the parent only on request, and passes the root to bind. bind resolves img,
 * right_view, rv, shape and title in that order, and the first absent one stops the search and is
 * named in the exception. A successful bind guarantees that all five fields refer to views found
 * under the root.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.RadiusCardView;

public final class ItemSixBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class the layout uses for
   * right_view.
   */
  @NonNull
  public final View rightView;

  @NonNull
  public final RadiusCardView rv;

  @NonNull
  public final RelativeLayout shape;

  @NonNull
  public final TextView title;

  private ItemSixBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull View rightView, @NonNull RadiusCardView rv, @NonNull RelativeLayout shape,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.rightView = rightView;
    this.rv = rv;
    this.shape = shape;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSixBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSixBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the standalone root; parent, if given, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.item_six_banner_item, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSixBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the failure branch can name exactly which view was
    // missing; a layout lacking shape, for instance, stops after rv and reports R.id.shape.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.rv;
      RadiusCardView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shape;
      RelativeLayout shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSixBannerItemBinding((ConstraintLayout) rootView, img, rightView, rv, shape,
          title);
    }
    // Reached only through a break, never after the successful return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
