/*
 * Builds the binding for the pop_url_share layout: a RelativeLayout root holding a cancel
 * TextView, a skinText TextView, a plain View nav bar and a group of LinearLayout rows. The rows
 * cover copyUrl, report, seven share entries, skin and textSize. inflate creates the tree and
 * passes it to bind. bind resolves fourteen children in a fixed order and throws on the first one
 * that is absent. The binding only stores references; it sets no text, listeners or visibility.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.mobile.newsyun.R;

/**
 * This holds fifteen public view fields. One of them, background, is the root rather than a
 * looked-up child.
 */
public final class PopUrlShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * background is not found by ID. It is the root view itself, so background and getRoot() return
   * the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout copyUrl;

  /**
   * navBar is typed as View, so any widget class carrying the nav_bar ID binds without a cast
   * failure.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final LinearLayout shareFacebook;

  @NonNull
  public final LinearLayout shareMoments;

  @NonNull
  public final LinearLayout sharePoster;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareTwitter;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWeibo;

  @NonNull
  public final LinearLayout skin;

  @NonNull
  public final TextView skinText;

  @NonNull
  public final LinearLayout textSize;

  private PopUrlShareBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView cancel,
      @NonNull LinearLayout copyUrl, @NonNull View navBar, @NonNull LinearLayout report,
      @NonNull LinearLayout shareFacebook, @NonNull LinearLayout shareMoments,
      @NonNull LinearLayout sharePoster, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareTwitter, @NonNull LinearLayout shareWechat,
      @NonNull LinearLayout shareWeibo, @NonNull LinearLayout skin, @NonNull TextView skinText,
      @NonNull LinearLayout textSize) {
    this.rootView = rootView;
    this.background = background;
    this.cancel = cancel;
    this.copyUrl = copyUrl;
    this.navBar = navBar;
    this.report = report;
    this.shareFacebook = shareFacebook;
    this.shareMoments = shareMoments;
    this.sharePoster = sharePoster;
    this.shareQq = shareQq;
    this.shareTwitter = shareTwitter;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.skin = skin;
    this.skinText = skinText;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUrlShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is called with false so it only borrows the parent's layout params. The view
   * is then added manually, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static PopUrlShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_url_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUrlShareBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists. The single cast result fills both
      // rootView and background.
      RelativeLayout background = (RelativeLayout) rootView;

      // Each lookup assigns id first, so when a break leaves the block id names the missing view.
      // For example, if report and skin were both absent, only report is reported, because it is
      // checked earlier.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.copy_url;
      // findChildViewById is generic, so a view that exists under copy_url but is not a
      // LinearLayout fails here with ClassCastException rather than being reported as missing. The
      // same holds for every typed lookup below.
      LinearLayout copyUrl = ViewBindings.findChildViewById(rootView, id);
      if (copyUrl == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.share_facebook;
      LinearLayout shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_moments;
      LinearLayout shareMoments = ViewBindings.findChildViewById(rootView, id);
      if (shareMoments == null) {
        break missingId;
      }

      id = R.id.share_poster;
      LinearLayout sharePoster = ViewBindings.findChildViewById(rootView, id);
      if (sharePoster == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_twitter;
      LinearLayout shareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_weibo;
      LinearLayout shareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareWeibo == null) {
        break missingId;
      }

      id = R.id.skin;
      LinearLayout skin = ViewBindings.findChildViewById(rootView, id);
      if (skin == null) {
        break missingId;
      }

      id = R.id.skin_text;
      TextView skinText = ViewBindings.findChildViewById(rootView, id);
      if (skinText == null) {
        break missingId;
      }

      id = R.id.text_size;
      LinearLayout textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // Reaching this return means all fourteen lookups succeeded, so no field of the new binding
      // is null.
      return new PopUrlShareBinding((RelativeLayout) rootView, background, cancel, copyUrl, navBar,
          report, shareFacebook, shareMoments, sharePoster, shareQq, shareTwitter, shareWechat,
          shareWeibo, skin, skinText, textSize);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/share_qq, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
