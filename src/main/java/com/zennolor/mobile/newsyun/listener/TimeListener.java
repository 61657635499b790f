/*
 * Two notifications: an int count through onLastTimeNotify and a boolean through onAbleNotify.
 */
package com.zennolor.mobile.newsyun.listener;

public interface TimeListener {
    void onLastTimeNotify(int lastNum);

    void onAbleNotify(boolean able);
}
