/*
 * Shares one lazily created xUtils HttpUtils client and forwards requests to it.
 */
package com.zennolor.mobile.newsyun.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * HttpUtil技术中间件
 */
public class HttpUtil {

	private static HttpUtils mHttpUtils = null;

	private HttpUtil() {
	}

	public static HttpUtils getInstance() {
		if (mHttpUtils == null) {
			mHttpUtils = new HttpUtils();
		}
		return mHttpUtils;
	}

	public static <T> HttpHandler<T> sendPostRequest(HttpRequest.HttpMethod method, String url, RequestParams mParams,
			RequestCallBack<T> callback) {
		// The method argument picks the HTTP verb, so this sends GET or any other verb passed in;
		// the handler comes straight from send.
		return getInstance().send(method,url,mParams,callback);
	}

}
