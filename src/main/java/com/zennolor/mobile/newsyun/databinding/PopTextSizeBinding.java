/*
 * Binds R.layout.pop_text_size, whose RelativeLayout root is also exposed as background, with a
 * TextView, a RelativeLayout, a plain View and a SkinIndicatorSeekBar. The inflate overloads
 * produce the root and pass it to bind. bind casts the root, then resolves cancel, l1, nav_bar and
 * selectBar in that order. It builds the binding or throws with the name of the first missing id.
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
import com.zennolor.mobile.newsyun.skinview.SkinIndicatorSeekBar;

public final class PopTextSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout l1;

  @NonNull
  public final View navBar;

  @NonNull
  public final SkinIndicatorSeekBar selectBar;

  private PopTextSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView cancel, @NonNull RelativeLayout l1,
      @NonNull View navBar, @NonNull SkinIndicatorSeekBar selectBar) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.l1 = l1;
    this.navBar = navBar;
    this.selectBar = selectBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout root rather than parent; if attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.pop_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTextSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as background, so both fields point at the same RelativeLayout; a root of
      // another type throws ClassCastException before any lookup.
      RelativeLayout background = (RelativeLayout) rootView;

      // Each lookup stores its id first, so a break reports the first failure; if cancel and l1
      // resolve but nav_bar does not, id is R.id.nav_bar when the block exits, and selectBar is
      // never searched.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.l1;
      RelativeLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      // Typed as plain View, so the nav_bar id may sit on any widget type.
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.selectBar;
      SkinIndicatorSeekBar selectBar = ViewBindings.findChildViewById(rootView, id);
      if (selectBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new PopTextSizeBinding((RelativeLayout) rootView, background, cancel, l1, navBar,
          selectBar);
    }
    // Reached only through a break; the failed id is converted to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
