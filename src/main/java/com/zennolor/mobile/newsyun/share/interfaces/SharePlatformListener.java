package com.zennolor.mobile.newsyun.share.interfaces;

/**
 * The end of a share, told on the main thread.
 */
public interface SharePlatformListener {

    /** @param platformName the platform's name, e.g. "Twitter" */
    void onComplete(String platformName);

    void onError(String msg);

    void onCancel();
}
