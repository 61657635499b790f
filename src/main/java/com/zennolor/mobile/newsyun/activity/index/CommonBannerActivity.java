/*
 * Shows a web page full screen inside a caching WebView and links it to native features. The
 * launching Intent's "bannerfrom" extra decides which extras fill the page URL, title, image and
 * description, and which buttons stay visible. processLogic then loads linkUrl. Two nested client
 * classes watch the page. The WebViewClient records the latest navigated URL in strRedirectUrl and
 * sends some article links to another screen. The WebChromeClient drives the progress bar,
 * full-screen video and file choosers. A file choice passes through four steps (the request, a
 * permission check, a camera or picker launch, then onActivityResult), which share the callback
 * fields, the code field and mCameraPhotoPath.
 */
package com.zennolor.mobile.newsyun.activity.index;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zennolor.mobile.newsyun.Interface.IcomBannerCamera;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.WebShareEntity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.utils.AnalyticsUtil;
import com.zennolor.mobile.newsyun.utils.CheckPhoneType;
import com.zennolor.mobile.newsyun.utils.ImageFilePath;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.ShareUtil;
import com.zennolor.mobile.newsyun.view.PictureDialog;
import com.zennolor.mobile.newsyun.view.ShareDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ren.yale.android.cachewebviewlib.CacheWebView;
import ren.yale.android.cachewebviewlib.WebViewCache;

/**
 * Implements IcomBannerCamera, whose comBannerCamera takes a numeric choice of 1, 2 or 3 that the
 * inline labels mark as photo, cancel and record.
 */
