/*
 * Binds event records to list rows, showing the place, the date span, the title and a cover image.
 * It registers three child views as click targets for the adapter's item-child click callback.
 * Image loads are tied to the given fragment's lifecycle and share one set of placeholder and
 * error drawables.
 */
package com.zennolor.mobile.newsyun.adapter.index;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.EventDataEntity;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

public class EventRecyclerAdapter extends BaseQuickAdapter<EventDataEntity.MsgBean, BaseViewHolder> {
    private RequestOptions options;
    private Fragment fragment;
    private boolean isType;

    public EventRecyclerAdapter(Fragment fragment, List<EventDataEntity.MsgBean> data, boolean isType) {
        super(R.layout.item_eventrecycler, data);
        this.fragment = fragment;
        // The same 16:9 drawable is shown while an image loads and when it fails to load.
        options = new RequestOptions();
        options.placeholder(R.drawable.pic_16_9);
        options.error(R.drawable.pic_16_9);
        this.isType = isType;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDataEntity.MsgBean item) {
        String location = item.getPlace();
        // A null or empty place falls back to a fixed label, so the location view is never blank.
        if (TextUtils.isEmpty(location)) {
            location = "全球";
        }
        helper.setText(R.id.tv_event_location, location);
        // Keeps only the first 10 characters of each date, so both dates must be at least that
        // long. A value shaped like yyyy-MM-dd HH:mm:ss is cut to its yyyy-MM-dd part, and the two
        // parts are joined by a hyphen.
        String timer = item.getStartDate().substring(0, 10) + "-" + item.getEndDate().substring(0, 10);
        helper.setText(R.id.tv_event_start_and_end, timer);
        helper.setText(R.id.tv_event_title, item.getName());
        helper.addOnClickListener(R.id.ll_item_event);
        helper.addOnClickListener(R.id.rl_event_share);
        helper.addOnClickListener(R.id.ll_event_item_apply);
        // The apply button is still registered for clicks above, but it is hidden on every row.
        helper.getView(R.id.ll_event_item_apply).setVisibility(View.GONE);
        ImageLoadUtil.displayImage(fragment, NewsyunUtils.syncResUrl(item.getTitleImg()), helper.getView(R.id.iv_event_list), options);
    }
}
