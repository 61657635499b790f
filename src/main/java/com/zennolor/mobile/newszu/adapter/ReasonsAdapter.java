/*
 * Shows a list of reasons, one name per row, through a plain ListView adapter. getView reuses
 * recycled rows through a ViewHolder stored in the row's tag.
 */
package com.zennolor.mobile.newszu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newszu.entity.ReasonBean;

import java.util.ArrayList;

/**
 * 原因列表
 */

public class ReasonsAdapter extends BaseAdapter {

    private ArrayList<ReasonBean> errors;
    private Context context;


    public ReasonsAdapter(Context context, ArrayList<ReasonBean> errors) {
        this.context = context;
        this.errors = errors;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so the ListView shows nothing.
        if (errors != null && errors.size() > 0) {
            return errors.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return errors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given. The holder stored as the tag
        // avoids repeating findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_reasonslistview, null);
            holder.tv_error = (TextView) convertView.findViewById(R.id.tv_error);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Appending "" turns the name into a String, so a null name shows as "null".
        holder.tv_error.setText(errors.get(position).getName() + "");
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_error;
    }

}
