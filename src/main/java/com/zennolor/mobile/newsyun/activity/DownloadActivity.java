/*
 * Shows the app's store download page inside a WebView, choosing the page address from the build
 * channel. initView configures the WebView and must run before processLogic, which picks the URL
 * and loads it into that WebView. Once the page is showing, any link the page follows is handed to
 * an outside viewer through an ACTION_VIEW intent and this screen closes. Certificate errors stop
 * in a dialog that lets the user proceed or cancel. The back key first walks back through the
 * WebView history and only then leaves the screen.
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
import com.zennolor.mobile.newsyun.http.UpdateConstants;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

public class DownloadActivity extends NewsyunBaseActivity implements View.OnClickListener {
    private static final String TAG = DownloadActivity.class.getSimpleName();
    private LinearLayout banner_back;
    private WebView mBannerWebView;
    /**
     * Stays null until processLogic fills it; every channel, known or not, ends with some URL
     * assigned there.
     */
    private String strDownloadUrl = null;

    @Override
    protected void initView() {
        setStatusBar(true);
        banner_back = (LinearLayout) findViewById(R.id.banner_back);
        mBannerWebView = (WebView) findViewById(R.id.banner_webView);
        //初始化webview
        mBannerWebView.getSettings().setJavaScriptEnabled(true);   //启用js
        mBannerWebView.getSettings().setSupportZoom(true);         //支持缩放
        mBannerWebView.getSettings().setBuiltInZoomControls(true); //启用内置缩放控件
        mBannerWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        mBannerWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局,一共四种方式,默认的是NARROW_COLUMNS
        mBannerWebView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        mBannerWebView.setWebChromeClient(new WebChromeClient());
        // WebClient supplies the certificate dialog and the rule that sends followed links out of
        // the app.
        mBannerWebView.setWebViewClient(new WebClient());
    }

    @Override
    protected void setListenerEvent() {
        banner_back.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Channel names containing YingYongBao anywhere, such as a suffixed variant, are folded to
        // the bare name so one case below covers them all.
        String channel = NewsyunUtils.getChannel(this);
        if (channel.contains("YingYongBao")) {
            channel = "YingYongBao";
        }
        // The switch compares strings exactly and case-sensitively, so a channel spelled "huawei"
        // falls through to the default URL.
        switch (channel) {
            case "Default"://默认渠道
                strDownloadUrl = UpdateConstants.NEWSYUN_DEFAULT_DOWNLOADURL;
                break;
            case "GooglePlay"://谷歌应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_GOOGLEPLAY_DOWNLOADURL;
                break;
            case "HuaWei"://华为应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_HUAWEI_DOWNLOADURL;
                break;
            case "OPPO"://OPPO应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_OPPO_DOWNLOADURL;
                break;
            case "VIVO"://VIVO应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_VIVO_DOWNLOADURL;
                break;
            case "XiaoMi"://小米应用商店
                strDownloadUrl = UpdateConstants.NEWSYUN_XIAOMI_DOWNLOADURL;
                break;
            case "Baidu"://百度应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_BAIDU_DOWNLOADURL;
                break;
            case "YingYongBao"://应用宝
                strDownloadUrl = UpdateConstants.NEWSYUN_YINGYONGBAO_DOWNLOADURL;
                break;
            case "ALi"://阿里应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_WANDOUJIA_DOWNLOADURL;
                break;
            case "M360"://360应用市场
                strDownloadUrl = UpdateConstants.NEWSYUN_M360_DOWNLOADURL;
                break;
            default:
                strDownloadUrl = UpdateConstants.NEWSYUN_DEFAULT_DOWNLOADURL;
        }
        mBannerWebView.loadUrl(strDownloadUrl);
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is wired to this listener; finish closes the screen without stepping
        // through WebView history.
        switch (v.getId()) {
            case R.id.banner_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * When the WebView has history, for example after following an in-page link that it loaded
     * itself, Back steps one page back instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //网页可后退时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && mBannerWebView.canGoBack()) {
            mBannerWebView.goBack();
            // Returning true consumes the key, so the base class never sees it and the activity
            // stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 不能屏蔽处理 SSL证书验证
     */
    private class WebClient extends WebViewClient {

        /**
         * Loading waits until the handler gets proceed or cancel, and in this code those come only
         * from the dialog's two buttons.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DownloadActivity.this);
            // The generic prefix survives only for error codes outside the four handled cases; for
            // SSL_EXPIRED it is replaced by the expired text, and the question about continuing is
            // then appended either way.
            String message = "SSL证书错误：";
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
            }
            message += "是否继续浏览？";
            builder.setTitle("SSL证书错误");
            builder.setMessage(message);
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // proceed resumes loading over the failed certificate.
                    handler.proceed();//继续加载
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // cancel abandons the load of the page whose certificate failed.
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Every non-null URL the page navigates to is opened with ACTION_VIEW outside the WebView
         * and this activity finishes, returning true so the WebView does not load it. If
         * startActivity throws, for instance when no app handles the URI, the exception is
         * swallowed, isFlag stays false and the WebView loads the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isFlag = false;
            if (url != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Trimming drops stray whitespace around the link before Uri.parse reads the
                    // scheme.
                    Uri uri = Uri.parse(url.trim());
                    intent.setData(uri);
                    startActivity(intent);
                    // finish comes only after startActivity succeeds, so a failed launch keeps
                    // this screen open.
                    DownloadActivity.this.finish();
                    isFlag = true;
                } catch (Exception ex) {

                }
            }
            return isFlag;
        }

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

    @Override
    protected void processBaseData() {

    }

    @Override
    protected int setContentLayoutId() {
        // The layout must contain banner_back and banner_webView, which initView looks up by id.
        return R.layout.activity_banner_view;
    }

}
