/*
 * Shows an adapter's items as ordinary children of a LinearLayout instead of a recycling list
 * view. setAdapter stores the adapter and rebuilds every child, and addLayout appends just the
 * newest item, so setAdapter must run before either of them.
 */
package com.zennolor.mobile.newsyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 作用：用LinearLayout按适配器逐项显示列表内容，代替ListView
 */

public class LinearLayoutForListView extends LinearLayout
{
    private BaseAdapter adapter;

    public LinearLayoutForListView(Context context)
    {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    /**
     * Builds only the adapter's last position and inserts it at that index, which assumes the
     * existing children already match the earlier positions; for example, with a count of 5 it
     * adds position 4 at index 4.
     */
    public void addLayout(){
        this.addView(adapter.getView(adapter.getCount()-1,null,null),adapter.getCount()-1);
    }

    /**
     * Drops all children and asks the adapter for a fresh view at each position, with no
     * convertView, so nothing is reused.
     */
    public void bindLinearLayout()
    {
        int count = adapter.getCount();
        this.removeAllViews();
        for (int i = 0; i < count; i++)
        {

            View v = adapter.getView(i, null, null);
            this.addView(v, i);
        }
    }

    public BaseAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter)
    {
        this.adapter = adapter;
        bindLinearLayout();
    }

}
