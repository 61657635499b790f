/*
 * Binds the activity_report layout, whose root is a LinearLayout, to three typed fields, one of
 * which is a nested CommonTitleBarBinding for the ll_top view. Both inflate paths end in bind,
 * which looks the views up in order and throws an exception naming the first one not found.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class ActivityReportBinding implements ViewBinding {
  /**
   * The root, returned by getRoot with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final CommonTitleBarBinding llTop;

  @NonNull
  public final RecyclerView recy;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull CommonTitleBarBinding llTop, @NonNull RecyclerView recy) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llTop = llTop;
    this.recy = recy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned view the layout root; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search so the failure path can name the missing view.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // The ll_top view is stored only through this nested binding.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, btnSubmit, binding_llTop, recy);
    }
    // For example, if btn_submit and ll_top are found but recy is not, id holds R.id.recy and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
