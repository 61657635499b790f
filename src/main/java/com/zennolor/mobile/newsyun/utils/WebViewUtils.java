package com.zennolor.mobile.newsyun.utils;

import android.webkit.WebView;

import com.zennolor.mobile.newsyun.BuildConfig;

public class WebViewUtils {

    /**
     * The user agent of the app's web views: the system's, with the app's name and version added,
     * so that its pages can tell they run inside the app.
     */
    public static String getCommonUA(String defaultUa) {
        return defaultUa + " " + BuildConfig.SCHEME_URL + "/" + BuildConfig.VERSION_NAME;
    }

    /**
     * Run when a page has loaded: hands the address of the page's first video to the page's
     * "Android" interface (onVideoUrlReceived), where the web view has one, so that full-screen
     * playback can take the video's orientation.
     */
    public static void jsEvaluate(WebView webView) {
        webView.evaluateJavascript("(function(){var v=document.querySelector('video');"
                + "if(!v||!window.Android||!window.Android.onVideoUrlReceived)return;"
                + "var s=v.currentSrc||v.src;if(!s){var e=v.querySelector('source');s=e?e.src:'';}"
                + "if(s)window.Android.onVideoUrlReceived(s);})()", null);
    }
}
