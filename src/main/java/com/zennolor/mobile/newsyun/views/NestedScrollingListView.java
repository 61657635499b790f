package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that scrolls together with the bars around it: it hands its scroll to its nested-scrolling
 * parent first.
 */
public class NestedScrollingListView extends ListView {

    public NestedScrollingListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
