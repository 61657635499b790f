package com.zennolor.mobile.newsyun.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;

/**
 * A page outside the app, opened from a link in an article's text; its address comes as
 * "contentUrl". Back goes back through the page's own history first.
 */
public class HYWebViewActivity extends BaseSwipeActivity {

    private WebView webView;

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_hy_webview;
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public void findViews() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.close).setOnClickListener(v -> finish());
        webView.loadUrl(getIntent().getStringExtra("contentUrl"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
