/*
 * Binds the item_author layout, a RelativeLayout root with six named children including a
 * RecyclerView and a SkinShadowLayout. inflate builds the tree and calls bind. bind resolves the
 * ids author_title through sl in order and builds the instance only when all six are found;
 * otherwise it throws with the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.SkinShadowLayout;

public final class ItemAuthorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorTitle;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final ImageView hanTitleImg;

  @NonNull
  public final TextView moreEnter;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final SkinShadowLayout sl;

  private ItemAuthorBinding(@NonNull RelativeLayout rootView, @NonNull TextView authorTitle,
      @NonNull ConstraintLayout bannerArea, @NonNull ImageView hanTitleImg,
      @NonNull TextView moreEnter, @NonNull RecyclerView recy, @NonNull SkinShadowLayout sl) {
    this.rootView = rootView;
    this.authorTitle = authorTitle;
    this.bannerArea = bannerArea;
    this.hanTitleImg = hanTitleImg;
    this.moreEnter = moreEnter;
    this.recy = recy;
    this.sl = sl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For RecyclerView rows the parent should be passed with attachToParent false, since
    // RecyclerView adds row views itself; the parent still supplies the layout params type.
    View root = inflater.inflate(R.layout.item_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed check breaks out of this labeled block with id holding the id not found, for
    // example han_title_img if only the third view is absent.
    missingId: {
      id = R.id.author_title;
      TextView authorTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorTitle == null) {
        break missingId;
      }

      id = R.id.banner_area;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
        break missingId;
      }

      id = R.id.han_title_img;
      ImageView hanTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (hanTitleImg == null) {
        break missingId;
      }

      id = R.id.more_enter;
      TextView moreEnter = ViewBindings.findChildViewById(rootView, id);
      if (moreEnter == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.sl;
      // The generic lookup is cast to SkinShadowLayout at this assignment; a view with id sl of
      // another class throws ClassCastException here.
      SkinShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all six lookups succeed.
      return new ItemAuthorBinding((RelativeLayout) rootView, authorTitle, bannerArea, hanTitleImg,
          moreEnter, recy, sl);
    }
    // getResourceName yields a package:id/entry name, and the NullPointerException below carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
