/*
 * Binds R.layout.pop_reject, whose RelativeLayout root is also exposed as back, with four
 * TextViews below it. The inflate overloads produce the root, attaching it only on request, and
 * pass it to bind. bind looks up cancel, content, go_setting and title in that order. It then
 * builds the binding or throws a NullPointerException naming the first id that is missing.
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

public final class PopRejectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goSetting;

  @NonNull
  public final TextView title;

  private PopRejectBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView goSetting,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.content = content;
    this.goSetting = goSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; a true attachToParent with a null parent then
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.pop_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRejectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // back is the root cast, not a child lookup, so back and getRoot return the same
      // RelativeLayout; any other root type throws ClassCastException here.
      RelativeLayout back = (RelativeLayout) rootView;

      // Each step writes id before searching, so the first miss is the one reported; with cancel
      // and content found but go_setting absent, the block exits with id equal to R.id.go_setting
      // and title is never looked up.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_setting;
      TextView goSetting = ViewBindings.findChildViewById(rootView, id);
      if (goSetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new PopRejectBinding((RelativeLayout) rootView, back, cancel, content, goSetting,
          title);
    }
    // Only a break leads here; the id left by the failed lookup is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
