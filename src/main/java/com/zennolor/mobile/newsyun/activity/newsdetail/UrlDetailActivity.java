/*
 * Shows a news item's static page in a WebView and lets the user share the loaded page. initView
 * reads the News extra, picks the dark or light theme, configures the WebView and starts loading,
 * then builds a link-share dialog and a poster dialog. Once the page has fully loaded, the more
 * button leads through the permission callbacks to the link dialog. Back navigation steps through
 * web history before closing. onResume sizes the navigation-bar spacer and resumes the WebView,
 * onPause pauses it, and onConfigurationChanged reapplies dark mode and reloads when SkinInfo's
 * dark state changes.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.share.PicShareDialog;
import com.zennolor.mobile.newsyun.dialog.share.UrlShareDialog;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.WebViewUtils;

import spa.lyh.cn.lib_utils.SPUtils;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

public class UrlDetailActivity extends BarColorActivity {

    private RelativeLayout back;
    private ImageView more;

    private News news;
    private WebView web;
    private boolean isDark;
    private WebChromeClient client;
    private UrlShareDialog urlShareDialog;
    private PicShareDialog picShareDialog;
    private View nav_bar;
    /**
     * Last navigation-bar height applied to nav_bar, later handed to the poster dialog; it stays 0
     * until the callback in onResume runs.
     */
    private int reaNavHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_web_activity);
        initView();
        // Registered as enabled, so this callback takes every back press for the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Steps back through pages visited inside the WebView first; the activity finishes
                // only when no history is left.
                if (web.canGoBack())
                    web.goBack();
                else
                    finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int barHeight, int type) {
                int navHeight;
                // 仅类型0和1保留导航栏高度
                if (type == 0 || type == 1) {
                    navHeight = barHeight;
                } else {
                    navHeight = 0;
                }
                // The same height goes to nav_bar's layout params and to reaNavHeight, so a poster
                // opened later matches the spacer. For example, barHeight 48 with type 2 sets both
                // to 0.
                ViewGroup.LayoutParams layoutParams = nav_bar.getLayoutParams();
                layoutParams.height = navHeight;
                reaNavHeight = navHeight;
                nav_bar.setLayoutParams(layoutParams);
            }
        });
        // Re-fits any share dialog that is already showing to the navigation bar each time the
        // activity resumes.
        fitDialog();
        web.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so each pause in
        // onPause is balanced by this resume on return.
        web.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web.onPause();
        web.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        web.destroy();
    }

    private void fitDialog() {
        if (urlShareDialog != null && urlShareDialog.isShowing()) {
            urlShareDialog.autoFitNavBar();
        }
        if (picShareDialog != null && picShareDialog.isShowing()) {
            picShareDialog.autoFitNavBar();
        }
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        // The page loaded below comes from this News extra's getContentStaticPage.
        news = getIntent().getParcelableExtra("news");
        // Read before the WebView is configured, because setTheme and setDarkMode both branch on
        // it, and onConfigurationChanged later compares against it.
        isDark = SkinInfo.getInstance().isDark(this);
        setTheme();
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                // Routing through the dispatcher makes the toolbar button behave like the system
                // back key, going back in web history first.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        web = (WebView) findViewById(R.id.web);
        initWebView();
        web.loadUrl(news.getContentStaticPage());
        more = (ImageView) findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits for progress 100 so that the title and URL passed to the dialogs
                // belong to the finished page; before that, only a toast appears.
                if (web.getProgress() == 100) {
                    // Asks with request code 3 and this permission name; permissionAllowed below
                    // is the override that opens the link-share dialog.
                    askForPermission(3, "android.permission.READ_EXTERNAL_STORAGE_BLOW_ANDROID_13");
                } else {
                    showToast(getString(R.string.loading_url));
                }

            }
        });

        // The more button shows only when this stored flag is true; with nothing stored, the
        // default false hides it.
        if (SPUtils.getBoolean("isAgree20220415", false, this))
            more.setVisibility(View.VISIBLE);
        else
            more.setVisibility(View.GONE);
        urlShareDialog = new UrlShareDialog(UrlDetailActivity.this, false, false, false);
        // Built while reaNavHeight is still 0, because onResume has not run yet; the poster click
        // passes the current height through setNavHeight before each show.
        picShareDialog = new PicShareDialog(UrlDetailActivity.this, reaNavHeight);
        // Listeners are attached only after both dialogs exist, since the poster handler uses both
        // of them.
        makeClickListener();
    }

    private void initWebView() {
        // 关闭WebView远程调试
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = web.getSettings();
        // The agent string starts from the WebView's default and is passed through
        // WebViewUtils.getCommonUA.
        settings.setUserAgentString(WebViewUtils.getCommonUA(settings.getUserAgentString()));
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        settings.setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);// 解除阻止加载网络图片
        // 缓存模式如下：
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDisplayZoomControls(false);
        // Compatibility mode lets some insecure subresources load on a secure page, by the
        // WebView's own rules.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // With multiple windows off, links that ask for a new window load in this same WebView.
        settings.setSupportMultipleWindows(false);
        setDarkMode(settings);

        setWebviewClient(UrlDetailActivity.this);
        setWebChromeClient(UrlDetailActivity.this);
    }

    private void setTheme() {
        if (isDark)
            setTheme(R.style.Theme_Web_dark);
        else
            setTheme(R.style.Theme_Web_light);
    }

    /**
     * On API 29 and up, force-dark follows isDark, and on API 33 and up algorithmic darkening is
     * also allowed or refused. Below 29, neither call runs and the page keeps its own colors.
     */
    private void setDarkMode(WebSettings settings) {
        if (isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                settings.setAlgorithmicDarkeningAllowed(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                settings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                settings.setAlgorithmicDarkeningAllowed(false);
            }
        }
    }

    /**
     * 自定义webviewClient
     */
    public void setWebviewClient(final Activity activity) {
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only http and https navigations get the default handling, which lets the WebView
                // load them. Any other scheme, such as tel:, returns true and is dropped without
                // opening anything.
                if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // WebViewUtils.jsEvaluate is called with the view after every finished page,
                // including pages reached through links.
                WebViewUtils.jsEvaluate(view);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        });

    }


    /**
     * 自定义webChromeClient
     */
    public void setWebChromeClient(final Activity activity) {
        // The progress callback is empty; the more button reads progress directly with getProgress
        // instead.
        client = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        };

        web.setWebChromeClient(client);
    }

    public void makeClickListener() {
        // Closes the link dialog, then opens the poster dialog with the page title, an empty
        // second argument and the current URL, but only if the poster dialog is not already
        // showing.
        urlShareDialog.setPosterClickListener(v -> {
            urlShareDialog.dismiss();
            if (picShareDialog != null && !picShareDialog.isShowing()) {
                picShareDialog.setNavHeight(reaNavHeight);
                picShareDialog.show(web.getTitle(), "",
                        web.getUrl(), null);
            }
        });
        // Puts web.getUrl() on the clipboard: the page currently displayed, which may differ from
        // the News URL after following links.
        urlShareDialog.setCopyClickListener(v -> {
            urlShareDialog.dismiss();
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(UrlDetailActivity.CLIPBOARD_SERVICE);
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("Label", web.getUrl());

            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            showToast(getString(R.string.copy_success));
        });
    }

    @Override
    public void permissionAllowed() {
        super.permissionAllowed();
        // Opens the link dialog with the page title and current URL once permission is granted;
        // the isShowing check avoids a second show on repeated grants.
        if (!urlShareDialog.isShowing())
            urlShareDialog.show(web.getTitle(), "", "", web.getUrl());
    }

    @Override
    public void permissionRejected() {
        super.permissionRejected();
        // Explains the refusal with rejectDialog unless it is already on screen.
        if (!rejectDialog.isShowing()) {
            rejectDialog.show(getString(R.string.per_title_io_reject),
                    getString(R.string.per_content_io_reject));
        }
    }

    @Override
    public void requestPermissionProceed() {
        super.requestPermissionProceed();
        // ptDialog explains the request while it is in progress; requestPermissionOver below
        // dismisses it.
        if (!ptDialog.isShowing())
            ptDialog.show(getString(R.string.per_title_io),
                    getString(R.string.per_content_io));

    }

    @Override
    public void requestPermissionOver() {
        super.requestPermissionOver();
        if (ptDialog.isShowing())
            ptDialog.dismiss();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Only dialogs currently on screen are re-skinned here.
        if (urlShareDialog != null && urlShareDialog.isShowing())
            urlShareDialog.applySkin();
        if (picShareDialog != null && picShareDialog.isShowing())
            picShareDialog.applySkin();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (picShareDialog != null && picShareDialog.isShowing())
            picShareDialog.setEmptyView();
        // Compares SkinInfo's dark state with the stored flag, so only a real theme switch
        // triggers the reload. For example, a rotation with the same theme only runs the poster
        // step above.
        boolean changeIsDark = SkinInfo.getInstance().isDark(this);
        if (changeIsDark != isDark) {
            isDark = changeIsDark;
            setTheme();
            setDarkMode(web.getSettings());
            web.reload();
        }
    }
}
