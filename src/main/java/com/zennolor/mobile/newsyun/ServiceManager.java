package com.zennolor.mobile.newsyun;

import android.content.Context;
import android.view.LayoutInflater;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The shared services of the older screens: the layout inflater and one HTTP client for all their
 * requests.
 */
public class ServiceManager {

    private static AsyncHttpClient asyncHttpClient;

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null) {
            asyncHttpClient = new AsyncHttpClient();
        }
        return asyncHttpClient;
    }
}
