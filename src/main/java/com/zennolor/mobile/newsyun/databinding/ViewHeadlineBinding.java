/*
 * Binds the view_headline layout, giving typed access to its LinearLayout root and nine children:
 * two LinearLayouts, three plain Views, two ImageViews and two TextViews. The inflate overloads
 * inflate the layout and hand the root to bind. bind looks up every child by ID in alphabetical ID
 * order and stops at the first absent one. Callers get either a fully populated binding or an
 * exception naming the missing ID.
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

public final class ViewHeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftClick;

  /**
   * leftView, middleView and rightView are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final View middleView;

  @NonNull
  public final ImageView newsImg1;

  @NonNull
  public final ImageView newsImg2;

  @NonNull
  public final TextView newsTitle1;

  @NonNull
  public final TextView newsTitle2;

  @NonNull
  public final LinearLayout rightClick;

  @NonNull
  public final View rightView;

  private ViewHeadlineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftClick,
      @NonNull View leftView, @NonNull View middleView, @NonNull ImageView newsImg1,
      @NonNull ImageView newsImg2, @NonNull TextView newsTitle1, @NonNull TextView newsTitle2,
      @NonNull LinearLayout rightClick, @NonNull View rightView) {
    this.rootView = rootView;
    this.leftClick = leftClick;
    this.leftView = leftView;
    this.middleView = middleView;
    this.newsImg1 = newsImg1;
    this.newsImg2 = newsImg2;
    this.newsTitle1 = newsTitle1;
    this.newsTitle2 = newsTitle2;
    this.rightClick = rightClick;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the root, and the parent, if any, only provides
    // layout parameters. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeadlineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: with both left_click
      // and right_view missing, only left_click is named.
      id = R.id.left_click;
      LinearLayout leftClick = ViewBindings.findChildViewById(rootView, id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.news_img_1;
      ImageView newsImg1 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg1 == null) {
        break missingId;
      }

      id = R.id.news_img_2;
      ImageView newsImg2 = ViewBindings.findChildViewById(rootView, id);
      if (newsImg2 == null) {
        break missingId;
      }

      id = R.id.news_title_1;
      TextView newsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle1 == null) {
        break missingId;
      }

      id = R.id.news_title_2;
      TextView newsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle2 == null) {
        break missingId;
      }

      id = R.id.right_click;
      LinearLayout rightClick = ViewBindings.findChildViewById(rootView, id);
      if (rightClick == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all nine lookups, so a wrong root type surfaces as a
      // cast error, not the missing-ID message.
      return new ViewHeadlineBinding((LinearLayout) rootView, leftClick, leftView, middleView,
          newsImg1, newsImg2, newsTitle1, newsTitle2, rightClick, rightView);
    }
    // getResourceName turns the integer id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
