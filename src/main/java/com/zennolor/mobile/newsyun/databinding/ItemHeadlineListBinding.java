/*
 * Binds the item_headline_list layout, whose RelativeLayout root holds one custom HeadLineView.
 * inflate creates the tree and passes the root to bind. bind fails with a NullPointerException
 * naming the headlineView ID when that child is absent.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.HeadLineView;

public final class ItemHeadlineListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadLineView headlineView;

  private ItemHeadlineListBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadLineView headlineView) {
    this.rootView = rootView;
    this.headlineView = headlineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout params; when attachToParent
    // is true, the code adds the view afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.item_headline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadlineListBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, id can only hold R.id.headlineView when the block is exited
    // early.
    missingId: {
      id = R.id.headlineView;
      HeadLineView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      return new ItemHeadlineListBinding((RelativeLayout) rootView, headlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
