/*
 * Binds R.layout.activity_feedback, rooted at a SkinFitLinearLayout, to eight typed child-view
 * fields. inflate creates the tree and always goes through bind. bind looks up every child by id
 * in a fixed order, throws NullPointerException naming the first missing id, and otherwise passes
 * all views to the private constructor. The resulting fields never change.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitLinearLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final SkinFitLinearLayout rootView;

  /**
   * blockBar and navBar are typed only as View, so they offer no subtype methods without a cast.
   */
  @NonNull
  public final View blockBar;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etDesque;

  @NonNull
  public final EditText etOtherType;

  @NonNull
  public final LinearLayout llOtherType;

  @NonNull
  public final View navBar;

  @NonNull
  public final RecyclerView rcvType;

  @NonNull
  public final TextView tvSubmit;

  private ActivityFeedbackBinding(@NonNull SkinFitLinearLayout rootView, @NonNull View blockBar,
      @NonNull EditText etContact, @NonNull EditText etDesque, @NonNull EditText etOtherType,
      @NonNull LinearLayout llOtherType, @NonNull View navBar, @NonNull RecyclerView rcvType,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.blockBar = blockBar;
    this.etContact = etContact;
    this.etDesque = etDesque;
    this.etOtherType = etOtherType;
    this.llOtherType = llOtherType;
    this.navBar = navBar;
    this.rcvType = rcvType;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public SkinFitLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no parent layout params, and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and makes it return the inflated root, while a
    // non-null parent still shapes the root's layout params. The addView below attaches only on
    // request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break jumps past the return to the error path with id set to the lookup that just
    // failed, so later ids are not checked.
    missingId: {
      id = R.id.block_bar;
      View blockBar = ViewBindings.findChildViewById(rootView, id);
      if (blockBar == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_desque;
      EditText etDesque = ViewBindings.findChildViewById(rootView, id);
      if (etDesque == null) {
        break missingId;
      }

      id = R.id.et_other_type;
      EditText etOtherType = ViewBindings.findChildViewById(rootView, id);
      if (etOtherType == null) {
        break missingId;
      }

      id = R.id.ll_other_type;
      LinearLayout llOtherType = ViewBindings.findChildViewById(rootView, id);
      if (llOtherType == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rcv_type;
      RecyclerView rcvType = ViewBindings.findChildViewById(rootView, id);
      if (rcvType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a SkinFitLinearLayout.
      return new ActivityFeedbackBinding((SkinFitLinearLayout) rootView, blockBar, etContact,
          etDesque, etOtherType, llOtherType, navBar, rcvType, tvSubmit);
    }
    // Example: when block_bar exists but et_contact is missing, id is R.id.et_contact, and the
    // message is "Missing required view with ID: " followed by its package:id/et_contact name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
