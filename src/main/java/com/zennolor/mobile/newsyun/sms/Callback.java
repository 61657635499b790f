/*
 * Verification callback: success, or error with the thrown cause.
 */
package com.zennolor.mobile.newsyun.sms;

/**
 * 验证回调接口
 *
 */
public interface Callback {

    public void success();

    public void error(Throwable ex);
}
