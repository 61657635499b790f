/*
 * Lists text labels in a RecyclerView, each a quarter of the screen width, and reports taps to an
 * optional listener by position.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.DeviceUtil;

import java.util.ArrayList;

public class DelicacyItemAdapter extends RecyclerView.Adapter<DelicacyItemAdapter.LocalViewHolder> {

    private static final String TAG = DelicacyItemAdapter.class.getSimpleName();

    class LocalViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvDelicacyItem;

        public LocalViewHolder(View itemView) {
            super(itemView);
            this.mTvDelicacyItem = (TextView) itemView.findViewById(R.id.tv_delicacy_item);
        }
    }

    private ArrayList<String> mList;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; taps before then do nothing.
     */
    private onItemClickListener itemclick;

    public DelicacyItemAdapter(ArrayList<String> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public LocalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.delicacy_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final LocalViewHolder holder, final int position) {
        holder.mTvDelicacyItem.setText(mList.get(position));
        // Width is set on every bind: a 1080-pixel-wide screen gives 270-pixel labels.
        int screenWidth= DeviceUtil.getScreenWidth(mContext);
        holder.mTvDelicacyItem.setWidth(screenWidth/4);
        // The position captured here is the one at bind time. Calling notifyDataSetChanged after
        // the listener rebinds every row, which refreshes these captured positions and shows any
        // state the listener changed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemclick != null) {
                    itemclick.onItemClickListener(position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.itemclick = listener;
    }

    /**
     * Receives the tapped row's index in mList.
     */
    public interface onItemClickListener {
        void onItemClickListener(int position);
    }
}
