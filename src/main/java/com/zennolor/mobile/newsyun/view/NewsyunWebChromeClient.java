/*
 * A WebChromeClient whose overrides all hand straight to the base class, so progress, full-screen
 * custom views and file-chooser requests get the platform's default handling. It can be built with
 * only a context, or with a context and a ProgressBar, both kept in fields.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class NewsyunWebChromeClient extends WebChromeClient {
    private Context context;
    private ProgressBar mProgressBar;
    private static final String TAG = NewsyunWebChromeClient.class.getSimpleName();
    public NewsyunWebChromeClient(Context context){
        this.context=context;
    }
    public NewsyunWebChromeClient(Context context, ProgressBar progressBar){
        this.context=context;
        this.mProgressBar=progressBar;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 and is only passed on to the base class.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The base implementation returns false, so the WebView treats the file chooser as not
        // handled.
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
