/*
 * Completion callback: success with no data, or error carrying the thrown cause.
 */
package com.zennolor.mobile.newsyun.listener;

public interface Callback {

    public void success();

    public void error(Throwable ex);
}
