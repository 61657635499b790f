package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A list that shows every row of its adapter one under another, without scrolling of its own
 * (for lists inside a scrolling page). It redraws when the adapter's data changes; a tap on a
 * row reports the row's item.
 */
public class SimpleListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    private ListAdapter adapter;
    private OnItemClickListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View row = adapter.getView(i, null, this);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(adapter.getItem(position), row, position);
                }
            });
            addView(row);
        }
    }
}
