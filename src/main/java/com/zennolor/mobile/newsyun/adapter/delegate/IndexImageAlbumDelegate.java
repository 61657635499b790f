/*
 * Binds a news row that shows a horizontal strip of album images, the channel name, the date and a
 * title highlighted for the search keyword. Each bind builds a fresh horizontal
 * LinearLayoutManager and ImageAlbumAdapter from the entry's image list and content id. Taps go to
 * an optional listener by bind-time position and then recolor the title.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.ImageAlbumAdapter;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class IndexImageAlbumDelegate implements ItemViewDelegate<MsgEntity> {
    private Context context;
    private String keyword;

    public IndexImageAlbumDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_index_col_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.INDEX_IMAGE_ALBUM_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {
        RecyclerView rvIndexImageAdlum = (RecyclerView) holder.getConvertView().findViewById(R.id.list_col_recyclerview);
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous entry's images.
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        rvIndexImageAdlum.setLayoutManager(llm);
        ImageAlbumAdapter mAdapter = new ImageAlbumAdapter(context, msgEntity.getcImgList(), msgEntity.getContentId());
        rvIndexImageAdlum.setAdapter(mAdapter);
        holder.setText(R.id.list_common_channel, msgEntity.getChannelName());
        holder.setText(R.id.list_common_date, msgEntity.getContentDate());
        holder.setText(R.id.list_col_img_title, msgEntity.getContentDate());
        final TextView tvListColImgTitle = (TextView)holder.getConvertView().findViewById(R.id.list_col_img_title);
        final String contentTitile = msgEntity.getContentTitile();
        final boolean read = msgEntity.isRead();

        // The title's final text and color come from setHighLightTextView, using the entry's read
        // flag and the keyword given to the constructor.
        NewsyunUtils.setHighLightTextView(context,contentTitile,tvListColImgTitle,read,keyword);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is recolored only when a listener exists, so without one a tap neither
                // reports nor marks the row.
                if(mViewItemCommonClickListener != null){
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);
                    //将状态改变
                    NewsyunUtils.setTextViewColor(tvListColImgTitle,context);
                }
            }
        });
    }

    /**
     * Read at tap time, so it may be set after the rows are bound.
     */
    private ViewItemCommonClickListener mViewItemCommonClickListener;

    public void setOnViewItemCommonListener(ViewItemCommonClickListener l) {
        this.mViewItemCommonClickListener = l;
    }
}
