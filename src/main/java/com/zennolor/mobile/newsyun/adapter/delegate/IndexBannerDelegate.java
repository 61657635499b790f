/*
 * Binds a full-width banner row whose image is loaded through Fresco from the entry's title image.
 * Taps are forwarded to an optional listener by adapter position. The listener can be set before
 * or after binding, since the click handler reads the field only when tapped.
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

public class IndexBannerDelegate implements ItemViewDelegate<MsgEntity> {

    private static final String TAG = IndexVideoDelegate.class.getSimpleName();
    private Context context;
    private String keyword;

    public IndexBannerDelegate(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hy_index_banner_item;
    }

    @Override
    public boolean isForViewType(MsgEntity item, int position) {
        return item.getType() == NewsyunConstant.INDEX_BANNER_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, MsgEntity msgEntity, final int position) {
        final SimpleDraweeView ivFeaturedBannerBg = (SimpleDraweeView) holder.getConvertView().findViewById(R.id.hy_index_banner_simpledraweeview);
        // setImageUrl turns the title image path into the value handed to Fresco; setBannerParams
        // is then applied to the same view with this context.
        FrescoUtils.setBannerSimpleImage(NewsyunUtils.setImageUrl(msgEntity.getContentTitleImg()),ivFeaturedBannerBg,context);
        NewsyunUtils.setBannerParams(ivFeaturedBannerBg,context);
        // The position is captured at bind time, so a tap reports the index the row had when last
        // bound. With no listener set, the tap is ignored.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mViewItemCommonClickListener != null){
                    mViewItemCommonClickListener.onViewItemCommonClickListener(position);
                }
            }
        });

    }
    private ViewItemCommonClickListener mViewItemCommonClickListener;

    public void setOnViewItemCommonListener(ViewItemCommonClickListener l) {
        this.mViewItemCommonClickListener = l;
    }
}
