/*
 * Shows a help page in a WebView, loading the URL stored under the "instructions" preference key
 * and covering it with a loading dialog until progress reaches 100. Links open inside the same
 * view, the back key walks its history, and onDestroy tears the view down.
 */
package com.zennolor.mobile.newszu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.utils.SPUtil;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

//说明
public class InstructionsActivity extends BaseActivity {
    private WebView webview;
    LoadingDialogNew lDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        lDialog = new LoadingDialogNew(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.newszu_main_color),0);
        webview = findViewById(R.id.webview);
        String url =  SPUtil.getString("instructions", "");
        // With no stored URL nothing loads and the dialog is never shown.
        if (!StringUtils.isEmpty(url)){
            lDialog.show();
            // loadUrl returns before the page loads, so the clients set below still receive this
            // page's callbacks.
            webview.loadUrl(url);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each link in this view keeps navigation inside the screen and in the
                // view's history, which onKeyDown steps back through.
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported from 0 to 100, so the dialog is dismissed only once the
                // page has fully loaded.
                if (newProgress == 100){
                    lDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through earlier pages first; only on the first page does it fall through to
        // the normal close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy so the layout no longer holds it.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
