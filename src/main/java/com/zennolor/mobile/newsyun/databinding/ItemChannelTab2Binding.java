/*
 * Typed access to item_channel_tab2: a tabBackground RelativeLayout and a tabTitle text. bind
 * checks tabBackground first, then tabTitle, so a layout missing both reports tab_background.
 * Unlike ItemChannelTabBinding it has no down view. inflate always goes through bind, so a binding
 * never holds a missing child.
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

/**
 * Binds item_channel_tab2, a channel that can be added.
 */
public final class ItemChannelTab2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabBackground;

  @NonNull
  public final TextView tabTitle;

  /**
   * Takes views that are already found; only bind calls it.
   */
  private ItemChannelTab2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tabBackground, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabBackground = tabBackground;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTab2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_tab2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTab2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_background;
      RelativeLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      // Reached only when tab_background was found, so a missing title is reported only after the
      // background check passes.
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException.
      return new ItemChannelTab2Binding((RelativeLayout) rootView, tabBackground, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
