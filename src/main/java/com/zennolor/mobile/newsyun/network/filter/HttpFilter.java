package com.zennolor.mobile.newsyun.network.filter;

import android.content.Context;

import com.alibaba.fastjson2.JSON;

import okhttp3.Headers;
import spa.lyh.cn.lib_https.filter.DataFilter;

/**
 * Registered by App for every API answer. Every listener parses the body as a JsonFromServer, so
 * only a JSON object goes on; anything else (an empty body, a proxy's error page) reaches the
 * listener as a failure.
 */
public class HttpFilter implements DataFilter {
    @Override
    public boolean dataFilter(Context context, String url, Headers headers, String body) {
        return JSON.isValidObject(body);
    }
}
