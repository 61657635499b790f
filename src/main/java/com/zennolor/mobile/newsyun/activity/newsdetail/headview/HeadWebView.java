/*
 * Shows a news article's static web page in a DetailWebView and reports how the load ended. After
 * setNews, processUrl builds the page URL with night-mode and font-size query parameters,
 * remembers it in myUrl and loads it. The WebViewClient then posts a WebLoadFinish event through
 * EventBus carrying code, which starts at 200 and is overwritten by an HTTP or network error on
 * that URL. The page can pass a video URL to the "Android" JavaScript bridge, which sets
 * shouldLandscape from the video's size; the WebChromeClient reads that flag to pick the
 * orientation when it moves a full-screen video into the window's decor view, and
 * onApplyWindowInsets reads it to pad that view. The host forwards onResume, onPause and onDestroy
 * to the web view.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail.headview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.eventbus.WebLoadFinish;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.WebViewUtils;
import com.zennolor.mobile.newsyun.view.DetailWebView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;

public class HeadWebView extends RelativeLayout
{
    private DetailWebView web;
    private News news;
    private Activity mActivity;

    /**
     * Non-null only while a full-screen video view is attached to the decor view; the show and
     * hide callbacks check it to refuse a second show and to ignore a hide when nothing is shown.
     */
    public View mCustomView;    //视频view
    /**
     * Kept from onShowCustomView and told the view is hidden once onHideCustomView has removed it.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;  //横竖屏切换


    /**
     * Set by the bridge or by the first-frame load. It stays false, meaning portrait, until a
     * video's width is found to exceed its height, and it is read when a video goes full screen
     * and when insets are applied.
     */
    private boolean shouldLandscape = false;

    /**
     * Null until processUrl runs. Callbacks only count a URL that contains this string, so errors
     * on images or other subresources are not reported as page failures.
     */
    private String myUrl;  //webview加载要跟这个做区分

    private RelativeLayout mRootView;

    public WebChromeClient client;

    /**
     * Status sent with WebLoadFinish: 200 once a load starts, otherwise the HTTP status, or 500
     * for a network error on the page URL.
     */
    private int code;

    public HeadWebView(Activity activity) {
        this(activity, null);
    }

    public HeadWebView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, 0);
    }

    public HeadWebView(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        mActivity = activity;
        initView();
    }

    /**
     * processUrl does nothing while news is null, so this must be called first.
     */
    public void setNews(News news) {
        this.news = news;
    }

    /**
     * Example: a dark skin and the large text setting give contentStaticPage plus
     * ?platform=Android&closeDL&night=true&fontsize=big, and a font setting matching neither
     * constant stays small. code is reset to 200 so a new load counts as a success until an error
     * callback says otherwise.
     */
    public void processUrl() {
        if (news != null) {
            String night = "false";
            //判断是否是暗黑模式
             if (SkinInfo.getInstance().isDark(mActivity)) {
                night = "true";
            }


            String fontSize = "small";
            if (MySpUtils.getFontSize(mActivity) == BuildConfig.BIG_TEXT_MAGN) {
                fontSize = "middle";
            }
            if (MySpUtils.getFontSize(mActivity) == BuildConfig.LARGE_TEXT_MAGN) {
                fontSize = "big";
            }
            String url = news.getContentStaticPage() + "?platform=Android&closeDL&night=" + night + "&fontsize=" + fontSize;
            myUrl = url;
            web.loadUrl(url);
            code = 200;
        }


    }

    /**
     * With a non-null root, inflate attaches the layout to this view and returns this view itself,
     * so mRootView is this HeadWebView. The bridge is added before any page loads so the page's
     * script can find the Android object.
     */
    private void initView() {
        mRootView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.detail_webview, this);
        web = mRootView.findViewById(R.id.web);
        // Fully transparent, so the layout behind shows through until the page paints.
        web.setBackgroundColor(Color.TRANSPARENT);
        web.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void onVideoUrlReceived(String videoUrl){
                if (!TextUtils.isEmpty(videoUrl)) {
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        String width;
                        String height;
                        try {
                            retriever.setDataSource(videoUrl,new HashMap<>());
                            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        } finally {
                            // Released in finally so the retriever is freed even when
                            // setDataSource or extraction throws.
                            retriever.release();
                        }

                        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                            try {
                                int videoWidth = Integer.parseInt(width);
                                int videoHeight = Integer.parseInt(height);
                                if (videoWidth > 0 && videoHeight > 0) {
                                    // Equal width and height count as portrait.
                                    shouldLandscape = videoWidth > videoHeight;
                                } else {
                                    loadVideoFirstFrame(videoUrl);
                                }
                            } catch (Exception e) {
                                Log.e("WebView", "视频宽高出现了非数字");
                                e.printStackTrace();
                                loadVideoFirstFrame(videoUrl);
                            }
                        } else {
                            loadVideoFirstFrame(videoUrl);
                        }
                    } catch (Exception e) {
                        Log.e("WebView", "读取视频metadata出现问题");
                        e.printStackTrace();
                        loadVideoFirstFrame(videoUrl);
                    }
                }
            }
        }, "Android");
        initWebView();
    }

    private void initWebView() {

        // A static setting, so it turns off content debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);

        WebSettings settings = web.getSettings();    //设置WebView属性
        //下面这是正确的ua
        String UA = settings.getUserAgentString();
        settings.setUserAgentString(WebViewUtils.getCommonUA(UA));
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        // Each load goes to the network instead of reusing a cached copy of the page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDisplayZoomControls(false);
        // Lets an https page still load some http content, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setSupportMultipleWindows(false);
        setWebviewClient(mActivity);
        setWebChromeClient(mActivity);

    }

    public void setWebviewClient(Activity activity) {
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                //根据业务需求处理url
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Matching with contains also accepts a finished URL that extends the page URL.
                // The delayed event reads code and news when it fires, not when it is posted. When
                // code is no longer 200, an error callback has already posted its own event, so
                // none is posted here. jsEvaluate runs on every finish of the page URL, whatever
                // the code.
                if (url.contains(myUrl)) {
                    //网页加载完毕
                    if (code == 200) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new WebLoadFinish(code, news.getContentStaticPage()));
                            }
                        }, 500);
                    }
                    WebViewUtils.jsEvaluate(view);
                }
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                //此方法在6.0以上才能使用
                if (request.getUrl().toString().contains(myUrl)) {
                    // Posts at once with the server's status, for example 404; the later
                    // onPageFinished then sees a code other than 200 and posts nothing more.
                    code = errorResponse.getStatusCode();
                    EventBus.getDefault().post(new WebLoadFinish(code, news.getContentStaticPage()));
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                //此方法在6.0以上才能使用
                if (request.getUrl().toString().contains(myUrl)) {
                    // Network failures carry no HTTP status, so they are reported as 500.
                    code = 500;
                    EventBus.getDefault().post(new WebLoadFinish(code, news.getContentStaticPage()));
                }
            }
        });
    }

    public void setWebChromeClient(Activity activity) {
        client = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }


            /**
             * 视频播放相关的方法
             */

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view may be shown at a time; a second request is refused by
                // hiding it at once through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // Uses whatever shouldLandscape holds at this moment; if the bridge or the
                // first-frame load has not finished yet, the video opens in portrait.
                if (shouldLandscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // The page is hidden behind the full-screen view and made visible again in
                // onHideCustomView.
                web.setVisibility(INVISIBLE);
                FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
                // 隐藏状态栏，导航栏
                decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | SYSTEM_UI_FLAG_IMMERSIVE
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LOW_PROFILE);
                // The black fill keeps areas the video does not cover dark, and making the view
                // clickable stops touches from passing through to the page beneath.
                view.setBackgroundColor(activity.getColor(R.color.black));
                view.setClickable(true);
                decorView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // Kept so onHideCustomView can remove this exact view and signal this callback.
                mCustomView = view;
                mCustomViewCallback = callback;
            }


            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                } else {
                    // Undoes onShowCustomView: it releases the forced orientation, clears the
                    // fullscreen window flag, shows the system bars again, and detaches the view
                    // before telling the WebView it is hidden.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.getWindow().setAttributes(attrs);
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                    FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

                    decorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);

                    decorView.removeView(mCustomView);
                    mCustomView = null;
                    mCustomViewCallback.onCustomViewHidden();

                    web.setVisibility(VISIBLE);
                }
            }
        };
        // Also kept in the public client field, so other code can reach the same instance.
        web.setWebChromeClient(client);
    }

    /**
     * Fallback when the metadata gives no usable size: it loads the URL as a bitmap through
     * ImageLoadUtil and compares the frame's width and height, and a failed load means portrait.
     * The result arrives asynchronously, so shouldLandscape may change after a video is already
     * full screen.
     */
    public void loadVideoFirstFrame(String videoUrl) {
        ImageLoadUtil.getImageBitmap(mActivity, videoUrl, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int videoWidth = resource.getWidth();
                int videoHeight = resource.getHeight();
                shouldLandscape = videoWidth > videoHeight;
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                shouldLandscape = false;
            }
        });
    }

    public void setTextSize(String info) {
        // Calls the page's own setFontSize script function on the loaded page without reloading
        // it, so the page must define that function. info is inserted inside single quotes as
        // given.
        web.loadUrl(String.format("javascript:setFontSize('%s')", info));
    }

    public void setSkin(String night) {
        // Same mechanism, calling the page's setNight function.
        web.loadUrl(String.format("javascript:setNight('%s')", night));
    }

    public void onResume() {
        // pauseTimers in onPause stops JavaScript timers for every WebView in the process, so this
        // resumeTimers call must pair with it.
        web.onResume();
        web.resumeTimers();
    }

    public void onPause() {
        web.onPause();
        web.pauseTimers();
    }


    public void onDestroy() {
        // The web view must not be used after destroy, so no other method of this class should run
        // afterwards.
        web.destroy();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final int left = insets.getSystemWindowInsetLeft();
        // In landscape the top and bottom insets are dropped so the video fills the height, while
        // the left and right insets are always applied. Only the full-screen video view is padded,
        // and only while it is shown.
        final int paddingTop = shouldLandscape ? 0 : insets.getSystemWindowInsetTop();
        final int right = insets.getSystemWindowInsetRight();
        final int paddingBottom = shouldLandscape ? 0 : insets.getSystemWindowInsetBottom();

        if (mCustomView != null) {
            mCustomView.setPadding(
                    left,
                    paddingTop,
                    right,
                    paddingBottom
            );
        }
        return super.onApplyWindowInsets(insets);
    }
}
