package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The older screens' list; a screen that pulls it to refresh or to load more listens through
 * IXListViewListener.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
