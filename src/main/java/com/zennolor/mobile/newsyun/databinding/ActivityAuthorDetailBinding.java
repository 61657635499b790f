/*
 * Gives typed access to the six views of the activity_author_detail layout. The inflate methods
 * create the view tree and pass its root to bind. bind looks up each id under that root, throws as
 * soon as one is missing, and otherwise builds the object through the private constructor. The
 * fields and root cannot be reassigned afterwards.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityAuthorDetailBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  @NonNull
  public final ImageView authorInfo;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View navBar;

  @NonNull
  public final RelativeLayout placeholder;

  /**
   * Found as a RecyclerView; the binding only holds the reference, and setting an adapter or
   * layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recy;

  /**
   * Reached only from bind after all six lookups succeed, so every field it sets is non-null.
   */
  private ActivityAuthorDetailBinding(@NonNull SkinFitLinearLayout rootView,
      @NonNull ImageView authorInfo, @NonNull RelativeLayout back, @NonNull ImageView logo,
      @NonNull View navBar, @NonNull RelativeLayout placeholder, @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.back = back;
    this.logo = logo;
    this.navBar = navBar;
    this.placeholder = placeholder;
    this.recy = recy;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually when asked. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_author_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves this block with id naming the missing view; otherwise the block returns the
    // finished binding.
    missingId: {
      id = R.id.author_info;
      ImageView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      RelativeLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a SkinFitLinearLayout.
      return new ActivityAuthorDetailBinding((SkinFitLinearLayout) rootView, authorInfo, back, logo,
          navBar, placeholder, recy);
    }
    // For example, if back is the first id not found, the message ends with its resource name,
    // because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
