/*
 * Lists channels in a RecyclerView through BaseQuickAdapter, inflating item_channel_tab_2 for
 * every row and binding each channel's channelName into its tab_title view.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.channel.Channel;

import java.util.List;

public class UnSelectTabListAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

    private Activity activity;

    public UnSelectTabListAdapter(Activity activity, List<Channel> list) {
        super(R.layout.item_channel_tab_2, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Channel item) {
        // Runs for each bound row; only the name is shown, so other channel fields never change a
        // row.
        helper.setText(R.id.tab_title, item.channelName);
    }
}
