/*
 * A FrameLayout that inflates a WebView and a progress bar, sets up the WebView's settings in each
 * constructor, and exposes a JavaScript bridge named AndroidFunction. Through the bridge, page
 * scripts can read login state, the user id, the OS and app versions, and can start the login
 * screen or native sharing. Callers load content through loadDataWithBaseURL or the returned
 * WebView; the client setters keep each client in a field and also install it on the inner
 * WebView. Bridge methods read App.getUser_2() at call time, so they reflect the current user.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.utils.CheckPhoneType;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.ShareUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewsyunWebView extends FrameLayout{
    private WebView mWebView;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private ProgressBar mProgressBar;
    private static final String TAG = NewsyunWebView.class.getSimpleName();
    public NewsyunWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public NewsyunWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public NewsyunWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    private void initWebView(Context context){
        // Inflated with no parent and attached later by addView, so the layout root's own params
        // are dropped and FrameLayout's match-parent defaults apply.
        View mWebViewContent= LayoutInflater.from(context).inflate(R.layout.newsyun_webview_layout,null,false);
        mProgressBar=(ProgressBar)mWebViewContent.findViewById(R.id.progressbar);
        mWebView=(WebView)mWebViewContent.findViewById(R.id.webview);
        WebSettings webSettings=mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
// 这个属性设置是否使用画面内容的宽度,true的话让网页自适应屏幕宽度,false的话网页宽度就按照webview的宽度和网页的设置
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with setUseWideViewPort, overview mode zooms out so that a page wider than the
        // view first appears fitted to its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            //解决H5自动播放问题
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // From API 16 the file-URL flags are set directly; below that the setter is found by
        // reflection, and a missing method or a failed call only prints a stack trace, leaving the
        // default in place.
        if(Build.VERSION.SDK_INT>=16){
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
        }else{
            Class<?> clazz = webSettings.getClass();
            Method method = null;//利用反射机制去获得setAllowUniversalAccessFromFileURLs这个方法
            try {
                method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Page scripts reach this object as the global AndroidFunction, e.g.
        // AndroidFunction.getUserId(); on API 17 and later only methods annotated
        // @JavascriptInterface are visible to them.
        mWebView.addJavascriptInterface(new JavaScriptInterface(context), "AndroidFunction");
        addView(mWebViewContent);
    }
    public WebView getNewsyunWebView(){
        return mWebView;
    }
    public ProgressBar getNewsyunProgressBar(){
        return mProgressBar;
    }
    public void loadDataWithBaseURL(String data){
        // With a null base URL the page's origin is about:blank, so relative links in data have
        // nothing to resolve against.
        mWebView.loadDataWithBaseURL(null,data, "text/html", "utf-8", null);
    }
    public void setWebViewClient(WebViewClient webViewClient) {
        this.mWebViewClient=webViewClient;
        mWebView.setWebViewClient(webViewClient);
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.mWebChromeClient=webChromeClient;
        mWebView.setWebChromeClient(webChromeClient);
    }

    public boolean canGoBack(){
        return mWebView.canGoBack();
    }
    public void goBack(){
        if(mWebView!=null){
            mWebView.goBack();
        }
    }
    private void processShare() {

    }

    public class JavaScriptInterface{
        Context mContext;

        JavaScriptInterface(Context c){
            mContext = c;
        }
        /**
         * Bridge methods are called on a WebView background thread, not on the UI thread. A null
         * or empty status opens LoginActivity, and any other value does nothing.
         */
        @JavascriptInterface
        public void checkIsLogin(String loginStatus){
            if(TextUtils.isEmpty(loginStatus)){
                Intent intent=new Intent(mContext,LoginActivity.class);
                mContext.startActivity(intent);
            }
        }
        @JavascriptInterface
        public String logInStatus(String status){
            // The result depends only on whether the current user's id is empty: an empty id gives
            // "false", any other gives "true".
            if(TextUtils.isEmpty(App.getUser_2().getUserId())){
                return String.valueOf(false);
            }else{
                return String.valueOf(true);
            }
        }
        @JavascriptInterface
        public String checkLogInStatus(){
            if(TextUtils.isEmpty(App.getUser_2().getUserId())){
                return String.valueOf(false);
            }else{
                return String.valueOf(true);
            }
        }
        @JavascriptInterface
        public String getUserId(){
            return App.getUser_2().getUserId();
        }
        @JavascriptInterface
        public void shareWithNativeMethod(String str) {
            // An empty or null string skips sharing; otherwise str is passed as the fifth argument
            // of ShareUtil.showShare, with the other arguments null.
            if(!TextUtils.isEmpty(str)){
                ShareUtil.showShare(mContext,null,null,null,str,null);
            }
        }
        @JavascriptInterface
        public void shareWithNativeMethod() {
            processShare();
        }
        @JavascriptInterface
        public String getPhoneSystemInfo(){
            return String.valueOf(CheckPhoneType.isEmui());
        }
        @JavascriptInterface
        public String checkAndroidVersion(){
            // Returns the OS release string, or "" when it is null or empty.
            String systemVersion= Build.VERSION.RELEASE;
            if(!TextUtils.isEmpty(systemVersion)){
                return systemVersion;
            }else{
                return "";
            }
        }
        @JavascriptInterface
        public String checkAndroidVersion(String info){
            String systemVersion= Build.VERSION.RELEASE;
            if(!TextUtils.isEmpty(systemVersion)){
                return systemVersion;
            }else{
                return "";
            }
        }
        @JavascriptInterface
        public String checkAppVersion() {
            String appVersion= NewsyunUtils.getAppVersion(mContext);
            // This reports "true" or "false" for whether a version string was found, whereas
            // getAppVersion returns the string itself, or "".
            if(TextUtils.isEmpty(appVersion)){
                return String.valueOf(false);
            }else{
                return String.valueOf(true);
            }
        }
        @JavascriptInterface
        public String getAppVersion(String info) {
            String appVersion=NewsyunUtils.getAppVersion(mContext);
            if(!TextUtils.isEmpty(appVersion)){
                return appVersion;
            }else{
                return "";
            }
        }
    }

}
