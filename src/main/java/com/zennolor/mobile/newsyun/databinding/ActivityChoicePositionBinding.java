/*
 * Binds the R.layout.activity_choice_position layout, whose root is a RelativeLayout, to five
 * typed view fields. The inflate overloads create the tree and pass it to bind. bind finds each
 * child by id, throws on the first one that is missing, and otherwise builds the instance through
 * the private constructor.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.SkinIndexBar;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityChoicePositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SkinIndexBar indexBar;

  /**
   * Typed as plain View, so the layout may use any view class for nav_bar; callers get no
   * subtype-specific methods without a cast.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView recyChoice;

  @NonNull
  public final SkinFitLinearLayout titleBar;

  @NonNull
  public final TextView tvSideBarHint;

  private ActivityChoicePositionBinding(@NonNull RelativeLayout rootView,
      @NonNull SkinIndexBar indexBar, @NonNull View navBar, @NonNull RecyclerView recyChoice,
      @NonNull SkinFitLinearLayout titleBar, @NonNull TextView tvSideBarHint) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.navBar = navBar;
    this.recyChoice = recyChoice;
    this.titleBar = titleBar;
    this.tvSideBarHint = tvSideBarHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoicePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoicePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so it always returns the inflated root and a given
    // parent only supplies layout params. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choice_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoicePositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order indexBar, nav_bar, recy_choice, title_bar, tvSideBarHint, and the
    // break leaves id at the first one not found.
    missingId: {
      id = R.id.indexBar;
      SkinIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recy_choice;
      RecyclerView recyChoice = ViewBindings.findChildViewById(rootView, id);
      if (recyChoice == null) {
        break missingId;
      }

      id = R.id.title_bar;
      SkinFitLinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other root type fails with
      // ClassCastException, even after all five lookups have passed.
      return new ActivityChoicePositionBinding((RelativeLayout) rootView, indexBar, navBar,
          recyChoice, titleBar, tvSideBarHint);
    }
    // Example: if recy_choice is absent, id is R.id.recy_choice here, and the NullPointerException
    // message ends with its resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
