/*
 * Binds the three original image, video-sample and music type codes to one row layout with a
 * picture, title, date, a source line and a headset marker. The picture loads through FrescoUtils
 * and is sized by setImageViewParams. The title is then rewritten by setHighLightTextView, and a
 * row click reports the position and recolors the title. The listener is read at click time and
 * set through setOnViewItemCommonListener.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OriginalSimpleImageDelegate implements ItemViewDelegate<MsgEntity> {

    private Context context;
    private ViewItemCommonClickListener mViewItemCommonClickListener;
    private String keyword;
    private static final String TAG = OriginalSimpleImageDelegate.class.getSimpleName();

    public OriginalSimpleImageDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_original_sample_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        // Three type codes share this layout; only the music one changes how convert binds the
        // row.
        return item.getType() == NewsyunConstant.ORIGINAL_SAMPLE_IMAGE_TYPE ||
                item.getType() == NewsyunConstant.ORIGINAL_SAMPLE_WITH_VIDEO ||
                item.getType() == NewsyunConstant.ORIGINAL_ITEM_WITH_MUSIC_TAG;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {

        //滚动不变形
        SimpleDraweeView ivOriginalImageBg = (SimpleDraweeView) holder.getConvertView().findViewById(R.id.original_sample_image_simpledraweeview);
        // The URL goes through setImageUrl first, and loading is left to FrescoUtils.
        FrescoUtils.setOriginalSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivOriginalImageBg, context);

        // Sizing is reapplied on each bind so a recycled row does not keep an earlier size.
        NewsyunUtils.setImageViewParams(ivOriginalImageBg, context);

        holder.setText(R.id.original_sample_title, msgEntity.getContentTitile());
        holder.setText(R.id.original_common_date, msgEntity.getContentDate());
        holder.setText(R.id.original_common_original, msgEntity.getContentOrigin());
        holder.setText(R.id.original_common_original, msgEntity.getChannelName());

        // Both branches are needed because rows are recycled; INVISIBLE keeps the layout spacing
        // the same.
        if (msgEntity.getType() == NewsyunConstant.ORIGINAL_ITEM_WITH_MUSIC_TAG) {
            holder.getConvertView().findViewById(R.id.ll_common_headset).setVisibility(View.VISIBLE);
        } else {
            holder.getConvertView().findViewById(R.id.ll_common_headset).setVisibility(View.INVISIBLE);
        }

        final TextView tvOriginalTitle = (TextView) holder.getConvertView().findViewById(R.id.original_sample_title);
        String contentTitile = msgEntity.getContentTitile();
        boolean read = msgEntity.isRead();
        // Replaces the plain title set above on the same view, using the read flag and the
        // keyword.
        NewsyunUtils.setHighLightTextView(context, contentTitile, tvOriginalTitle, read, keyword);

        // Reports this bind's position, then recolors the title, only when a listener is set.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mViewItemCommonClickListener != null) {
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);
                    NewsyunUtils.setTextViewColor(tvOriginalTitle, context);
                }

            }
        });
    }

    public void setOnViewItemCommonListener(ViewItemCommonClickListener viewItemCommonClickListener) {
        this.mViewItemCommonClickListener = viewItemCommonClickListener;
    }
}
