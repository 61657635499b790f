/*
 * Lists media groups, each with a title and a nested three-column grid of that group's channels
 * drawn by MoreChannelAdapter. While any nested grid is being dragged or is settling, Glide
 * requests for the fragment are paused. They resume when that grid comes to rest after a scroll.
 * The sIsScrolling flag is one field per adapter, shared by all of its nested grids.
 */
package com.zennolor.mobile.newsyun.adapter.lanmu;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.MediaChannel;

import java.util.List;

public class MoreChannelMediaAdapter extends BaseQuickAdapter<MediaChannel, MoreChannelMediaAdapter.ViewHolder> {
    private Activity context;

    private Fragment fragment;

    public MoreChannelMediaAdapter(Activity context, Fragment fragment, List<MediaChannel> list) {
        super(R.layout.item_channelmedia, list);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder helper, MediaChannel item) {
        helper.getAdapterPosition();
        helper.name.setText(item.name);
        // Reset so that a recycled row whose group has no channel list gets a null adapter, which
        // clears the grid instead of leaving the previous group's channels in it.
        helper.adapter = null;
        if (item.getListChannelApp() != null) {
            // A fresh nested adapter is built on every bind, with "3" passed as its order type.
            helper.adapter = new MoreChannelAdapter(context, item.getListChannelApp(), "3");
            helper.adapter.notifyDataSetChanged();
        }
        helper.gv.setAdapter(helper.adapter);

        // Pause image loading while the grid scrolls, resume once it is idle
        helper.gv.clearOnScrollListeners();
        // Earlier listeners were removed just above, so a recycled row keeps a single listener
        // instead of gaining one more on each bind.
        helper.gv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Requests resume only if a scroll was under way, and are left alone while
                        // the fragment is being removed.
                        if (sIsScrolling && !fragment.isRemoving()) {
                            Glide.with(fragment).resumeRequests();
                        }
                        sIsScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        sIsScrolling = true;
                        if (!fragment.isRemoving()) {
                            Glide.with(fragment).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        sIsScrolling = true;
                        if (!fragment.isRemoving()) {
                            Glide.with(fragment).pauseRequests();
                        }
                        break;
                }
            }
        });

    }

    /**
     * One flag per adapter instance, read and written by the scroll listener of every nested grid.
     */
    private boolean sIsScrolling = false;

    class ViewHolder extends BaseViewHolder {

        TextView name;
        RecyclerView gv;
        MoreChannelAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            gv = (RecyclerView) itemView.findViewById(R.id.gv);
            // The grid layout is set once per holder, so recycled rows keep their three columns.
            gv.setLayoutManager(new GridLayoutManager(context, 3));
        }
    }
}
