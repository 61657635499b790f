/*
 * Holds the view_floating layout's root RelativeLayout and its five child views in typed final
 * fields, so callers skip repeated lookups. Both inflate overloads end in bind, which resolves
 * each child by ID, casts the root and builds the holder. bind also works on a view inflated
 * elsewhere. If any child is absent, bind throws instead of returning a partial binding.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewFloatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioClose;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout outer;

  private ViewFloatingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioClose,
      @NonNull ImageView audioPlay, @NonNull CardView card, @NonNull ImageView icon,
      @NonNull RelativeLayout outer) {
    this.rootView = rootView;
    this.audioClose = audioClose;
    this.audioPlay = audioPlay;
    this.card = card;
    this.icon = icon;
    this.outer = outer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout parameters. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.audio_close;
      ImageView audioClose = ViewBindings.findChildViewById(rootView, id);
      if (audioClose == null) {
        break missingId;
      }

      id = R.id.audio_play;
      ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.outer;
      RelativeLayout outer = ViewBindings.findChildViewById(rootView, id);
      if (outer == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout fails with a cast error rather than the missing-ID message.
      return new ViewFloatingBinding((RelativeLayout) rootView, audioClose, audioPlay, card, icon,
          outer);
    }
    // id keeps the last ID tried: if audio_close is found but audio_play is not, the message names
    // audio_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
