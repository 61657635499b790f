// Stand-in for xUtils 2 HttpHandler (not served): a request that HttpUtils has started.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.callback.RequestCallBackHandler;

public class HttpHandler<T> implements RequestCallBackHandler {
}
