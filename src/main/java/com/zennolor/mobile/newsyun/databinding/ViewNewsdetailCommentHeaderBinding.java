/*
 * Binds the view_newsdetail_comment_header layout, whose LinearLayout root has one required
 * TextView, comm_no. inflate creates the view and bind fetches comm_no, so a binding exists only
 * when that child is present.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ViewNewsdetailCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commNo;

  private ViewNewsdetailCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commNo) {
    this.rootView = rootView;
    this.commNo = commNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsdetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsdetailCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters only. parent
    // must not be null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_newsdetail_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsdetailCommentHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.comm_no;
      TextView commNo = ViewBindings.findChildViewById(rootView, id);
      if (commNo == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type fails here rather
      // than in the missing-ID branch below.
      return new ViewNewsdetailCommentHeaderBinding((LinearLayout) rootView, commNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
