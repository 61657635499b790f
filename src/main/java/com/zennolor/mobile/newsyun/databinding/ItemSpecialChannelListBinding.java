/*
 * Wraps the item_special_channel_list layout, whose only required child is a SpecialChannelView
 * under a RelativeLayout root. inflate creates the tree, optionally attaches it, and calls bind,
 * which either returns the holder or throws naming the scv id.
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
import com.zennolor.mobile.newsyun.view.SpecialChannelView;

public final class ItemSpecialChannelListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpecialChannelView scv;

  private ItemSpecialChannelListBinding(@NonNull RelativeLayout rootView,
      @NonNull SpecialChannelView scv) {
    this.rootView = rootView;
    this.scv = scv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment is done separately below so bind sees the standalone root.
    View root = inflater.inflate(R.layout.item_special_channel_list, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view, the only id this method can ever report as missing is
      // R.id.scv.
      id = R.id.scv;
      SpecialChannelView scv = ViewBindings.findChildViewById(rootView, id);
      if (scv == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemSpecialChannelListBinding((RelativeLayout) rootView, scv);
    }
    // getResourceName gives the readable package:id/scv name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
