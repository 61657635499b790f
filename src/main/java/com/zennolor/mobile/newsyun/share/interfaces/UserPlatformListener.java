package com.zennolor.mobile.newsyun.share.interfaces;

import com.zennolor.mobile.newsyun.share.model.ShareUserData;

/**
 * The end of a third-party sign-in, told on the main thread.
 */
public interface UserPlatformListener {

    void onComplete(ShareUserData shareUserData);

    void onError(String msg);

    void onCancel();
}
