/*
 * Binds the views of the dialog_poster layout in one pass. inflate creates the tree, and bind
 * resolves twenty-two children by id plus the root itself, then builds the binding from all of
 * them at once. The views include title, abstract and image views, a qrcode image, six share rows,
 * and cancel and hint text, each exposed as a public final field. Because every lookup must
 * succeed, removing or renaming any of these ids in the layout makes bind throw at run time.
 */
package com.zennolor.mobile.newsyun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.zennolor.mobile.newsyun.R;

public final class DialogPosterBinding implements ViewBinding {
  /**
   * This is the same object as background, so getRoot and the background field return one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id: bind takes it from the root, so it is the LinearLayout the
   * layout inflates as its top view.
   */
  @NonNull
  public final LinearLayout background;

  /**
   * Unlike background, this is a child found by the background_2 id.
   */
  @NonNull
  public final ConstraintLayout background2;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView dxwLogo;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout llHeight;

  /**
   * The type comes from the com.lihang ShadowLayout library. If this id points at a view of
   * another type, the assignment in bind throws ClassCastException, because the generic find does
   * not check the type.
   */
  @NonNull
  public final ShadowLayout mShadowLayout;

  /**
   * navBar is typed as a plain View, as is placeholderArea, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View navBar;

  @NonNull
  public final TextView newsAbstract;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final View placeholderArea;

  @NonNull
  public final ConstraintLayout posterArea;

  @NonNull
  public final ImageView qrcode;

  /**
   * Each of the six share fields is bound from its own id, and a missing one fails the whole bind
   * just like any other view.
   */
  @NonNull
  public final LinearLayout shareFacebook;

  @NonNull
  public final LinearLayout shareMoments;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareTwitter;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWeibo;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView tt;

  /**
   * The constructor is private, so instances come only from bind. The argument order must match
   * the call in bind, because many arguments share a type and a swapped pair would still compile.
   */
  private DialogPosterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull ConstraintLayout background2, @NonNull ImageView bannerImg,
      @NonNull LinearLayout bottom, @NonNull TextView cancel, @NonNull ImageView dxwLogo,
      @NonNull TextView hint, @NonNull LinearLayout llHeight, @NonNull ShadowLayout mShadowLayout,
      @NonNull View navBar, @NonNull TextView newsAbstract, @NonNull TextView newsTitle,
      @NonNull View placeholderArea, @NonNull ConstraintLayout posterArea, @NonNull ImageView qrcode,
      @NonNull LinearLayout shareFacebook, @NonNull LinearLayout shareMoments,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareTwitter,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWeibo,
      @NonNull ImageView titleImg, @NonNull TextView tt) {
    this.rootView = rootView;
    this.background = background;
    this.background2 = background2;
    this.bannerImg = bannerImg;
    this.bottom = bottom;
    this.cancel = cancel;
    this.dxwLogo = dxwLogo;
    this.hint = hint;
    this.llHeight = llHeight;
    this.mShadowLayout = mShadowLayout;
    this.navBar = navBar;
    this.newsAbstract = newsAbstract;
    this.newsTitle = newsTitle;
    this.placeholderArea = placeholderArea;
    this.posterArea = posterArea;
    this.qrcode = qrcode;
    this.shareFacebook = shareFacebook;
    this.shareMoments = shareMoments;
    this.shareQq = shareQq;
    this.shareTwitter = shareTwitter;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.titleImg = titleImg;
    this.tt = tt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater give the root layout
    // params from that parent; addView then attaches it when asked. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the background view, so it is cast rather than looked up, and no id check
      // guards it. A root of another type throws ClassCastException here, before any lookup runs.
      LinearLayout background = (LinearLayout) rootView;

      // From here the lookups run in the order the fields are declared. The first null jumps out
      // with id still set to that view's id, so if both qrcode and tt are missing, the message
      // names qrcode.
      id = R.id.background_2;
      ConstraintLayout background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.banner_img;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dxw_logo;
      ImageView dxwLogo = ViewBindings.findChildViewById(rootView, id);
      if (dxwLogo == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.mShadowLayout;
      ShadowLayout mShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mShadowLayout == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.news_abstract;
      TextView newsAbstract = ViewBindings.findChildViewById(rootView, id);
      if (newsAbstract == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.placeholder_area;
      View placeholderArea = ViewBindings.findChildViewById(rootView, id);
      if (placeholderArea == null) {
        break missingId;
      }

      id = R.id.poster_area;
      ConstraintLayout posterArea = ViewBindings.findChildViewById(rootView, id);
      if (posterArea == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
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

      id = R.id.title_img;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.tt;
      TextView tt = ViewBindings.findChildViewById(rootView, id);
      if (tt == null) {
        break missingId;
      }

      // All twenty-two lookups have succeeded here. background and the root are the same object,
      // passed twice.
      return new DialogPosterBinding((LinearLayout) rootView, background, background2, bannerImg,
          bottom, cancel, dxwLogo, hint, llHeight, mShadowLayout, navBar, newsAbstract, newsTitle,
          placeholderArea, posterArea, qrcode, shareFacebook, shareMoments, shareQq, shareTwitter,
          shareWechat, shareWeibo, titleImg, tt);
    }
    // id holds the lookup that broke out, and getResourceName expands it to the package, type and
    // entry name, for example one ending id/share_qq if that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
