/*
 * Callback that reports a click on a video item by its int position.
 */
package com.zennolor.mobile.newsyun.listener;

public interface VideoItemClickListener {
    void onVideoItemClickListener(int position);
}
