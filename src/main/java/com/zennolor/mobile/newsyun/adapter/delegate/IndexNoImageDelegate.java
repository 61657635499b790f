/*
 * Binds a text-only news row with channel name, date and a title highlighted for the search
 * keyword. Taps are forwarded to an optional listener by position.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IndexNoImageDelegate implements ItemViewDelegate<MsgEntity> {

    private static final String TAG = IndexNoImageDelegate.class.getSimpleName();
    private Context context;
    private String keyword;

    public IndexNoImageDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_index_noimg_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.INDEX_NO_IMAGE_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {
        holder.setText(R.id.list_common_channel, msgEntity.getChannelName());
        holder.setText(R.id.list_common_date, msgEntity.getContentDate());
        // The plain title set here is then passed, with the read flag and the keyword, to
        // setHighLightTextView for the same view.
        holder.setText(R.id.list_no_img_title, msgEntity.getContentTitile());
        final TextView tvListNoImgTitle = (TextView)holder.getConvertView().findViewById(R.id.list_no_img_title);
        final String contentTitile = msgEntity.getContentTitile();
        final boolean read = msgEntity.isRead();

        NewsyunUtils.setHighLightTextView(context,contentTitile,tvListNoImgTitle,read,keyword);

        // The position is captured when bound, so after items move a tap reports the old index
        // until the row is bound again.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the title keeps its color. With one,
                // the listener runs first and the title is then recolored through
                // setTextViewColor.
                if(mViewItemCommonClickListener != null){
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);
                    //将状态改变
                    NewsyunUtils.setTextViewColor(tvListNoImgTitle,context);
                }
            }
        });
    }

    /**
     * Read at tap time, so it may be set after rows are bound.
     */
    private ViewItemCommonClickListener mViewItemCommonClickListener;

    public void setOnViewItemCommonListener(ViewItemCommonClickListener l) {
        this.mViewItemCommonClickListener = l;
    }
}
