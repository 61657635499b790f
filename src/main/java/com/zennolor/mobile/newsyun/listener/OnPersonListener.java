/*
 * Callback for a click that passes back a person's id string.
 */
package com.zennolor.mobile.newsyun.listener;

public interface OnPersonListener {
    void onClick(String id);
}
