/*
 * Pairs an integer code with a URL in one event object.
 */
package com.zennolor.mobile.newsyun.eventbus;

public class WebLoadFinish {
    public int code;
    public String url;

    public WebLoadFinish(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
