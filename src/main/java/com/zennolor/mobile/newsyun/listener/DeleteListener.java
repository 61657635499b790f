/*
 * Callback that reports a delete click with the clicked View and an int flag.
 */
package com.zennolor.mobile.newsyun.listener;

import android.view.View;

public interface DeleteListener {
    void OnDeleteClick(View view, int flag);
}
