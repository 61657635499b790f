/*
 * Callback for a click on a child item, given its group and child positions.
 */
package com.zennolor.mobile.newsyun.listener;

public interface SecondItemClickListener {
    void OnSecondClick(int groupPosition, int childPosition);
}
