/*
 * Wraps the item_special_list layout, whose only required child is a SpecialView inside a
 * RelativeLayout root. inflate creates the tree unattached, adds it to the parent when asked, and
 * calls bind, which returns the holder or throws naming the specialView id.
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
import com.zennolor.mobile.newsyun.view.SpecialView;

public final class ItemSpecialListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpecialView specialView;

  private ItemSpecialListBinding(@NonNull RelativeLayout rootView,
      @NonNull SpecialView specialView) {
    this.rootView = rootView;
    this.specialView = specialView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the explicit addView below handles that case.
    View root = inflater.inflate(R.layout.item_special_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is the camel-case specialView, unlike the underscore names in the sibling layouts;
      // a renamed id in the layout must match it or bind throws.
      id = R.id.specialView;
      SpecialView specialView = ViewBindings.findChildViewById(rootView, id);
      if (specialView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast to succeed.
      return new ItemSpecialListBinding((RelativeLayout) rootView, specialView);
    }
    // Reached only when the SpecialView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
