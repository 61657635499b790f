/*
 * Shows a full-screen, translucent share sheet for one article: the caller passes title, abstract,
 * picture and link to show(String, String, String, String), which stores them before display. Each
 * platform row dismisses the sheet, builds platform-specific ShareParams in goShare and hands them
 * to the ShareManager singleton together with one shared result listener. The text size, skin,
 * copy, poster and report rows do nothing themselves; they forward clicks to handlers set through
 * the setters. Which optional rows appear is fixed by the constructor flags.
 */
package com.zennolor.mobile.newsyun.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.share.interfaces.SharePlatformListener;
import com.zennolor.mobile.newsyun.share.model.ShareData;
import com.zennolor.mobile.newsyun.share.model.ShareParams;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.Utils;

import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;

public class UrlShareDialog extends Dialog {

    private ViewGroup contentView;
    private RelativeLayout background;
    private TextView cancel;
    private Activity activity;
    private LinearLayout copy_url;
    private LinearLayout share_wechat;
    private LinearLayout share_qq;
    private LinearLayout share_weibo;
    private LinearLayout share_poster;
    private LinearLayout share_moments;
    private LinearLayout share_facebook;
    private LinearLayout share_twitter;
    private LinearLayout text_size;
    private LinearLayout skin;
    private TextView skin_text;
    private LinearLayout report;

    /**
     * Article data, null until show(String, String, String, String) runs; goShare refuses to share
     * while url or title is empty.
     */
    private String title;
    private String abstractContent;
    private String picUrl;
    private String url;

    /**
     * Fixed at construction and read only while building the view, so the text size, skin and
     * report rows cannot be shown or hidden later.
     */
    private boolean isShowText;
    private boolean isShowDark;
    private boolean isShowReport;

    /**
     * One listener for all platforms, built in initDialogStyle before any row can be clicked.
     */
    private SharePlatformListener listener;
    /**
     * Decoded once from the logo_512 drawable and reused as the fallback image for WeChat,
     * Moments, QQ and Weibo when no picUrl is given.
     */
    private Bitmap logoBitmap;

    /**
     * Caller-supplied handlers for rows this dialog does not act on itself; any may stay null, and
     * that row's click then does nothing.
     */
    private View.OnClickListener textListener;
    private View.OnClickListener skinListener;
    private View.OnClickListener copyListener;
    private View.OnClickListener posterListener;
    private View.OnClickListener reportListener;

    /**
     * Uses the CommonDialog style; the whole sheet is built in the constructor.
     */
    public UrlShareDialog(Activity context, boolean isShowText, boolean isShowDark, boolean isShowReport) {
        this(context, R.style.CommonDialog, isShowText, isShowDark, isShowReport);
    }

    public UrlShareDialog(Activity context, int theme, boolean isShowText, boolean isShowDark, boolean isShowReport) {
        super(context, theme);
        activity = context;
        this.isShowText = isShowText;
        this.isShowDark = isShowDark;
        this.isShowReport = isShowReport;

        initDialogStyle();
    }

    private void initDialogStyle() {
        // createDialogView assigns contentView as a side effect, so it must run before any later
        // line reads contentView.
        setContentView(createDialogView(R.layout.pop_url_share));
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimationUp);

            // set gravity
            getWindow().setGravity(Gravity.TOP);

            //must,to full
            getWindow().setBackgroundDrawable(new ColorDrawable());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        FrameLayout.LayoutParams lp_contentView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_contentView.gravity = Gravity.BOTTOM;
        // Inflating with a null parent drops the root's XML layout params, so matching params are
        // set here by hand.
        contentView.setLayoutParams(lp_contentView);