public class CommonBannerActivity extends NewsyunBaseActivity implements View.OnClickListener, IcomBannerCamera{
    private final static String TAG = CommonBannerActivity.class.getSimpleName();
    /**
     * Source tag from the Intent. When it is null or empty, processBaseData takes the
     * plain-content branch. processShare compares it with TextUtils.equals, so a null tag falls
     * through to its last branch.
     */
    private String bannerFrom;
    private String contentUrl;
    private String contentId;
    private TextView title;
    private LinearLayout ll_yao_common_backhome;
    private CacheWebView mWebView;
    private LinearLayout ivBannerShare;
    /**
     * Filled from Intent extras. linkUrl is the page that processLogic loads and is also the
     * fallback link when sharing.
     */
    private String linkUrl,contentTitile,contentTitleImg,contentDesc;
    /**
     * Set only for the city-service source. processShare uses cityName followed by serviceName as
     * the title when titleFromCityPage is empty.
     */
    private String imgUrlFromCityPage,titleFromCityPage,serviceName,cityName;
    /**
     * Last URL passed to shouldOverrideUrlLoading. The close button and processShare take a
     * non-empty value to mean the user moved inside the page, and the close button clears it after
     * one goBack.
     */
    private String strRedirectUrl;
    /**
     * Read only for main-page and city banners. When it is non-empty, processShare shares it ahead
     * of every other link.
     */
    private String shareUrl;
    /**
     * These four share fields are filled by the page through clickitem when isWeb is 1.
     * processShare uses them only when the last navigated URL contains isShareHomePage=NO.
     */
    private String sharelinkUrl;
    private String shareContentTitile;
    private String sharecontentTitleImg;
    private String sharedescription;
    private ProgressBar mProgressBar;
    /**
     * Request code for camera capture and video recording, whose results go to mFilePathCallback.
     * It differs from FILECHOOSER_RESULTCODE (2), which lets onActivityResult tell the two
     * callback styles apart.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    private String saveImgUrl;
    @Override
    protected int setContentLayoutId() {
        return  R.layout.activity_banner_layout;
    }

    @Override
    protected void initView() {
        // The full-screen window flag hides the status bar for the whole screen. Full-screen video
        // later changes the decor view's system UI flags on top of this.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        title = (TextView) findViewById(R.id.title);
        ivBannerShare = (LinearLayout)findViewById(R.id.ll_web_share);
        ivBannerShare.setOnClickListener(this);
        mWebView = (CacheWebView)findViewById(R.id.newsyun_common_webview);
        findViewById(R.id.activity_common_detail_close_iv).setOnClickListener(this);
        ll_yao_common_backhome = (LinearLayout)findViewById(R.id.ll_yao_common_backhome);
        ll_yao_common_backhome.setOnClickListener(this);
        WebSettings setting = mWebView.getSettings();
        // 支持javascript
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setAllowFileAccess(true);
        // 设置可以支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setUseWideViewPort(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应屏幕
        setting.setLoadWithOverviewMode(true);
        // Lets page media start without a tap from the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setting.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= 21){
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 16 both file-URL access setters can be called directly. Below that, only the
        // universal-access setter is tried.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setting.setAllowUniversalAccessFromFileURLs(false);
            setting.setAllowFileAccessFromFileURLs(false);
        }else {
            // Older versions only reach the setter through reflection.
            try {
                Method deprecatedMethod = setting.getClass().getMethod("setAllowUniversalAccessFromFileURLs",
                        Boolean.TYPE);
                if (deprecatedMethod != null) {
                    deprecatedMethod.invoke(setting, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Page scripts reach the bridge object as window.AndroidFunction. On API 17 and later,
        // only methods marked @JavascriptInterface can be called from JavaScript.
        JavaScriptInterface jsi = new JavaScriptInterface(this);
        mWebView.addJavascriptInterface(jsi, "AndroidFunction");
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);// 开启 DOM storage API
        setting.setDatabaseEnabled(true);//开启 access data
        setting.setAppCacheEnabled(true);//开启 cache
        // The cache directory is a webview folder under the app's external cache dir. The two size
        // arguments are 1024*1024*100 = 104857600 bytes and 1024*1024*10 = 10485760 bytes.
        File webcachedir = new File(getExternalCacheDir(),"webview");
        CacheWebView.getCacheConfig().init(this, webcachedir.getAbsolutePath(), 1024 * 1024 * 100, 1024 * 1024 * 10)
                .enableDebug(true);
        mWebView.setCacheStrategy(WebViewCache.CacheStrategy.FORCE);
    }

    @Override
    protected void setListenerEvent() {
        // Both clients are inner classes, so they read and write this screen's fields, such as
        // strRedirectUrl, mFilePathCallback, code and the progress bar.
        mWebView.setWebViewClient(new NewsyunWebViewClient());
        mWebView.setWebChromeClient(new NewsyunWebChromeClient(this));
    }

    @Override
    protected void processBaseData() {
        // A missing or empty bannerfrom takes the first branch: it reads the generic content
        // extras and hides the share button.
        bannerFrom = getIntent().getStringExtra("bannerfrom");
        if(TextUtils.isEmpty(bannerFrom)){
            contentUrl =  getIntent().getStringExtra("contentUrl");
            linkUrl = getIntent().getStringExtra("linkUrl");
            contentId = getIntent().getStringExtra("contentId");
            contentTitile = getIntent().getStringExtra("contentTitile");
            contentTitleImg = getIntent().getStringExtra("contentTitleImg");
            contentDesc = getIntent().getStringExtra("contentDesc");
            findViewById(R.id.ll_web_share).setVisibility(View.GONE);
        }else {
            //获取intent传递的值

            if(bannerFrom.equals(NewsyunConstant.JPUSH_BANNER_TYPE)){
                contentId = getIntent().getStringExtra("contentId");
                linkUrl = getIntent().getStringExtra("linkUrl");

            }else if (bannerFrom.equals(NewsyunConstant.NEWSYUN_COPYRIGHT_TYPE)){
                linkUrl = getIntent().getStringExtra("linkUrl");
                ll_yao_common_backhome.setVisibility(View.GONE);
                title.setText("关于我们");
                findViewById(R.id.ll_web_share).setVisibility(View.GONE);
            }else if (bannerFrom.equals(NewsyunConstant.NEWSYUN_CITY_SERVICE_FROM_CITY_TYPE)){
                linkUrl = getIntent().getStringExtra("linkUrl");
                titleFromCityPage = getIntent().getStringExtra("title");
                imgUrlFromCityPage = getIntent().getStringExtra("imgUrl");
                serviceName = getIntent().getStringExtra("serviceName");
                cityName = getIntent().getStringExtra("cityName");
            }else if(bannerFrom.equals(NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE)||bannerFrom.equals(NewsyunConstant.NEWSYUN_BANNER_FROM_CITY_TYPE)){
                linkUrl = getIntent().getStringExtra("linkUrl");
                contentTitile = getIntent().getStringExtra("contentTitile");
                contentTitleImg = getIntent().getStringExtra("contentTitleImg");
                // getStringExtra can replace the empty default with null. processShare checks it
                // with TextUtils.isEmpty, which treats null and empty alike.
                description = getIntent().getStringExtra("description");
                shareUrl = getIntent().getStringExtra("shareUrl");
            }else if(bannerFrom.equals(NewsyunConstant.NEWSYUN_BANNER_FROM_ADVRTISEMENT_TYPE)){
                findViewById(R.id.ll_web_share).setVisibility(View.GONE);
                linkUrl = getIntent().getStringExtra("linkUrl");
            }else if(bannerFrom.equals(NewsyunConstant.NEWSYUN_CONTENT_ADVERTISEMENT_TYPE)){
                findViewById(R.id.ll_web_share).setVisibility(View.GONE);
                linkUrl = getIntent().getStringExtra("linkUrl");
            }else {
                contentUrl =  getIntent().getStringExtra("contentUrl");
                linkUrl = getIntent().getStringExtra("linkUrl");
                contentId = getIntent().getStringExtra("contentId");
                contentTitile = getIntent().getStringExtra("contentTitile");
                contentTitleImg = getIntent().getStringExtra("contentTitleImg");
                description = getIntent().getStringExtra("description");
                contentDesc = getIntent().getStringExtra("contentDesc");
            }
            // Null URLs are turned into empty strings here, so a missing linkUrl extra becomes an
            // empty string before processLogic loads it.
            if(contentUrl == null) {
                contentUrl = "";
            }
            if(linkUrl == null) {
                linkUrl = "";
            }
        }
    }

    @Override
    protected void processLogic() {
        // Loads the URL chosen by processBaseData, so processBaseData must already have set
        // linkUrl.
        mWebView.loadUrl(linkUrl);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_common_detail_close_iv:

                // Close acts as a back button only when the page has history and a navigation was
                // recorded. Example: the user is on page A, taps a link to B, then presses close
                // and goes back to A with strRedirectUrl cleared. A second press closes the
                // screen, unless another link was followed in between.
                if (mWebView != null && mWebView.canGoBack() && !TextUtils.isEmpty(strRedirectUrl)) {
                    mWebView.goBack();
                    strRedirectUrl = "";
                } else {
                    finish();
                }
                break;
            case R.id.ll_web_share:
                processShare();
                break;
            case R.id.ll_yao_common_backhome :
                // Back-home opens NewMainActivity and closes this screen.
                startActivity(new Intent(this,NewMainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void comBannerCamera(int num) {
        switch (num){
            case  1://拍照获得
                // Photo capture starts only if an app can handle ACTION_IMAGE_CAPTURE. The result
                // comes back under INPUT_FILE_REQUEST_CODE into mFilePathCallback.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        // This extra carries the bare path that createImageFile just stored,
                        // before the file: prefix is added below.
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                    } catch (Exception ex) {
                        Log.e("WebViewSetting", "Unable to create Image File", ex);
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The saved path gains a file: scheme, so a "<storage>/tmp.png" target
                        // becomes "file:<storage>/tmp.png". Uri.parse in onActivityResult then
                        // yields a file Uri.
                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        // EXTRA_OUTPUT tells the camera app to write into the fixed tmp.png. The
                        // result Intent can then have no data, and onActivityResult falls back to
                        // mCameraPhotoPath.
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                startActivityForResult(takePictureIntent, INPUT_FILE_REQUEST_CODE);
                break;
            case  2://取消
                // Answers the pending chooser with no files and drops the reference, so the page's
                // file input finishes and a later request starts fresh.
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
                break;
            case  3://录制
                Intent takeVideoIntent = new Intent();
                takeVideoIntent.setAction("android.media.action.VIDEO_CAPTURE");
                takeVideoIntent.addCategory("android.intent.category.DEFAULT");
                // createVideoFile sets mCameraPhotoPath with a file: prefix before this Intent
                // starts, so a result with no data still maps to the video's Uri.
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createVideoFile()));
                startActivityForResult(takeVideoIntent, INPUT_FILE_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void doAfterPermission() {
         Intent i;
        switch (code){
            case ANDROID_L_BLOW:
                // The older path opens a system picker limited to images and videos. The result
                // returns under FILECHOOSER_RESULTCODE and goes to mUploadMessage.
                i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(Intent.createChooser(i,"Image Chooser"), FILECHOOSER_RESULTCODE);
                break;
            case ANDROID_L_UP:
                // The newer path also needs camera permission before PictureDialog appears. If
                // hasPermission returns false, nothing is shown here and mFilePathCallback is not
                // answered at this point.
                if (hasPermission(1, Manifest.permission.CAMERA)) {
                    PictureDialog rt = new PictureDialog(this,this);
                    rt.show();
                }
                break;
            default:
                System.out.println("未知错误");
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == FILECHOOSER_RESULTCODE){
            if(null == mUploadMessage){
                return;
            }
            // A cancelled or empty result becomes null. The callback is still called with it, so
            // the page's chooser completes.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (result != null) {
                String imagePath = ImageFilePath.getPath(this, result);
                if (!TextUtils.isEmpty(imagePath)) {
                    result = Uri.parse("file:///" + imagePath);
                }
            }
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }else if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // A capture written through EXTRA_OUTPUT can return no Intent, so the saved
                // mCameraPhotoPath supplies the Uri. A result that does carry data supplies its
                // data string instead.
                if (data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCameraPhotoPath != null) {
                        results = new Uri[] { Uri.parse(mCameraPhotoPath) };
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[] { Uri.parse(dataString) };
                    }
                }
            }
            // Delivered even as null (cancel or failure), then cleared so the next request does
            // not reuse it.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }else if (resultCode == 10008) {
            setResult(10008);
            finish();
        }
    }

    /**
     * Keeps the context only to cast it to AppCompatActivity for window and orientation calls. It
     * is built with this screen itself.
     */
    private class NewsyunWebChromeClient  extends WebChromeClient {
        Context context;
        private FrameLayout mFlFullScreen;// 全屏时视频加载view

