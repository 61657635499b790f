/*
 * Binds R.layout.activity_main, rooted at a SkinFitRelativelayout, to eleven typed child views:
 * LinearLayouts, ImageViews, TextViews, a FrameLayout and a plain View. inflate builds the tree
 * and hands it to bind. bind resolves the ids in field order, stops at the first missing one with
 * a NullPointerException naming it, and otherwise passes every view to the private constructor.
 * The fields are final, so an instance keeps the same view references for its whole life.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skinview.layout.SkinFitRelativelayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final SkinFitRelativelayout rootView;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final LinearLayout en;

  @NonNull
  public final ImageView enIcon;

  @NonNull
  public final TextView enText;

  @NonNull
  public final FrameLayout flChange;

  @NonNull
  public final LinearLayout han;

  @NonNull
  public final LinearLayout index;

  /**
   * Typed as View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout my;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final TextView myText;

  private ActivityMainBinding(@NonNull SkinFitRelativelayout rootView, @NonNull LinearLayout bar,
      @NonNull LinearLayout en, @NonNull ImageView enIcon, @NonNull TextView enText,
      @NonNull FrameLayout flChange, @NonNull LinearLayout han, @NonNull LinearLayout index,
      @NonNull View line, @NonNull LinearLayout my, @NonNull ImageView myIcon,
      @NonNull TextView myText) {
    this.rootView = rootView;
    this.bar = bar;
    this.en = en;
    this.enIcon = enIcon;
    this.enText = enText;
    this.flChange = flChange;
    this.han = han;
    this.index = index;
    this.line = line;
    this.my = my;
    this.myIcon = myIcon;
    this.myText = myText;
  }

  /**
   * The return type is narrowed to SkinFitRelativelayout so callers can use that class without
   * casting.
   */
  @Override
  @NonNull
  public SkinFitRelativelayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent or attaching; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent and bind gets the right view. Any attaching is done by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break sends control to the error path with id holding the failed lookup. The eleven
    // lookups follow the field order, so only the first missing id is reported.
    missingId: {
      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.en;
      LinearLayout en = ViewBindings.findChildViewById(rootView, id);
      if (en == null) {
        break missingId;
      }

      id = R.id.en_icon;
      ImageView enIcon = ViewBindings.findChildViewById(rootView, id);
      if (enIcon == null) {
        break missingId;
      }

      id = R.id.en_text;
      TextView enText = ViewBindings.findChildViewById(rootView, id);
      if (enText == null) {
        break missingId;
      }

      id = R.id.fl_change;
      FrameLayout flChange = ViewBindings.findChildViewById(rootView, id);
      if (flChange == null) {
        break missingId;
      }

      id = R.id.han;
      LinearLayout han = ViewBindings.findChildViewById(rootView, id);
      if (han == null) {
        break missingId;
      }

      id = R.id.index;
      LinearLayout index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my;
      LinearLayout my = ViewBindings.findChildViewById(rootView, id);
      if (my == null) {
        break missingId;
      }

      id = R.id.my_icon;
      ImageView myIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIcon == null) {
        break missingId;
      }

      id = R.id.my_text;
      TextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a root that is not a
      // SkinFitRelativelayout.
      return new ActivityMainBinding((SkinFitRelativelayout) rootView, bar, en, enIcon, enText,
          flChange, han, index, line, my, myIcon, myText);
    }
    // Example: with bar found but en missing, id equals R.id.en, and the message ends with its
    // resource name in the package:id/en form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
