package com.zennolor.mobile.newsyun.view.ptrview;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zennolor.mobile.newsyun.R;

/**
 * The load-more row of the older lists, on the app's pull-to-refresh footer layout: loading,
 * failed (tap to retry) and no-more states.
 */
public class FooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.ptr_view_footer;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
