/*
 * Gives typed access to the views of the activity_aboutus layout, so callers do not repeat id
 * lookups. Both inflate methods end in bind, and bind can also be called on a view tree the caller
 * already has. bind finds thirteen ids under the root and wraps the ll_top view in a
 * CommonTitleBarBinding. It then passes everything to the private constructor. If any id is
 * absent, it throws instead of returning a partly filled object, and the field references never
 * change once built.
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
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitRelativelayout;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final TextView icp;

  @NonNull
  public final LinearLayout llCancelagreement;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacyagreement;

  @NonNull
  public final LinearLayout llRegagreement;

  /**
   * A nested binding rather than a View: its root is the view found under ll_top, and the title
   * bar's own views are reached through it.
   */
  @NonNull
  public final CommonTitleBarBinding llTop;

  @NonNull
  public final LinearLayout llUpdata;

  @NonNull
  public final View llUpdataLine;

  @NonNull
  public final LinearLayout llUseragreement;

  @NonNull
  public final View navBar;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvVersionname;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ActivityAboutusBinding(@NonNull SkinFitRelativelayout rootView, @NonNull TextView icp,
      @NonNull LinearLayout llCancelagreement, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llPrivacyagreement, @NonNull LinearLayout llRegagreement,
      @NonNull CommonTitleBarBinding llTop, @NonNull LinearLayout llUpdata,
      @NonNull View llUpdataLine, @NonNull LinearLayout llUseragreement, @NonNull View navBar,
      @NonNull TextView tvNew, @NonNull TextView tvNewVersion, @NonNull TextView tvVersionname) {
    this.rootView = rootView;
    this.icp = icp;
    this.llCancelagreement = llCancelagreement;
    this.llFeedback = llFeedback;
    this.llPrivacyagreement = llPrivacyagreement;
    this.llRegagreement = llRegagreement;
    this.llTop = llTop;
    this.llUpdata = llUpdata;
    this.llUpdataLine = llUpdataLine;
    this.llUseragreement = llUseragreement;
    this.navBar = navBar;
    this.tvNew = tvNew;
    this.tvNewVersion = tvNewVersion;
    this.tvVersionname = tvVersionname;
  }

  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is attached nowhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand below, so the root is added at most once
    // while a non-null parent can still supply layout params. When attachToParent is true, parent
    // must be non-null because it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root, so its fields point at views of this
    // new tree.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling off the end of this labeled block is impossible because it ends in a return, so the
    // code after it runs only after a break.
    missingId: {
      id = R.id.icp;
      TextView icp = ViewBindings.findChildViewById(rootView, id);
      if (icp == null) {
        break missingId;
      }

      id = R.id.ll_cancelagreement;
      LinearLayout llCancelagreement = ViewBindings.findChildViewById(rootView, id);
      if (llCancelagreement == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_privacyagreement;
      LinearLayout llPrivacyagreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyagreement == null) {
        break missingId;
      }

      id = R.id.ll_regagreement;
      LinearLayout llRegagreement = ViewBindings.findChildViewById(rootView, id);
      if (llRegagreement == null) {
        break missingId;
      }

      id = R.id.ll_top;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }
      // Runs only after the ll_top lookup succeeded, so the nested bind always receives a non-null
      // view.
      CommonTitleBarBinding binding_llTop = CommonTitleBarBinding.bind(llTop);

      id = R.id.ll_updata;
      LinearLayout llUpdata = ViewBindings.findChildViewById(rootView, id);
      if (llUpdata == null) {
        break missingId;
      }

      id = R.id.ll_updata_line;
      View llUpdataLine = ViewBindings.findChildViewById(rootView, id);
      if (llUpdataLine == null) {
        break missingId;
      }

      id = R.id.ll_useragreement;
      LinearLayout llUseragreement = ViewBindings.findChildViewById(rootView, id);
      if (llUseragreement == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_versionname;
      TextView tvVersionname = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionname == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // SkinFitRelativelayout, even when every id was found.
      return new ActivityAboutusBinding((SkinFitRelativelayout) rootView, icp, llCancelagreement,
          llFeedback, llPrivacyagreement, llRegagreement, binding_llTop, llUpdata, llUpdataLine,
          llUseragreement, navBar, tvNew, tvNewVersion, tvVersionname);
    }
    // id still holds the lookup that failed, because each assignment comes before its lookup and
    // later ones are skipped by the break. For example, if both icp and tv_new are missing, icp is
    // reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the integer id to its resource name so the message names the view, for example a
    // name ending in id/icp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
