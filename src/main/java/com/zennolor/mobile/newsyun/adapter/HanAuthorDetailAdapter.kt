/*
 * Shows an author's news list with one layout for every registered content type. The init block
 * registers a listener for six News type constants and picks each row's type from its
 * contentTypeId. Because every listener binds the same way, all those types render as a rounded
 * thumbnail and a title scaled by the stored font size.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemHanAuthorDetailBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.MySpUtils

import skin.support.content.res.SkinCompatResources

import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils

class HanAuthorDetailAdapter(data: List<News>) : BaseMultiItemAdapter<News>(data) {

    /**
     * Each call builds a fresh listener, so each type gets its own instance, but all of them bind
     * identically.
     */
    private fun getDataListener(): OnMultiItemAdapterListener<News, DataVH> {
        return object : OnMultiItemAdapterListener<News, DataVH> {
            override fun onBind(holder: DataVH, position: Int, item: News?) {

                // Crops the image to fill the view, then rounds the corners by 4dp converted to
                // pixels. The skinned placeholder is also used as the error image.
                val rOptions = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(context, 4F)))
                        .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_han_news))
                        .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_han_news))
                val fontSize: Float = MySpUtils.getFontSize(context)
                ImageLoadUtil.displayImage(context, item!!.contentTitleImg, holder.b.newsImg, rOptions)
                // The base size 17 is multiplied by the saved factor, so a factor of 1.2 gives
                // 20.4 in sp.
                holder.b.newsTitle.textSize = 17 * fontSize
                holder.b.newsTitle.text = item.contentTitle
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DataVH {
                return DataVH(ItemHanAuthorDetailBinding.inflate(LayoutInflater.from(context), parent, false))
            }

        }
    }

    private class DataVH(val b: ItemHanAuthorDetailBinding) : RecyclerView.ViewHolder(b.root)

    init {
        addItemType(News.TEXT, getDataListener()).addItemType(News.SMALLIMG, getDataListener()).addItemType(News.URL, getDataListener())
                .addItemType(News.BIGIMG, getDataListener()).addItemType(News.VIDEO, getDataListener()).addItemType(News.WRONG, getDataListener())
                .onItemViewType { position, list ->
                    return@onItemViewType list[position].contentTypeId
                }
    }
}
