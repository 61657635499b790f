/*
 * Makes a grid that, when placed inside a scrolling parent, measures tall enough to show all its
 * rows instead of scrolling itself.
 */
package com.zennolor.mobile.newsyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 *
 * 由于 MGridView 放到scrollview中,不能进行滚动了，需要定义其展开
 * 此处只定义了纵向
 *
 */
public class MGridView extends GridView {

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * When false, the parent's height spec is passed through unchanged and the grid behaves as a
     * normal GridView.
     */
    public boolean hasScrollBar = true;

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MGridView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScrollBar) {
            // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits, and AT_MOST with that
            // bound lets the grid take the full height of its content.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
