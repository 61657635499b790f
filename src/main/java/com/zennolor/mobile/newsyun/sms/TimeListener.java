/*
 * Countdown notifications: an enabled flag and the remaining time value.
 */
package com.zennolor.mobile.newsyun.sms;

/**
 * 倒计时通知接口
 *
 */
public interface TimeListener {
    public void onAbleNotify(boolean b);
    public void onLastTimeNotify(int time);
}
