package com.zennolor.mobile.newsyun.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list with sticky section headers, under the package the project kept it in; the served
 * library does the work.
 */
public class StickyListHeadersListView extends se.emilsjolander.stickylistheaders.StickyListHeadersListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
