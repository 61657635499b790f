/*
 * Callback that reports a click on a video item's title by position.
 */
package com.zennolor.mobile.newsyun.listener;

public interface VideoItemTitleClickListener {
    void onVideoItemTitleClickListener(int position);
}
