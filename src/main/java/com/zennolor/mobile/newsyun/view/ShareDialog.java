/*
 * Shows a full-width share sheet pinned to the bottom of the screen, with seven platform rows, and
 * routes each tap. onCreate inflates the layout, wires every row to onClick, and then sizes the
 * window. showShareDialog builds the dialog with the six share values and shows it in one call.
 * onClick logs an analytics event, then either dismisses and hands the values to ShareTextUtils
 * with a platform code, or starts ShareEditActivity with the values as extras and then dismisses.
 * The share values set at construction are the only state the click handlers read.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.ShareEditActivity;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.ShareTextUtils;

/**
 * Bottom share sheet. Each platform button passes a numeric type to ShareTextUtils or
 * ShareEditActivity.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * These five strings go unchanged to ShareTextUtils and into the ShareEditActivity extras.
     * None is checked for null.
     */
    private String sharetext;
    private String url;
    private String contentId;
    private String titleUrl;
    private String content;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechatmoments;
    private LinearLayout ll_share_qq;
    private LinearLayout ll_share_qqzone;
    private LinearLayout ll_share_sinaweibo;
    private LinearLayout ll_share_twitter;
    private LinearLayout ll_share_facebook;

    /**
     * With this constructor, context and every share field stay null. Only the six-argument
     * constructor supplies the context that onCreate reads.
     */
    public ShareDialog(Context context) {
        this(context, R.style.Theme_Dialog_From_Bottom);
    }

    /**
     * Only this constructor sets context and the share fields. initValues and the twitter and
     * facebook branches read context.
     */
    public ShareDialog(Context context, String sharetext, String url, String contentId, String titleUrl, String content) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        this.sharetext = sharetext;
        this.url = url;
        this.contentId = contentId;
        this.titleUrl = titleUrl;
        this.content = content;
    }

    /**
     * Every public constructor ends here. The theme goes to Dialog, and init then makes the dialog
     * cancelable by the back key and by a touch outside it.
     */
    public ShareDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * This constructor skips init and sets no context, so initValues would not have a context to
     * read.
     */
    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initViews finds its rows by id inside this
        // content. initValues then works on the window that now holds it.
        setContentView(R.layout.dialog_sharepop);
        initViews();
        initValues();
    }

    /**
     * 设置外部属性
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On a screen 1080 pixels wide this sets the width to 1080, so the sheet spans edge to
        // edge. The bottom gravity keeps it at the foot of the screen.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * All seven rows share this dialog as their listener, so onClick tells them apart only by view
     * id. Each id must exist in dialog_sharepop.
     */
    private void initViews() {
        ll_share_wechat = (LinearLayout) findViewById(R.id.ll_share_wechat);
        ll_share_wechatmoments = (LinearLayout) findViewById(R.id.ll_share_wechatmoments);
        ll_share_qq = (LinearLayout) findViewById(R.id.ll_share_qq);
        ll_share_qqzone = (LinearLayout) findViewById(R.id.ll_share_qqzone);
        ll_share_sinaweibo = (LinearLayout) findViewById(R.id.ll_share_sinaweibo);
        ll_share_twitter = (LinearLayout) findViewById(R.id.ll_share_twitter);
        ll_share_facebook = (LinearLayout) findViewById(R.id.ll_share_facebook);
        ll_share_wechat.setOnClickListener(this);
        ll_share_wechatmoments.setOnClickListener(this);
        ll_share_qq.setOnClickListener(this);
        ll_share_qqzone.setOnClickListener(this);
        ll_share_sinaweibo.setOnClickListener(this);
        ll_share_twitter.setOnClickListener(this);
        ll_share_facebook.setOnClickListener(this);
    }

    /**
     * The returned dialog is already showing, so a caller can keep it and dismiss it later.
     */
    public static ShareDialog showShareDialog(Context context, String sharetext, String url, String contentId, String titleUrl, String content) {
        ShareDialog dialog = new ShareDialog(context, sharetext, url, contentId, titleUrl, content);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Logged with type 6 before the switch, on every click. A null contentId is sent as the
        // string "null".
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId), "", 6);
        switch (v.getId()) {
            // Native share targets dismiss first, then share with codes 101 to 105.
            case R.id.ll_share_wechat:
                dismiss();
                // The codes do not follow the button order: weibo 101, wechat 102, moments 103,
                // qzone 104, qq 105.
                ShareTextUtils.getInstance().shareUtil(sharetext, url, contentId, titleUrl, content, 102);
                break;
            case R.id.ll_share_wechatmoments:
                dismiss();
                ShareTextUtils.getInstance().shareUtil(sharetext, url, contentId, titleUrl, content, 103);
                break;
            case R.id.ll_share_qq:
                dismiss();
                ShareTextUtils.getInstance().shareUtil(sharetext, url, contentId, titleUrl, content, 105);
                break;
            case R.id.ll_share_qqzone:
                dismiss();
                ShareTextUtils.getInstance().shareUtil(sharetext, url, contentId, titleUrl, content, 104);
                break;
            case R.id.ll_share_sinaweibo:
                dismiss();
                ShareTextUtils.getInstance().shareUtil(sharetext, url, contentId, titleUrl, content, 101);
                break;
            // Twitter (107) and facebook (106) go through ShareEditActivity with the same extras
            // instead of sharing directly.
            case R.id.ll_share_twitter:
                // The extra keys are the names ShareEditActivity reads back. Only the type value,
                // 107 here, tells the two platforms apart.
                Intent edit = new Intent(context, ShareEditActivity.class);
                edit.putExtra("sharetext", sharetext);
                edit.putExtra("url", url);
                edit.putExtra("contentId", contentId);
                edit.putExtra("titleUrl", titleUrl);
                edit.putExtra("content", content);
                edit.putExtra("type", 107);
                context.startActivity(edit);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                // Here the dialog is dismissed after the new activity starts, whereas the native
                // targets dismiss before sharing.
                dismiss();
                break;
            case R.id.ll_share_facebook:
                Intent edit2 = new Intent(context, ShareEditActivity.class);
                edit2.putExtra("sharetext", sharetext);
                edit2.putExtra("url", url);
                edit2.putExtra("contentId", contentId);
                edit2.putExtra("titleUrl", titleUrl);
                edit2.putExtra("content", content);
                edit2.putExtra("type", 106);
                context.startActivity(edit2);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                dismiss();
                break;
        }
    }

}
