/*
 * Binds the views of the dialog_policy layout: a RelativeLayout root with three text views, agree,
 * policyBottom and reject. bind resolves them by id in that order and returns a binding only when
 * all three exist; otherwise it throws and names the first one missing.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView policyBottom;

  @NonNull
  public final TextView reject;

  private DialogPolicyBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
      @NonNull TextView policyBottom, @NonNull TextView reject) {
    this.rootView = rootView;
    this.agree = agree;
    this.policyBottom = policyBottom;
    this.reject = reject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches this with a null parent and false. Attaching here rather
    // than in the inflater keeps one path for both cases, but a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the block by break skips the return and falls through to the error. The block cannot
    // finish normally because it ends in a return.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.policy_bottom;
      TextView policyBottom = ViewBindings.findChildViewById(rootView, id);
      if (policyBottom == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // All three lookups are non-null at this point; only the root cast can still fail.
      return new DialogPolicyBinding((RelativeLayout) rootView, agree, policyBottom, reject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
