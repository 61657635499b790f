/*
 * Gives typed access to item_feedback: its FrameLayout root and the TextView tvQuetype. inflate
 * creates the view and defers to bind, which finds tv_quetype among the root's children and throws
 * when it is absent. So every binding built here holds a non-null tvQuetype.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

/**
 * Binds item_feedback, one selectable feedback type tv_quetype.
 */
public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvQuetype;

  private ItemFeedbackBinding(@NonNull FrameLayout rootView, @NonNull TextView tvQuetype) {
    this.rootView = rootView;
    this.tvQuetype = tvQuetype;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView runs only when attachToParent is true, and
    // then it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_quetype;
      TextView tvQuetype = ViewBindings.findChildViewById(rootView, id);
      if (tvQuetype == null) {
        break missingId;
      }

      // The cast assumes the root view is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeedbackBinding((FrameLayout) rootView, tvQuetype);
    }
    // Reached only through break missingId; the message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
