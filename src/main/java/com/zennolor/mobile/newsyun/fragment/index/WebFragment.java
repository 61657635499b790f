/*
 * Shows one web address in a CacheWebView with JavaScript on, a disk cache, and a JavaScript
 * bridge named "AndroidFunction". newInstance stores the address as an argument, and onCreate
 * reads it back into url. onCreateView then sets up the settings, starts the load, and wires a
 * progress and title watcher, a retry tap and NewsyunWebViewClient. The view client records each
 * started page in pageUrl. isTrustedPage compares that page's host with url's host, and several
 * bridge methods check it first. At page start and finish, sendPlatFormToJs calls two JavaScript
 * functions on the page.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.WebAndroidEntity;
import com.zennolor.mobile.newsyun.entity.WebShareEntity;
import com.zennolor.mobile.newsyun.utils.CheckPhoneType;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.ShareUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ren.yale.android.cachewebviewlib.CacheWebView;
import ren.yale.android.cachewebviewlib.WebViewCache;

public class WebFragment extends Fragment {
    private CacheWebView mWebView;


    /**
     * Hidden once load progress reaches 80.
     */
    protected ProgressBar loading;//加载圈
    /**
     * Shown when the page title holds the load-failure text; tapping it reloads url.
     */
    private TextView notdata;// 加载失败
    /**
     * Starting address; also the retry target and the reference host for isTrustedPage.
     */
    private String url = "";
    /**
     * volatile because it is written on the UI thread in onPageStarted, while WebView calls bridge
     * methods on a different thread.
     */
    private volatile String pageUrl = "";

    public WebFragment() {
        // Required empty public constructor
    }

    public static WebFragment newInstance(String contentUrl) {
        WebFragment fragment = new WebFragment();
        // The field copy does not survive fragment recreation; onCreate restores url from the
        // arguments.
        fragment.url = contentUrl;
        Bundle args = new Bundle();
        args.putString("contentUrl", contentUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "" when the key is absent.
            url = getArguments().getString("contentUrl", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        mWebView = (CacheWebView) view.findViewById(R.id.cwebview);
        notdata = (TextView) view.findViewById(R.id.notdata);
        loading = (ProgressBar) view.findViewById(R.id.pb_loading);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the bridge and for the calls in sendPlatFormToJs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        //图片适应WebView大小
        webSettings.setUseWideViewPort(true);
        //缩放到屏幕宽
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with the wide viewport, this opens pages zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);

        // API 17+ only: media may start playing without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // API 21+ only: compatibility mode lets some insecure subresources load on secure pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 16 the setter is called directly; below that it is looked up by reflection and
        // called if present, and any reflection exception is printed and ignored.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            //使用反射API
            Method method = null;
            try {
                method = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (null != method) {
                    method.invoke(webSettings,false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启数据库
        webSettings.setDatabaseEnabled(true);
        // 开启APPcache
        webSettings.setAppCacheEnabled(true);

        // Cache directory is a "webview" folder under the app's external cache directory.
        File cacheDirFile = new File(getContext().getExternalCacheDir(), "webview");
        // Sets the cache location and two size limits, 1024*1024*100 = 104,857,600 and
        // 1024*1024*10 = 10,485,760 bytes, through the class-level getCacheConfig with debug
        // output on.
        CacheWebView.getCacheConfig().init(getContext(), cacheDirFile.getAbsolutePath(), 1024 * 1024 * 100, 1024 * 1024 * 10).enableDebug(true);
        // Uses the library's FORCE caching strategy for this view.
        mWebView.setCacheStrategy(WebViewCache.CacheStrategy.FORCE); // set cache strategy

        mWebView.loadUrl(url);
        // Page scripts reach the bridge object under the name AndroidFunction.
        mWebView.addJavascriptInterface(new JavaScriptInterface(getContext()), "AndroidFunction");


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // For example, 45 shows the spinner at 45, and 85 hides it.
                if (newProgress >= 80) {
                    loading.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.VISIBLE);
                    loading.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The fixed text checked here is the page-cannot-open message; any other title
                // hides the failure view.
                if (title.contains("网页无法打开")) {
                    notdata.setVisibility(View.VISIBLE);
                } else {
                    notdata.setVisibility(View.GONE);
                }
            }
        });

        notdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the original url, not the page that failed.
                mWebView.loadUrl(url);
            }
        });

        mWebView.setWebViewClient(new NewsyunWebViewClient());

        return view;
    }

    /**
     * js调用android的方法
     */
    public class JavaScriptInterface {

        /**
         * Context taken from getContext() when the view is built; the clickitem methods cast it to
         * Activity.
         */
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void checkIsLogin(String isLogin) {
            if (!isTrustedPage()) {
                return;
            }
            // A null or empty value opens LoginActivity; any other value does nothing.
            if (TextUtils.isEmpty(isLogin)) {
                Intent mIntent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
                return;
            }
        }

        @JavascriptInterface
        public String getUserId() {
            if (!isTrustedPage()) {
                return "";
            }
            // Returns "" when the host check fails, otherwise the current user's id from App.
            return App.getUser_2().getUserId();
        }

        @JavascriptInterface
        public void shareWithNativeMethod(String shareContent) {
            // Empty content is ignored; otherwise only the text argument of the share call is
            // filled.
            if (!TextUtils.isEmpty(shareContent)) {
                ShareUtil.showShare(mContext, null, null, null, shareContent, null);
            }
        }

        @JavascriptInterface
        public String getPhoneSystemInfo() {
            // Returns "true" or "false" from CheckPhoneType.isEmui().
            return String.valueOf(CheckPhoneType.isEmui());
        }

        @JavascriptInterface
        public String checkLogInStatus() {
            // Returns "true" when a user id is present, otherwise "false".
            if (TextUtils.isEmpty(App.getUser_2().getUserId())) {
                return String.valueOf(false);
            } else {
                return String.valueOf(true);
            }
        }

        @JavascriptInterface
        public String logInStatus(String str) {
            // Same result as checkLogInStatus; the argument is ignored.
            if (TextUtils.isEmpty(App.getUser_2().getUserId())) {
                return String.valueOf(false);
            } else {
                return String.valueOf(true);
            }
        }

        @JavascriptInterface
        public String checkAppVersion() {
            // Reports only whether a version string exists, not the version.
            if (TextUtils.isEmpty(NewsyunUtils.getAppVersion(mContext))) {
                return String.valueOf(false);
            } else {
                return String.valueOf(true);
            }
        }


        @JavascriptInterface
        public String getAppVersion(String str) {
            // The argument is ignored.
            String appVersion = NewsyunUtils.getAppVersion(mContext);
            if (!TextUtils.isEmpty(appVersion)) {
                return appVersion;
            }
            return "";
        }

        @JavascriptInterface
        public String checkAndroidVersion() {
            String version = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
            return "";
        }

        @JavascriptInterface
        public String getType() {
            // Always returns "1".
            return "1";
        }

        @JavascriptInterface
        public String checkAndroidVersion(String str) {
            // Same result as the no-argument overload; the argument is ignored.
            String version = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
            return "";
        }

        @JavascriptInterface
        public void clickitem(String json) {
            if (!isTrustedPage()) {
                return;
            }
            // Only isWeb == 1 opens CommonBannerActivity; other values do nothing. The extra keys,
            // including "contentTitile", must match what that activity reads.
            WebShareEntity webEntity = JSONObject.parseObject(json, WebShareEntity.class);
            if (webEntity.getIsWeb() == 1) {
                Intent intent = new Intent(mContext, CommonBannerActivity.class);
                intent.putExtra("linkUrl", webEntity.getLinkUrlString());
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                intent.putExtra("contentTitile", webEntity.getTitle());
                intent.putExtra("contentTitleImg", webEntity.getImgUrl());
                intent.putExtra("description", webEntity.getDesc());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        }

        @JavascriptInterface
        public void shareWithNativeMethod() {

        }

        @JavascriptInterface
        public void clickitemShare(String json) {
            if (!isTrustedPage()) {
                return;
            }
            // Same flow as clickitem, plus a "shareUrl" extra.
            WebShareEntity webEntity = JSONObject.parseObject(json, WebShareEntity.class);
            if (webEntity.getIsWeb() == 1) {
                Intent intent = new Intent(mContext, CommonBannerActivity.class);
                intent.putExtra("linkUrl", webEntity.getLinkUrlString());
                intent.putExtra("shareUrl", webEntity.getShareUrl());
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                intent.putExtra("contentTitile", webEntity.getTitle());
                intent.putExtra("contentTitleImg", webEntity.getImgUrl());
                intent.putExtra("description", webEntity.getDesc());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        }

        @JavascriptInterface
        public void clickitemAndroid(final String str){
            if (!isTrustedPage()) {
                return;
            }
            // Opens ContentThirdActivity with from = 1 and contentId as a String; link taps in
            // NewsyunWebViewClient use from = 2.
            WebAndroidEntity webAndroidEntity = JSONObject.parseObject(str, WebAndroidEntity.class);
            Intent intent = new Intent(mContext, ContentThirdActivity.class);
            intent.putExtra("bannerUrl", webAndroidEntity.getContentUrl());
            intent.putExtra("from", 1);
            intent.putExtra("desc",webAndroidEntity.getDesc());
            intent.putExtra("contentId",String.valueOf(webAndroidEntity.getContentId()));
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void JsgetJpushTag() {
            // Delegates to App.getInstance().getJpushTag().
            App.getInstance().getJpushTag();
        }
    }

    private class NewsyunWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            String message = "";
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
            }
            message += "是否继续浏览？";
            builder.setTitle("SSL证书错误");
            builder.setMessage(message);
            builder.setPositiveButton("继续", (dialog, which) -> {
                handler.proceed();
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                handler.cancel();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit test tells a tapped link apart from other navigations; a null result, or any
            // type other than an anchor or image anchor, is left for WebView to load.
            WebView.HitTestResult result = view.getHitTestResult();
            if (null == result)
                return false;
            int type = result.getType();
            // only links tapped by the user are handled here
            if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                return false;

            // 如果是.jhtml或者.html也需要自行处理webview, 不要用webview打开，故将其替换为自己的。
            if (url.contains("newsyun")) {
                if (url.endsWith(".html") || url.endsWith(".jhtml")) {
                    // For example, a path ending in /c/12345.html splits on "/" to the last
                    // segment "12345.html", then on "." to "12345", which becomes contentId.
                    String[] split = url.split("\\/");
                    String[] split1 = split[split.length - 1].split("\\.");
                    String cid = split1[0];

                    Intent intent = new Intent(getContext(), ContentThirdActivity.class);
                    intent.putExtra("bannerUrl", url);
                    intent.putExtra("from", 2);
                    intent.putExtra("contentId", cid);

                    startActivity(intent);
                    // Returning true stops WebView from loading the address itself.
                    return true;
                }
            }

            // Any other address is loaded normally by WebView.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs at both start and finish, so the page receives the platform values twice per
            // load.
            sendPlatFormToJs();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before anything else so isTrustedPage sees the latest started page, including
            // redirects.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
            sendPlatFormToJs();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    private boolean isTrustedPage() {
        // Both hosts must be non-null and equal. With url "" or before any page starts, pageUrl is
        // "", its host is null, and the result is false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && pageUrl != null && host.equals(Uri.parse(pageUrl).getHost());
    }

    // 传值给js
    public void sendPlatFormToJs(){
        // Calls iosOrAndroid('Android') and isPushDetail('1') on the current page.
        mWebView.loadUrl("javascript:iosOrAndroid('Android')");
        mWebView.loadUrl("javascript:isPushDetail('1')");
    }

    public void onButtonPressed(Uri uri) {
    }

}
