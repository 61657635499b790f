/*
 * Callback that receives the position of a clicked item in a view.
 */
package com.zennolor.mobile.newsyun.listener;

public interface ViewItemCommonClickListener {
    void onViewItemCommonClickListener(int mPostion);
}
