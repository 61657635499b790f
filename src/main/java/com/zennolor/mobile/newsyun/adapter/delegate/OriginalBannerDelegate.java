/*
 * Binds the original banner type to a banner row. convert loads the picture through FrescoUtils,
 * sizes the view with setBannerParams and sets a whole-row click that reports the position. It
 * shows no text. The listener is read at click time, so clicks do nothing until
 * setOnViewItemCommonListener has supplied one.
 */
package com.zennolor.mobile.newsyun.adapter.delegate;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.listener.ViewItemCommonClickListener;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OriginalBannerDelegate implements ItemViewDelegate<MsgEntity> {

    private Context context;
    private ViewItemCommonClickListener mViewItemCommonClickListener;
    private String keyword;
    private static final String TAG = OriginalSimpleImageDelegate.class.getSimpleName();

    public OriginalBannerDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_original_banner_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.ORIGINAL_BANNER_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {

        SimpleDraweeView ivOriginalBannerBg = (SimpleDraweeView) holder.getConvertView().findViewById(R.id.original_banner_image_simpledraweeview);
        // The URL goes through setImageUrl before FrescoUtils hands it to the drawee view.
        FrescoUtils.setBannerSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()), ivOriginalBannerBg, context);

        // Banner sizing is reapplied on each bind, so recycled rows keep the banner dimensions.
        NewsyunUtils.setBannerParams(ivOriginalBannerBg, context);

        // Captures this bind's position and replaces any earlier listener on the recycled row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mViewItemCommonClickListener != null) {
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);
                }

            }
        });
    }

    public void setOnViewItemCommonListener(ViewItemCommonClickListener viewItemCommonClickListener) {
        this.mViewItemCommonClickListener = viewItemCommonClickListener;
    }

}
