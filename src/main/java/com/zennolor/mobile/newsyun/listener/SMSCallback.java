/*
 * Two-outcome callback: success with no data, or an error carrying a Throwable.
 */
package com.zennolor.mobile.newsyun.listener;

public interface SMSCallback {
    void success();

    void error(Throwable throwable);
}
