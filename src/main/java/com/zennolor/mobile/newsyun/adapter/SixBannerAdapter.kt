/*
 * Shows a list of News items as image cards with an optional title overlay, for use in a
 * horizontal list. On every bind, resetTextSize and getRightLength size the title text, its side
 * margins and the right spacer from the same width. That width is the real screen width minus 30dp
 * per column, divided by the column count and scaled by a fraction of 345. A rounded-corner image
 * is then loaded for the card.
 */
package com.zennolor.mobile.newsyun.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemSixBannerItemBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.Utils
import java.util.ArrayList
import skin.support.content.res.SkinCompatResources
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils

class SixBannerAdapter(val mActivity: Activity, list: ArrayList<News>) :
    BaseQuickAdapter<News, SixBannerAdapter.SixVH>(list) {


    override fun onBindViewHolder(holder: SixVH, position: Int, item: News?) {
        // The text size is recomputed on every bind, so a change in screen width or column count
        // is picked up when the view is rebound.
        var textView = holder.b.title
        resetTextSize(textView)
        // Example: real width 1080px, 1 column, density 3 gives 1080 - 90 = 990px, and 10/345 *
        // 990 ≈ 28.7, truncated to 28px.
        val marginSize = getRightLength(10F)
        // The casts require title to sit in a RelativeLayout and rightView in a ConstraintLayout;
        // a different parent throws ClassCastException.
        var layoutParams = holder.b.title.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = marginSize
        layoutParams.rightMargin = marginSize
        val rLayoutParams = holder.b.rightView.layoutParams as ConstraintLayout.LayoutParams
        rLayoutParams.width = marginSize
        var options: RequestOptions = RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners(PixelUtils.dip2px(context, 10F))
            ).placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_han_news))
            .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_han_news))
        // item!! throws if the adapter is handed a null item.
        ImageLoadUtil.displayImage(
            context, item!!.getContentTitleImg(), holder
                .b.img, options
        )
        // A null or empty short title hides the whole shape instead of clearing the text, so a
        // recycled view's old title never shows.
        if (TextUtils.isEmpty(item.getContentShortTitle())) {
            holder.b.shape.visibility = View.GONE
        } else {
            holder.b.shape.visibility = View.VISIBLE
            holder.b.title.text = item.getContentShortTitle()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SixVH {
        return SixVH(
            ItemSixBannerItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * With the 990px single-column width above, 990 * 14/345 ≈ 40.2px, truncated to 40. That value
     * is converted to dp by PixelUtils.px2dip and passed to setTextSize, which reads a bare float
     * as sp.
     */
    private fun resetTextSize(textView: TextView) {
        var realMetrics = DisplayMetrics()
        mActivity.windowManager.getDefaultDisplay().getRealMetrics(realMetrics)
        var columns = Utils.getColumns(context)
        //每列边距共30
        var marginWidth = 30F * columns
        //去掉边距后的总宽度
        var itemWidth = realMetrics.widthPixels - PixelUtils.dip2px(mActivity, marginWidth)
        var itemTextWidth = itemWidth * (14F / 345F) / columns
        textView.setTextSize(PixelUtils.px2dip(mActivity, itemTextWidth.toInt()))
    }

    //按列宽换算适配后的长度
    private fun getRightLength(len: Float): Int {
        var realMetrics = DisplayMetrics()
        mActivity.windowManager.getDefaultDisplay().getRealMetrics(realMetrics)
        var columns = Utils.getColumns(context)
        //每列边距共30
        var marginWidth = 30F * columns
        //去掉边距后的总宽度
        var itemWidth = realMetrics.widthPixels - PixelUtils.dip2px(mActivity, marginWidth)
        // The length is scaled by len/345 of one column's width; the division by columns keeps the
        // result per card when several columns share the screen.
        var manhuaWidth = (len / 345.0f * itemWidth / columns).toInt()
        return manhuaWidth
    }

    class SixVH(val b: ItemSixBannerItemBinding) :
        RecyclerView.ViewHolder(b.root)

}
