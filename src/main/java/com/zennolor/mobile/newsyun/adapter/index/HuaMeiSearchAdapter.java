/*
 * Shows channel names in search result rows of an AdapterView. Each row is inflated once and its
 * views are cached in a holder kept as the view's tag. Each row also has a second, country label
 * that is blanked on every bind.
 */
package com.zennolor.mobile.newsyun.adapter.index;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.Channel;

import java.util.List;

public class HuaMeiSearchAdapter extends BaseAdapter {
    private List<Channel> list;
    private Activity context;

    public HuaMeiSearchAdapter(Activity context, List<Channel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list yields 0 rows.
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int positions, View convertView, ViewGroup parent) {
        // Wraps the position into the list range; with 4 channels, position 9 maps to channel 1.
        int position = positions % list.size();
        ViewHolder holder = null;
        // Inflates and caches views only for a new row; a recycled row takes its holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_city, null);
            holder = new ViewHolder();
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.country_name = (TextView) convertView.findViewById(R.id.tv_country_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(list.get(position).getChannelName());
        // Reset on every bind so a recycled row never keeps a country label set elsewhere.
        holder.country_name.setText("");
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_bg;
        TextView name;
        TextView country_name;
    }
}
