/*
 * Gives typed access to the four children of the item_han_author_list layout: a head image, an
 * inner LinearLayout and two text views. Both inflate overloads create the layout and pass its
 * root to bind. bind finds every child and builds the instance, and it can also be called on a
 * root that is already inflated. All fields are final, so a binding always points at the views it
 * was built with.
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

public final class ItemHanAuthorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authorHead;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView sb;

  private ItemHanAuthorListBinding(@NonNull LinearLayout rootView, @NonNull ImageView authorHead,
      @NonNull LinearLayout ll, @NonNull TextView newsTitle, @NonNull TextView sb) {
    this.rootView = rootView;
    this.authorHead = authorHead;
    this.ll = ll;
    this.newsTitle = newsTitle;
    this.sb = sb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanAuthorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanAuthorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false, so parent only supplies layout params and the returned
    // root is the item view rather than the parent. Attaching is done separately below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_han_author_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanAuthorListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this labeled block
    // leaves id naming the first child not found. For example, if author_head is present but ll is
    // absent, the exception reports the ll resource name.
    missingId: {
      id = R.id.author_head;
      ImageView authorHead = ViewBindings.findChildViewById(rootView, id);
      if (authorHead == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.sb;
      TextView sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ItemHanAuthorListBinding((LinearLayout) rootView, authorHead, ll, newsTitle, sb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