        public NewsyunWebChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. The bar takes each partial value and is hidden once
            // loading reaches 100.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                mProgressBar.setProgress(newProgress);
            }
        }
        /**
         * The WebView calls this on Android 5.0 and later when a page's file input is used.
         * Returning true tells it this code will answer filePathCallback.
         */
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(TAG, "onShowFileChooser");
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            // code must be set before the permission check, because doAfterPermission reads it to
            // pick the newer, dialog-based path.
            code = ANDROID_L_UP;
            if (hasPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doAfterPermission();
            }
            return true;
        }
        /**
         * The three openFileChooser overloads cover WebView builds before 5.0. The shorter ones
         * pass null for the missing arguments and end in the three-argument form, which stores the
         * single-Uri callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d(TAG, "openFileChooser1");
            openFileChooser(uploadMsg, null);
        }
        public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
            Log.d(TAG, "openFileChooser2");
            openFileChooser(uploadMsg, acceptType,null);
        }
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(TAG, "openFileChooser3");
            mUploadMessage = uploadMsg;
            // Marks the older path, so doAfterPermission opens the plain content picker instead of
            // PictureDialog.
            code = ANDROID_L_BLOW;
            if (hasPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doAfterPermission();
            }
        }
        // 视频播放全屏
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mLocalCustomViewCallback;
        // 全屏前的oritantion
        private int mOriginalOrientation;
        // 全屏前的systemUi
        private int mOriginalSystemUiVisibility;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a video is already full screen hides the current one and
            // returns, instead of swapping views.
            if (mCustomView != null) {
                onHideCustomView();
                return;
            }
            mCustomView = view;
            //设置全屏
            mOriginalSystemUiVisibility = ((AppCompatActivity) context).getWindow().getDecorView().getSystemUiVisibility();
            mOriginalOrientation =((AppCompatActivity) context).getRequestedOrientation();
            mLocalCustomViewCallback = callback;
            // The video view goes into this screen's full_screen FrameLayout, filling it on a
            // black background. Immersive flags then hide the system bars.
            mFlFullScreen = (FrameLayout) findViewById(R.id.full_screen);
            mFlFullScreen.setVisibility(View.VISIBLE);
            mFlFullScreen.setBackgroundColor(getResources().getColor(R.color.black));
            //拿到view容器
            mFlFullScreen.addView(mCustomView,new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            ((AppCompatActivity) context).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);

        }
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // Delegates to the two-argument form, so requestedOrientation is not applied.
            onShowCustomView(view, callback);
        }
        @Override
        public void onHideCustomView() {
            //还原当前界面
            mFlFullScreen.removeView(mCustomView);
            mFlFullScreen.setVisibility(View.GONE);
            mCustomView = null;
            //恢复状态栏
            ((AppCompatActivity) context).getWindow().getDecorView().setSystemUiVisibility(mOriginalSystemUiVisibility);
            // 释放
            mLocalCustomViewCallback.onCustomViewHidden();
            mLocalCustomViewCallback = null;
        }
        /** 视频播放相关的方法 **/
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once into the field mVideoProgressView and reused for every later video on
            // this screen.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                mVideoProgressView = inflater.inflate(R.layout.video_progress, null);
            }
            return mVideoProgressView;
        }
        @Override
        public Bitmap getDefaultVideoPoster() {
            return mDefaultVideoPoster;
        }
    }
    private View mVideoProgressView;
    private Bitmap mDefaultVideoPoster;
    /**
     * Handles page events: SSL errors, link interception, and telling the page which platform it
     * runs on when a load starts and finishes.
     */
    private class NewsyunWebViewClient extends WebViewClient {
        //处理 SSL 证书错误
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Shows a dialog naming the primary SSL error and waits for the user. The load stays
            // paused until the dialog calls proceed or cancel. Example: an expired certificate
            // gives the expired-certificate text followed by the question about continuing.
            AlertDialog.Builder builder = new AlertDialog.Builder(CommonBannerActivity.this);
            int errorCode = error.getPrimaryError();
            String errorMessage;
            switch (errorCode) {
                case SslError.SSL_EXPIRED :
                    errorMessage="证书已经过期。";
                    break;
                case SslError.SSL_IDMISMATCH:
                    errorMessage="站点名和证书不匹配。";
                    break;
                case SslError.SSL_NOTYETVALID:
                    errorMessage="证书没有验证。";
                    break;
                case SslError.SSL_UNTRUSTED:
                    errorMessage="网站证书没有可信任的发行者。";
                    break;
                default:
                    errorMessage="SSL证书错误：";
                    break;
            }
            // The question is added after each case's text, so every message ends with it.
            errorMessage+="是否继续浏览？";
            builder.setTitle("SSL证书错误");
            builder.setMessage(errorMessage);
            builder.setPositiveButton("继续", (dialogInterface, i) -> handler.proceed());
            builder.setNegativeButton("取消", (dialogInterface, i) -> handler.cancel());
            builder.create().show();
        }



        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL that reaches this method is recorded, including ones the WebView goes on
            // to load itself after false is returned. processShare and the close button read it.
            strRedirectUrl = url;
            final WebView.HitTestResult webViewHitTestResult =
                    view.getHitTestResult();
            // A URL can be diverted only when the last hit test reports a link or an image link.
            // Other hit types fall through to return false, and the WebView loads the URL itself.
            if (webViewHitTestResult != null) {
                int type = webViewHitTestResult.getType();
                switch (type) {
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE :
                    case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE :
                        //判断域名
                        if (url.contains("newsyun")) {
                            //判断url是否为html后缀
                            if (url.endsWith(".html")||url.endsWith(".jhtml")) {
                                String[] split = url.split("\\/");
                                String id = split[split.length-1];
                                //截取并丢掉后缀
                                id = id.split("\\.")[0];
                                // Matching article links open in ContentThirdActivity with the
                                // full URL, from=2 and the id. Returning true stops this WebView
                                // from loading them.
                                Intent intent = new Intent(CommonBannerActivity.this, ContentThirdActivity.class);
                                intent.putExtra("bannerUrl",url);
                                intent.putExtra("from",2);
                                intent.putExtra("contentId",id);
                                startActivity(intent);
                                return true;
                            }
                        }
                        break;
                    default :
                        break;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // sendPlatFormToJs also runs in onPageStarted, so the page receives the call twice for
            // each load.
            sendPlatFormToJs();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            sendPlatFormToJs();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


    }

    /**
     * 向js传值
     */
    public void sendPlatFormToJs() {
        // Calls the page's iosOrAndroid function by loading a javascript: URL, here
        // javascript:iosOrAndroid('Android'). This has an effect only if the page defines that
        // function.
        String value = "Android";
        String url = "javascript:iosOrAndroid('"+value+"')";
        mWebView.loadUrl(url);
    }
    /**
     * Single-Uri callback for the older chooser, answered in the FILECHOOSER_RESULTCODE branch.
     */
    private ValueCallback<Uri> mUploadMessage;//android < 5.0
    /**
     * Multi-Uri callback for the newer chooser, answered by INPUT_FILE_REQUEST_CODE results or by
     * the cancel choice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;//android >= 5.0
    /** Bridging Java Methods START **/
    public class JavaScriptInterface{
        Context mContext;
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public String checkLogInStatus() {
            //JS调用此方法判断用户是否已经登录，返回值为布尔值字符串。（true：已经登录；false：没有登录）。
            if (TextUtils.isEmpty(App.getUser_2().getUserId())){
                return String.valueOf(false);
            }else {

                return String.valueOf(true);
            }
        }

        @JavascriptInterface
        public  String logInStatus(String value) {
           // Same check as checkLogInStatus. The value argument is not read.
           if (TextUtils.isEmpty(App.getUser_2().getUserId())){
                return String.valueOf(false);
            }else {
                return String.valueOf(true);
            }
        }
        @JavascriptInterface
        public String getPhoneSystemInfo(){
            // Returns the result of CheckPhoneType.isEmui() as the text true or false.
            return String.valueOf(CheckPhoneType.isEmui());
        }
        @JavascriptInterface
        public String checkAndroidVersion(){
            // Sends an empty string when RELEASE is empty. The overload below ignores its
            // parameter and returns the same value.
            String versionInfo = android.os.Build.VERSION.RELEASE;
            return TextUtils.isEmpty(versionInfo)?"":versionInfo;
        }

        @JavascriptInterface
        public String checkAndroidVersion(String strParam){
            String versionInfo = android.os.Build.VERSION.RELEASE;
            return TextUtils.isEmpty(versionInfo)?"":versionInfo;
        }
        @JavascriptInterface
        public String checkAppVersion() {
            //JS调用此方法判断能否获取当前app版本信息，返回值为布尔值字符串
            String appVersion = NewsyunUtils.getAppVersion(mContext);
            if (TextUtils.isEmpty(appVersion)){
                return String.valueOf(false);
            }else {

                return String.valueOf(true);
            }
        }
        @JavascriptInterface
        public  String getAppVersion(String strParam) {
            String appVersion = NewsyunUtils.getAppVersion(mContext);
            if (!TextUtils.isEmpty(appVersion)){
                return appVersion;
            }else {
                return "";
            }
        }
        @JavascriptInterface
        public  String getUserId() {
            //JS调用此方法获取用户id
            String userId =  App.getUser_2().getUserId();
            // Returned as is, without the empty check that the login methods apply.
            return userId;
        }
        @JavascriptInterface
        public  void shareWithNativeMethod(String jsonString) {
            if(!TextUtils.isEmpty(jsonString)){
                // A non-empty JSON string goes straight to ShareUtil.showShare, and empty input
                // does nothing.
                ShareUtil.showShare(mContext,null,null,null,jsonString,null);
            }
        }
        @JavascriptInterface
        public  void shareWithNativeMethod() {
            // The no-argument form runs processShare, which uses the fields from the Intent and
            // from clickitem.
            processShare();
        }
        @JavascriptInterface
        public void checkIsLogin(String loginStatus){
            // An empty status opens LoginActivity from the stored context. Any non-empty text,
            // even "false", does nothing.
            if (TextUtils.isEmpty(loginStatus)) {
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent1);
            }
        }
        @JavascriptInterface
        public  void JsgetJpushTag() {
            App.getInstance().getJpushTag();
        }
        @JavascriptInterface
        public void clickitem(String jsonString){
            // Parses the JSON with fastjson into WebShareEntity. Only an isWeb of 1 stores the
            // title, link, image and description that processShare uses later.
            WebShareEntity webEntity = JSONObject.parseObject(jsonString, WebShareEntity.class);
            if (webEntity.getIsWeb()==1){
                sharelinkUrl = webEntity.getLinkUrlString();
                shareContentTitile = webEntity.getTitle();
                sharecontentTitleImg = webEntity.getImgUrl();
                sharedescription = webEntity.getDesc();
            }
        }
    }

    /**拍照拍视频**/
     private static final int FILECHOOSER_RESULTCODE = 2;
     /**
      * Path of the last capture target, set by createImageFile, comBannerCamera and
      * createVideoFile. onActivityResult reads it when a capture returns no data.
      */
     private String mCameraPhotoPath;
    /**
     * Reuses one fixed tmp.png in the external storage root, so each photo replaces the last. An
     * IOException from createNewFile is printed, and the File is still returned.
     */
    private File createImageFile() {
        String picUrl = "tmp.png";
        File mediaFile = new File(Environment.getExternalStorageDirectory()+"/",picUrl);
        mCameraPhotoPath = mediaFile.getAbsolutePath();
        if(!mediaFile.exists()){
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mediaFile;
    }
    /**
     * Same pattern with tmp.mp4, except that the stored path already carries the file: prefix.
     */
    private File createVideoFile(){
        String picUrl = "tmp.mp4";
        File mediaFile = new File(Environment.getExternalStorageDirectory()+"/",picUrl);
        mCameraPhotoPath = "file:" + mediaFile.getAbsolutePath();
        if(!mediaFile.exists()){
            try {
                mediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mediaFile;
    }
    /**
     * Records which chooser path is waiting. It is 0 until a chooser callback sets one of the two
     * constants below, and a 0 reaches the default case of doAfterPermission.
     */
    private int code = 0;
    private final int ANDROID_L_BLOW = 0x1388;
    private final int ANDROID_L_UP = 0x1389;
    /**
     * Starts empty and may be replaced by the Intent's description extra. When it is empty, the
     * last branch of processShare uses contentDesc instead.
     */
    private String description ="";

    /**
     * 分享间操作
     */
    private void processShare() {
        // City-service shares use the page's title, or cityName plus serviceName when that title
        // is empty, and put HttpConstants.YAO_HOST_IP in front of the image path.
        if(TextUtils.equals(bannerFrom, NewsyunConstant.NEWSYUN_CITY_SERVICE_FROM_CITY_TYPE)){
            ShareDialog shareDialog = new ShareDialog(this,
                    TextUtils.isEmpty(titleFromCityPage) ? cityName + serviceName : titleFromCityPage,
                    linkUrl, null,
                    HttpConstants.YAO_HOST_IP + imgUrlFromCityPage, null);
            shareDialog.show();
        } else if (TextUtils.equals(bannerFrom, NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE) || TextUtils.equals(bannerFrom, NewsyunConstant.NEWSYUN_BANNER_FROM_CITY_TYPE)) {
                if(!TextUtils.isEmpty(shareUrl)){
                    new ShareDialog(this, contentTitile, shareUrl, null, contentTitleImg, description).show();
                }else {
                    // Example: shareUrl is empty, clickitem has set sharelinkUrl, and
                    // strRedirectUrl ends in ?isShareHomePage=NO, so the page-supplied fields are
                    // shared. Without that marker, the banner's own title is shared with linkUrl.
                    if (!TextUtils.isEmpty(sharelinkUrl) && !TextUtils.isEmpty(strRedirectUrl) && strRedirectUrl.contains("isShareHomePage=NO")) {
                        new ShareDialog(this, shareContentTitile, sharelinkUrl, null, sharecontentTitleImg, sharedescription).show();
                    } else {
                        new ShareDialog(this, contentTitile, !TextUtils.isEmpty(strRedirectUrl) && strRedirectUrl.contains("isShareHomePage=NO") ? strRedirectUrl : linkUrl, null, contentTitleImg, description).show();
                    }
                }
        }else {
            // Other sources share linkUrl unless the last navigated URL contains
            // isShareHomePage=NO. contentId is passed as text, so a null id becomes the string
            // "null".
            String tempDescription = TextUtils.isEmpty(description) ? contentDesc : description;
            new ShareDialog(this, contentTitile,
                    TextUtils.isEmpty(strRedirectUrl) ? linkUrl :
                        (strRedirectUrl.contains("isShareHomePage=NO")?strRedirectUrl:linkUrl),
                    String.valueOf(contentId),
                    contentTitleImg, tempDescription).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.loadUrl("about:blank");// clear before webview destroy (optional)
        // Reports contentId, contentUrl and the value 2 to AnalyticsUtil. As above, String.valueOf
        // turns a null id into the text "null".
        AnalyticsUtil.getInstance().updata(String.valueOf(contentId),contentUrl,2);
        // resumeTimers acts on the JavaScript timers of every WebView in the process, not only
        // this one. It runs before destroy releases this WebView.
        mWebView.resumeTimers();
        mWebView.destroy();
    }

}
