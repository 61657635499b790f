/*
 * Acts as a fallback: it matches any item whose type code is absent from
 * NewsyunConstant.TYPE_LIST, inflates null_view and binds nothing, so an unknown type still gets a
 * row.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * 用来处理类型错误 类型不存在 而产生的bug
 */

public class NewsyunErrorTypeDelegate implements ItemViewDelegate<MsgEntity> {

    private static final String TAG = NewsyunErrorTypeDelegate.class.getSimpleName();

    /**
     * Holds a reference to the shared list, not a copy.
     */
    private ArrayList<Integer> type = NewsyunConstant.TYPE_LIST;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.null_view;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {

        // An item whose type is in the list is left to the other delegates.
        return !type.contains(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity t, int position) {
    }
}