        logoBitmap = Utils.getBitmapFromDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_512, null));

        // A success toast appears only when the platform string is Twitter; other completions are
        // silent, every error string is shown as a toast, and cancel does nothing.
        listener = new SharePlatformListener() {
            @Override
            public void onComplete(String platform) {
                if (platform.equals("Twitter")) {
                    Toast.makeText(activity, activity.getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }
        };

        background = (RelativeLayout) contentView.findViewById(R.id.background);
        background.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the backdrop closes the sheet without sharing.
                        UrlShareDialog.this.dismiss();
                    }
                }
        );

        skin_text = (TextView) contentView.findViewById(R.id.skin_text);
        // Set here so the label is right before the first show; show() and applySkin() refresh it
        // later.
        setSkinText();

        cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                    }
                }
        );

        text_size = (LinearLayout) contentView.findViewById(R.id.text_size);
        text_size.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler field is read at click time, so it can be set after
                        // construction, even while the sheet is open.
                        if (textListener != null) {
                            textListener.onClick(v);
                        }
                    }
                }
        );
        if (isShowText) {
            text_size.setVisibility(View.VISIBLE);
        } else {
            text_size.setVisibility(View.GONE);
        }

        skin = (LinearLayout) contentView.findViewById(R.id.skin);
        skin.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (skinListener != null) {
                            skinListener.onClick(v);
                        }
                    }
                }
        );
        if (isShowDark) {
            skin.setVisibility(View.VISIBLE);
        } else {
            skin.setVisibility(View.GONE);
        }

        copy_url = (LinearLayout) contentView.findViewById(R.id.copy_url);
        copy_url.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (copyListener != null) {
                            copyListener.onClick(v);
                        }
                    }
                }
        );
        share_wechat = (LinearLayout) contentView.findViewById(R.id.share_wechat);
        share_wechat.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then shares; dismissing does not clear title, url or
                        // the other fields, so goUrlShare still reads them.
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.Wechat);
                    }
                }
        );

        share_qq = (LinearLayout) contentView.findViewById(R.id.share_qq);
        share_qq.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.QQ);
                    }
                }
        );

        share_weibo = (LinearLayout) contentView.findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.Weibo);
                    }
                }
        );

        share_moments = (LinearLayout) contentView.findViewById(R.id.share_moments);
        share_moments.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.WechatMoment);
                    }
                }
        );

        share_facebook = (LinearLayout) contentView.findViewById(R.id.share_facebook);
        share_facebook.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.Facebook);
                    }
                }
        );

        share_twitter = (LinearLayout) contentView.findViewById(R.id.share_twitter);
        share_twitter.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlShareDialog.this.dismiss();
                        goUrlShare(ShareManager.PlatformType.Twitter);
                    }
                }
        );

        share_poster = (LinearLayout) contentView.findViewById(R.id.share_poster);
        share_poster.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the platform rows, this and the other delegated rows do not
                        // dismiss the sheet, which leaves that to the handler.
                        if (posterListener != null) {
                            posterListener.onClick(v);
                        }
                    }
                }
        );

        report = (LinearLayout) contentView.findViewById(R.id.report);
        report.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportListener != null) {
                            reportListener.onClick(v);
                        }
                    }
                }
        );
        // The report row is hidden with GONE rather than INVISIBLE, so it takes no space when the
        // flag is false.
        if (isShowReport) {
            report.setVisibility(View.VISIBLE);
        } else {
            report.setVisibility(View.GONE);
        }
    }

    private void goUrlShare(ShareManager.PlatformType platformType) {
        // When abstractContent is null or empty, the text becomes come_from followed directly by
        // app_name with no separator; a non-empty abstract passes through unchanged.
        String defaultContent = activity.getString(R.string.come_from) + activity.getString(R.string.app_name);
        String abstractStr = TextUtils.isEmpty(abstractContent) ? defaultContent : abstractContent;
        goShare(platformType, picUrl, null, abstractStr);
    }

    private void goShare(ShareManager.PlatformType platformType, String imgUrl, String alt, String content) {
        // Every platform goes through this check: with no url or no title, a wrong_article toast
        // is shown and nothing is shared, which is what a plain show() without earlier article
        // data leads to.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(title)){
            Toast.makeText(activity, activity.getString(R.string.wrong_article), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (platformType) {
            case Wechat: {
                ShareParams shareParams = new ShareParams();
                // Wechat and WechatMoment build identical params and differ only in the platform
                // type given to ShareData.
                shareParams.setShareType(4);
                shareParams.setTitle(title);
                shareParams.setText(content);
                // The picture URL wins when present; otherwise the logo bitmap is attached
                // instead.
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareParams.setImageUrl(imgUrl);
                } else {
                    shareParams.setImageData(logoBitmap);
                }
                shareParams.setUrl(url);
                ShareData data = new ShareData(ShareManager.PlatformType.Wechat, shareParams);
                if (listener != null) {
                    ShareManager.getInstance().shareData(activity, data, listener);
                }
                break;
            }
            case WechatMoment: {//wechat moment
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(4);
                shareParams.setTitle(title);
                shareParams.setText(content);
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareParams.setImageUrl(imgUrl);
                } else {
                    shareParams.setImageData(logoBitmap);
                }
                shareParams.setUrl(url);
                ShareData data = new ShareData(ShareManager.PlatformType.WechatMoment, shareParams);
                if (listener != null) {
                    ShareManager.getInstance().shareData(activity, data, listener);
                }
                break;
            }
            case QQ: {
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(title);
                shareParams.setText(content);
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareParams.setImageUrl(imgUrl);
                } else {
                    shareParams.setImageData(logoBitmap);
                }
                // QQ takes the link through setTitleUrl rather than setUrl.
                shareParams.setTitleUrl(url);
                ShareData data = new ShareData(ShareManager.PlatformType.QQ, shareParams);
                ShareManager.getInstance().shareData(activity, data, listener);
                break;
            }
            case Facebook: {
                ShareParams shareParams = new ShareParams();
                // Facebook gets only the link; title, abstract and image are not sent.
                shareParams.setUrl(url);
                ShareData data = new ShareData(ShareManager.PlatformType.Facebook, shareParams);
                ShareManager.getInstance().shareData(activity, data, listener);
                break;
            }
            case Twitter: {
                ShareParams shareParams = new ShareParams();
                // Title and link joined by a newline and a space, so a title of Headline and a url
                // of u give "Headline\n u"; the abstract is not used, and without picUrl no image
                // is attached.
                shareParams.setText(title + "\n " + url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareParams.setImageUrl(imgUrl);
                }
                ShareData data = new ShareData(ShareManager.PlatformType.Twitter, shareParams);
                ShareManager.getInstance().shareData(activity, data, listener);
                break;
            }
            case Weibo: {
                ShareParams shareParams = new ShareParams();
                // Same text as Twitter, but without picUrl the logo bitmap is attached as a
                // fallback.
                shareParams.setText(title + "\n " + url);
                if (!TextUtils.isEmpty(imgUrl)) {
                    shareParams.setImageUrl(imgUrl);
                } else {
                    shareParams.setImageData(logoBitmap);
                }
                ShareData data = new ShareData(ShareManager.PlatformType.Weibo, shareParams);
                if (listener != null) {
                    ShareManager.getInstance().shareData(activity, data, listener);
                }
                break;
            }
        }
    }

    /**
     * Replaces all four values from any earlier call, then shows; a null or empty title or url
     * makes every platform row show a toast instead of sharing.
     */
    public void show(String title, String abstractContent, String picUrl, String url){
        this.title =  title;
        this.abstractContent = abstractContent;
        this.picUrl = picUrl;
        this.url = url;

        show();
    }

    @Override
    public void show() {
        // super.show() runs first; the steps after it refresh the spacer height, nav bar icons and
        // skin label on every display.
        super.show();
        autoFitNavBar(contentView, R.id.nav_bar);
        setNavBarColor();
        setSkinText();
    }

    private ViewGroup createDialogView(int resId) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(resId, null);
        return contentView;
    }

    /**
     * Simply set the height of the navbar;Use {@link #setNavBarColor} to set nav_bar color by skin.
     */
    public void autoFitNavBar() {
        autoFitNavBar(contentView, R.id.nav_bar);
    }

    private void autoFitNavBar(ViewGroup contentView, int navBarId) {
        // A resource id of 0 or less skips sizing; otherwise the callback copies the reported
        // navigation bar height onto the spacer's existing layout params and ignores screenHeight.
        if (navBarId > 0) {
            final View navigationbar = contentView.findViewById(navBarId);
            PixelUtils.getNavigationBarHeight(activity, new OnNavHeightListener() {
                @Override
                public void getHeight(int navBarHeight, int screenHeight) {
                    ViewGroup.LayoutParams params = navigationbar.getLayoutParams();
                    params.height = navBarHeight;
                    navigationbar.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Set navbar color by skin class.
     */
    public void setNavBarColor() {
        //Set NavBarIcon color to BLACK or White
        boolean isNavDark = SkinInfo.getInstance().isNavBarFontDark(activity, "UrlShareDialog");
        NavBarFontColorControler.setNavBarMode(getWindow(), isNavDark);
    }

    public void setSkinText() {
        // The label names the mode to switch to: a dark skin shows lightcolour, any other skin
        // shows darkcolour.
        if (SkinInfo.getInstance().isDark(activity)) {
            skin_text.setText(R.string.lightcolour);
        } else {
            skin_text.setText(R.string.darkcolour);
        }
    }

    /**
     * Re-applies the skin-dependent parts, the nav bar icons and the skin label, without
     * rebuilding the sheet.
     */
    public void applySkin() {
        setNavBarColor();
        setSkinText();
    }

    /**
     * Each setter replaces the earlier handler for its row; passing null makes that row's click a
     * no-op.
     */
    public void setTextSizeClickListener(View.OnClickListener listener) {
        textListener = listener;
    }

    public void setSkinClickListener(View.OnClickListener listener) {
        skinListener = listener;
    }

    public void setCopyClickListener(View.OnClickListener listener) {
        copyListener = listener;
    }

    public void setPosterClickListener(View.OnClickListener listener) {
        posterListener = listener;
    }

    public void setReportClickListener(View.OnClickListener listener) {
        reportListener = listener;
    }

}
