/*
 * Typed access to item_carousel. inflate builds the layout and passes its root to bind. bind needs
 * one child, the CarouselView with id cl, and wraps it together with the root as a RelativeLayout.
 * If cl is absent, bind throws a NullPointerException naming the id.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.CarouselView;

/**
 * Binds item_carousel, the list row that holds one CarouselView.
 */
public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView cl;

  private ItemCarouselBinding(@NonNull RelativeLayout rootView, @NonNull CarouselView cl) {
    this.rootView = rootView;
    this.cl = cl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.cl when a break leaves this block.
    missingId: {
      id = R.id.cl;
      CarouselView cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // A root that isn't a RelativeLayout throws ClassCastException here.
      return new ItemCarouselBinding((RelativeLayout) rootView, cl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
