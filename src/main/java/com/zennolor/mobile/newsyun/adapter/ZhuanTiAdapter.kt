/*
 * Multi-type adapter for channel entries, where each item's channelType picks one of two bindings.
 * CHANNEL_DEFAULT_TYPE gets a single-image row. CHANNEL_SPECIAL_TYPE gets a header image, a nested
 * horizontal SixBannerAdapter over the item's news list, and a bottom info area. Both bindings
 * read the font scale from MySpUtils, size the title at 17 times that scale, hide the source and
 * format the channel creation time. Taps on nested cards open that news item. Taps on the header
 * image or bottom area open a News built from the channel's static page, but only when that page
 * is non-empty.
 */
package com.zennolor.mobile.newsyun.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemSixBannerBinding
import com.zennolor.mobile.newsyun.databinding.ItemUrlBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.JumpUtils
import com.zennolor.mobile.newsyun.utils.MySpUtils
import skin.support.content.res.SkinCompatResources
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils
import spa.lyh.cn.lib_utils.TimeUtils

class ZhuanTiAdapter(val activity: Activity, data: List<News>) : BaseMultiItemAdapter<News>(data) {
    init {
        // The view type of each position is read straight from the item's channelType, so it must
        // equal one of the two registered constants.
        addItemType(News.CHANNEL_DEFAULT_TYPE, getUrlDataListener()).addItemType(News.CHANNEL_SPECIAL_TYPE, getPicsDataListener())
            .onItemViewType { position1, list ->
                list[position1].channelType
            }

    }

    private fun getUrlDataListener(): OnMultiItemAdapterListener<News, UrlVH> {
        return object : OnMultiItemAdapterListener<News, UrlVH> {
            /**
             * item!! throws on a null item; after it, item is smart-cast to non-null for the rest
             * of the bind.
             */
            override fun onBind(holder: UrlVH, position: Int, item: News?) {
                //设置字号
                var fontSize = MySpUtils.getFontSize(context)
                // Rounded corners of 10dp plus the skinned banner placeholder, used both while
                // loading and on error.
                var options: RequestOptions = RequestOptions()
                    .transform(
                        CenterCrop(),
                        RoundedCorners(PixelUtils.dip2px(context, 10F))
                    ).placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                ImageLoadUtil.displayImage(
                    context, item!!.getChannelImage(), holder
                        .b.newsImg, options
                )
                // Example: a stored scale of 1.2 gives 17 * 1.2 = 20.4sp; a scale of 1.0 gives
                // 17sp.
                holder.b.newsTitle.setTextSize(
                    fontSize * 17
                )
                holder.b.newsTitle.text = item.getChannelName()
                // The source is always hidden in this layout, so only title, image and time show.
                holder.b.newsSource.visibility = View.GONE
                holder.b.newsTime.text =
                    TimeUtils.getShowTime(context, item.getChannelCreateTime())
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): UrlVH {
                return UrlVH(
                    ItemUrlBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    private fun getPicsDataListener(): OnMultiItemAdapterListener<News, PicsVH> {
        return object : OnMultiItemAdapterListener<News, PicsVH> {
            override fun onBind(holder: PicsVH, position: Int, item: News?) {
                //设置字号
                var fontSize = MySpUtils.getFontSize(context)
                // Only center-crop here, without placeholder or rounded corners, unlike the other
                // image loads.
                var options: RequestOptions = RequestOptions()
                    .transform(
                        CenterCrop()
                    )
                ImageLoadUtil.displayImage(
                    context, item!!.getChannelImage(), holder
                        .b.titieImg, options
                )

                // A fresh layout manager and nested adapter are created on every bind, replacing
                // whatever a recycled holder held before.
                holder.b.recy.layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                //获取专题列表
                var list = item.getNewsList()
                // SixBannerAdapter needs the Activity to read the real display metrics for its
                // sizing, which is why activity is kept here.
                var zhuantiAdapter = SixBannerAdapter(activity, list)
                holder.b.recy.setAdapter(zhuantiAdapter)
                // The position is the nested list's own index into item.newsList, the same list
                // the nested adapter was built from.
                zhuantiAdapter.setOnItemClickListener { adapter, view, position ->
                    JumpUtils.jumpToDetail(activity, item.newsList.get(position))
                }

                //点击标题图是否可以跳转专题
                holder.b.titieImg.setOnClickListener {
                    if (!TextUtils.isEmpty(item.getChannelStaticPage())) {
                        var news = News()
                        // The synthetic News carries only content type 0 and the channel's static
                        // page, which is all jumpToDetail receives about the target.
                        news.setContentTypeId(0)
                        news.setContentStaticPage(item.getChannelStaticPage())
                        JumpUtils.jumpToDetail(activity, news)
                    }
                }
                // Set visible explicitly on each bind, so a holder reused from an earlier bind
                // always shows the info area.
                holder.b.bottomArea.visibility = View.VISIBLE
                holder.b.newsTitle.setTextSize(
                    fontSize * 17
                )
                holder.b.newsTitle.text = item.getChannelName()
                holder.b.newsSource.visibility = View.GONE
                holder.b.newsTime.text =
                    TimeUtils.getShowTime(context, item.getChannelCreateTime())
                // Repeats the header image's jump, so the whole bottom area acts as a second entry
                // to the same page.
                holder.b.bottomArea.setOnClickListener {
                    if (!TextUtils.isEmpty(item.getChannelStaticPage())) {
                        var news = News()
                        news.setContentTypeId(0)
                        news.setContentStaticPage(item.getChannelStaticPage())
                        JumpUtils.jumpToDetail(activity, news)
                    }
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): PicsVH {
                return PicsVH(
                    ItemSixBannerBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Both holders are private and are only created by the matching listeners' onCreate.
     */
    private class PicsVH(val b: ItemSixBannerBinding) :
        RecyclerView.ViewHolder(b.root)

    private class UrlVH(val b: ItemUrlBinding) :
        RecyclerView.ViewHolder(b.root)
}
