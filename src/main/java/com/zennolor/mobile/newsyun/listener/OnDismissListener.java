/*
 * Callback with no arguments, invoked when something is dismissed.
 */
package com.zennolor.mobile.newsyun.listener;

public interface OnDismissListener {
    void onDismiss();
}
