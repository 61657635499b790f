/*
 * Binds the views of the dialog_ad_full layout to typed fields. inflate creates the view tree and
 * hands it to bind, which looks up the ad_close, ad_img and top_line children by id and builds the
 * binding from them. An instance only holds references into that tree, so the fields stay valid as
 * long as the tree does.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

public final class DialogAdFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adClose;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final View topLine;

  private DialogAdFullBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adClose,
      @NonNull ImageView adImg, @NonNull View topLine) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adImg = adImg;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately, so bind always gets the inflated root itself. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_ad_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump past the return to the one shared error path
    // below, with id recording which lookup failed.
    missingId: {
      id = R.id.ad_close;
      LinearLayout adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new DialogAdFullBinding((LinearLayout) rootView, adClose, adImg, topLine);
    }
    // If ad_img is absent, id still holds R.id.ad_img here, and the message ends with a resource
    // name such as one ending id/ad_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
