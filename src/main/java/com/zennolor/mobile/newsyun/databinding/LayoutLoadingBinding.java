/*
 * Binds the layout_loading layout, a LinearLayout root holding an image view and a title text.
 * inflate creates the tree without attaching it, attaches it only on request, and calls bind. bind
 * resolves pb_load then title and throws naming the first one missing.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView, so any loading animation must be driven through the image, not through
   * progress methods.
   */
  @NonNull
  public final ImageView pbLoad;

  @NonNull
  public final TextView title;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView pbLoad,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If pb_load is absent, the title lookup is skipped and R.id.pb_load is the id reported.
    missingId: {
      id = R.id.pb_load;
      ImageView pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new LayoutLoadingBinding((LinearLayout) rootView, pbLoad, title);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
