/*
 * Binds the item_head layout, exposing its two text views, edit and myLanmu, under a
 * RelativeLayout root. inflate builds the view tree and defers to bind, which resolves both
 * children in a fixed order. It fails with a NullPointerException that names the first missing ID.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ItemHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView myLanmu;

  private ItemHeadBinding(@NonNull RelativeLayout rootView, @NonNull TextView edit,
      @NonNull TextView myLanmu) {
    this.rootView = rootView;
    this.edit = edit;
    this.myLanmu = myLanmu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so the inflated root, not the parent, is what
    // bind receives. A null parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being checked. If my_lanmu is absent, the break leaves id
    // equal to R.id.my_lanmu, and getResourceName turns it into the package:id/my_lanmu text used
    // in the message.
    missingId: {
      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.my_lanmu;
      TextView myLanmu = ViewBindings.findChildViewById(rootView, id);
      if (myLanmu == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ItemHeadBinding((RelativeLayout) rootView, edit, myLanmu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
