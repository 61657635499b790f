/*
 * Binds the activity_splash layout, a RelativeLayout root holding an ImageView and a TextView.
 * inflate creates the tree and bind looks up both children by id. bind returns a holder that
 * exposes them, with getRoot() for use as the content view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adArea;

  @NonNull
  public final TextView tvJump;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adArea,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.adArea = adArea;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached. It joins parent only when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    missingId: {
      // ad_area is checked first, so if both children are absent the error names ad_area, not
      // tv_jump.
      id = R.id.ad_area;
      ImageView adArea = ViewBindings.findChildViewById(rootView, id);
      if (adArea == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, adArea, tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
