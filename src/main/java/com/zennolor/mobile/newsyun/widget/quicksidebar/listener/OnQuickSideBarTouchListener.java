/*
 * Callbacks from a letter side bar that report the selected letter with its position and y, and
 * when touching starts or ends.
 */
package com.zennolor.mobile.newsyun.widget.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    public void onLetterChanged(String letter, int position, float y);

    public void onLetterTouching(boolean touching);

}
