/*
 * Shows a fixed privacy-statement page in a WebView with JavaScript, zoom and fit-to-screen layout
 * turned on. The base class runs initView, which sets up the view and installs the inner client,
 * before processLogic loads the page. The inner client hands each non-null link the page follows
 * to an external view intent and closes the screen. On a certificate error, it asks the user
 * through a dialog whether to continue. The back control finishes the activity.
 */
package com.zennolor.mobile.newsyun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;

/**
 * 隐私条款
 */
public class StatementActivity extends NewsyunBaseActivity implements View.OnClickListener {
    private static final String TAG = StatementActivity.class.getSimpleName();

    private WebView mBannerWebView;
    private LinearLayout banner_back;

    @Override
    protected void initView() {
        setStatusBar(true);
        banner_back = (LinearLayout) findViewById(R.id.banner_back);
        mBannerWebView = (WebView) findViewById(R.id.banner_webView);
        mBannerWebView.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        mBannerWebView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        mBannerWebView.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        mBannerWebView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        mBannerWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport set above, this makes the page open zoomed out to the
        // screen width.
        mBannerWebView.getSettings().setLoadWithOverviewMode(true);
        mBannerWebView.setWebChromeClient(new WebChromeClient());
        // Link clicks and certificate errors are handled by the inner WebClient rather than by
        // WebView defaults.
        mBannerWebView.setWebViewClient(new WebClient());
    }

    @Override
    protected void setListenerEvent() {
        banner_back.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {

    }

    @Override
    protected void processLogic() {
        mBannerWebView.loadUrl("http://www.portal.example/app/yinsi.html");
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_banner_view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_back:
                finish();
                break;
        }
    }

    /**
     * Only calls the superclass and adds no behaviour.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // WebView可以返回时拦截返回键；其他情况交给父类处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBannerWebView.canGoBack ()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 网页行为
     */
    private class WebClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Each known primary error picks its own sentence, and the question about continuing
            // is appended to every one of them. An unknown error therefore reads as the generic
            // heading followed by the question. The two buttons settle the pending load: continue
            // calls proceed, cancel calls cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(StatementActivity.this);
            String message;
            switch (error.getPrimaryError()) {
                case SslError.SSL_NOTYETVALID:
                    message = "证书没有验证。";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "证书已经过期。";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "站点名和证书不匹配。";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "网站证书没有可信任的发行者。";
                    break;
                default:
                    message = "SSL证书错误：";
                    break;
            }
            message += "是否继续浏览？";

            builder.setTitle("SSL证书错误");
            builder.setMessage(message);
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url.trim()));
                    startActivity(intent);
                    finish();
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * These three callbacks only call the superclass.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }
}
