package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items: each row is a ViewHold on the layout that the subclass
 * names, bound by the subclass.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data;

    public CommonAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    /** Puts an item in at the position and shows it. */
    public void putData(T item, int position) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = ViewHold.getViewHold(context, convertView, getLayoutId(convertView, position),
                getViewType(position), getItemSize(), getViewLayoutType(position));
        bindDataToView(hold, position, parent);
        return hold.getContentView();
    }

    /** The size of each row, or null to keep the layout's own. */
    public abstract ViewHold.ImageSize getItemSize();

    public abstract void bindDataToView(ViewHold hold, int pos, ViewGroup parent);

    public abstract int getLayoutId(View contentView, int pos);

    public abstract int getViewType(int pos);

    public abstract int getViewLayoutType(int pos);
}
