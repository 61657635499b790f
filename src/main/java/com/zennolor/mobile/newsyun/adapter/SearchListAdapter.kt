/*
 * Binds a list of News search results to RecyclerView rows, choosing one of five row layouts from
 * each item's contentTypeId. The init block registers one listener per type. For each row the base
 * adapter calls onCreate to inflate a binding-backed holder, then onBind to fill it. Every onBind
 * scales the title by the stored font size, hides the source label when the channel name is empty
 * and formats the release time. Image layouts also load pictures through ImageLoadUtil with
 * skin-aware placeholders, and WRONG items reuse the plain text layout.
 */
package com.zennolor.mobile.newsyun.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemBigPicBinding
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextBinding
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextPicBinding
import com.zennolor.mobile.newsyun.databinding.ItemUrlBinding
import com.zennolor.mobile.newsyun.databinding.ItemVideoBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.MySpUtils
import skin.support.content.res.SkinCompatResources
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils
import spa.lyh.cn.lib_utils.TimeUtils

/**
 * Suppresses lint's unused-result check across the whole class.
 */
@SuppressLint("CheckResult")
class SearchListAdapter(val activity: Activity, data: ArrayList<News>) :
    BaseMultiItemAdapter<News>(data){

    /**
     * Each holder keeps its view binding in b, so onBind reaches child views without findViewById.
     */
    private class TextVH(val b: ItemNewsTextBinding) : RecyclerView.ViewHolder(b.root)

    private class TextPicVH(val b: ItemNewsTextPicBinding) : RecyclerView.ViewHolder(b.root)

    private class UrlVH(val b: ItemUrlBinding) : RecyclerView.ViewHolder(b.root)

    private class BigPicVH(val b: ItemBigPicBinding) : RecyclerView.ViewHolder(b.root)

    private class VideoVH(val b: ItemVideoBinding) : RecyclerView.ViewHolder(b.root)

    /**
     * Maps each contentTypeId value to the listener that inflates and binds that layout. The
     * listener properties have getters with no backing field, so reading them here works even
     * though they are declared below. Each read builds a fresh listener, so TEXT and WRONG get two
     * separate but identical ones.
     */
    init {
        addItemType(News.TEXT, textDataListener)
        addItemType(News.SMALLIMG, textPicDataListener)
        addItemType(News.URL, urlDataListener)
        addItemType(News.BIGIMG, bigPicDataListener)
        addItemType(News.VIDEO, videoDataListener)
        addItemType(News.WRONG, textDataListener)
        /**
         * The view type is the item's contentTypeId, and a null id throws here. An id with no
         * addItemType entry has no registered listener to create its row.
         */
        onItemViewType { position, list ->
            list[position].contentTypeId!!
        }
    }

    /**
     * Binds text-only rows: title, optional abstract, optional channel name and time, with no
     * image.
     */
    private val textDataListener : OnMultiItemAdapterListener<News, TextVH>
        get() = object : OnMultiItemAdapterListener<News, TextVH> {
            override fun onBind(
                holder: TextVH,
                position: Int,
                item: News?
            ) {
                // Multiplier applied to the base sizes: if it returns 1.2, the title becomes 17 ×
                // 1.2 = 20.4 sp and the abstract 14 × 1.2 = 16.8 sp. context here is the adapter's
                // own, not a parameter of onBind.
                val fontSize = MySpUtils.getFontSize(context)
                holder.b.newsTitle.textSize = 17f * fontSize
                // A null item throws at this !!, and the following lines rely on the resulting
                // smart cast.
                holder.b.newsTitle.text = item!!.builder
                holder.b.newsAbstract.textSize = 14f * fontSize
                // Visibility is set in both branches because holders are recycled. Without that, a
                // row hidden for an item without an abstract would stay hidden for the next item
                // bound to it. Null and empty both count as missing.
                if(TextUtils.isEmpty(item.contentAbstract)){
                    holder.b.newsAbstract.visibility = View.GONE
                }else{
                    holder.b.newsAbstract.visibility = View.VISIBLE
                    holder.b.newsAbstract.text = item.contentAbstract
                }
                // The same hide-or-show pattern for the channel name recurs in every listener.
                if(TextUtils.isEmpty(item.contentChannelName)){
                    holder.b.newsSource.visibility = View.GONE
                }else{
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentChannelName
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(
                    context,
                    item.contentReleaseTime
                )
                // Hidden on every bind, so the audio control never shows in this layout.
                holder.b.newsAudioClick.visibility = View.GONE
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TextVH {
                // attachToRoot is false because RecyclerView adds the row itself, while passing
                // parent still lets the layout's params be resolved.
                val binding = ItemNewsTextBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return TextVH(binding)
            }
        }

    /**
     * Binds rows with a title and a single round image loaded from contentTitleImg.
     */
    private val textPicDataListener : OnMultiItemAdapterListener<News, TextPicVH>
        get() = object : OnMultiItemAdapterListener<News, TextPicVH> {
            override fun onBind(
                holder: TextPicVH,
                position: Int,
                item: News?
            ) {
                val fontSize = MySpUtils.getFontSize(context)
                // Placeholder and error drawables are fetched through the skin library on each
                // bind, so they follow the active skin. circleCrop makes the picture round.
                val options: RequestOptions = RequestOptions()
                    .transform(CenterCrop())
                    .circleCrop()
                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                // Image loading starts before any text is set, and this is the line where a null
                // item throws in this layout.
                ImageLoadUtil.displayImage(context, item!!.contentTitleImg, holder.b.head,options)
                holder.b.newsTitle.textSize = 17f * fontSize
                holder.b.newsTitle.text = item.builder
                if(TextUtils.isEmpty(item.contentChannelName)){
                    holder.b.newsSource.visibility = View.GONE
                }else{
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentChannelName
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(
                    context,
                    item.contentReleaseTime
                )
                holder.b.newsAudioClick.visibility = View.GONE
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TextPicVH {
                val binding = ItemNewsTextPicBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return TextPicVH(binding)
            }
        }

    /**
     * Binds link rows with one rounded-corner picture, title, source and time. Unlike the text
     * layouts, it leaves the audio control untouched.
     */
    private val urlDataListener : OnMultiItemAdapterListener<News, UrlVH>
        get() = object : OnMultiItemAdapterListener<News, UrlVH> {
            override fun onBind(
                holder: UrlVH,
                position: Int,
                item: News?
            ) {
                val fontSize = MySpUtils.getFontSize(context)
                // The corner radius is 10 dp converted to pixels through the activity. For
                // example, that is 30 px on a density-3 screen if dip2px applies the usual dp ×
                // density conversion.
                val options: RequestOptions = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(activity, 10f)))
                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                ImageLoadUtil.displayImage(context, item!!.contentTitleImg, holder.b.newsImg,options)
                holder.b.newsTitle.textSize = 17f * fontSize
                holder.b.newsTitle.text = item.builder
                if(TextUtils.isEmpty(item.contentChannelName)){
                    holder.b.newsSource.visibility = View.GONE
                }else{
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentChannelName
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(
                    context,
                    item.contentReleaseTime
                )
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): UrlVH {
                val binding = ItemUrlBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return UrlVH(binding)
            }
        }

    /**
     * Binds rows with up to three pictures from contentListImg; contentTitleImg is not used here.
     */
    private val bigPicDataListener : OnMultiItemAdapterListener<News, BigPicVH>
        get() = object : OnMultiItemAdapterListener<News, BigPicVH> {
            override fun onBind(
                holder: BigPicVH,
                position: Int,
                item: News?
            ) {
                val fontSize = MySpUtils.getFontSize(context)
                // One options object is shared by all three slots, so they get the same crop,
                // corner radius and topic placeholder.
                val options: RequestOptions = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(activity, 10f)))
                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_topic))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_topic))
                holder.b.newsTitle.textSize = 17f * fontSize
                // Since no image is loaded before it, this title line is where a null item throws
                // in this layout.
                holder.b.newsTitle.text = item!!.builder
                if(TextUtils.isEmpty(item.contentChannelName)){
                    holder.b.newsSource.visibility = View.GONE
                }else{
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentChannelName
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(
                    context,
                    item.contentReleaseTime
                )
                // Fill the three image slots; slots without an image get an empty url
                if(item.contentListImg != null){
                    // Always walks all three slots, so each gets a displayImage call on every
                    // bind. With a list of 2 urls, img1 and img2 get them and img3 gets the empty
                    // string. A list of 5 uses only the first three.
                    for(i in 0..2){
                        if (i < item.contentListImg!!.size) {
                            val url = item.contentListImg!![i]
                            // The loop range keeps the index within 0..2, so every index reaches
                            // one of these three ImageViews.
                            when(i){
                                0 -> ImageLoadUtil.displayImage(context, url, holder.b.img1, options)
                                1 -> ImageLoadUtil.displayImage(context, url, holder.b.img2, options)
                                2 -> ImageLoadUtil.displayImage(context, url, holder.b.img3, options)
                            }
                        }else{
                            when(i){
                                0 -> ImageLoadUtil.displayImage(context, "", holder.b.img1, options)
                                1 -> ImageLoadUtil.displayImage(context, "", holder.b.img2, options)
                                2 -> ImageLoadUtil.displayImage(context, "", holder.b.img3, options)
                            }
                        }
                    }
                }else{
                    // A null list fills all three slots the same way an empty list would.
                    ImageLoadUtil.displayImage(context, "", holder.b.img1, options)
                    ImageLoadUtil.displayImage(context, "", holder.b.img2, options)
                    ImageLoadUtil.displayImage(context, "", holder.b.img3, options)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BigPicVH {
                val binding = ItemBigPicBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return BigPicVH(binding)
            }
        }

    /**
     * Binds video rows: cover image, title, source, time and an optional duration badge.
     */
    private val videoDataListener : OnMultiItemAdapterListener<News, VideoVH>
        get() = object : OnMultiItemAdapterListener<News, VideoVH> {
            override fun onBind(
                holder: VideoVH,
                position: Int,
                item: News?
            ) {
                val fontSize = MySpUtils.getFontSize(context)
                val options: RequestOptions = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(activity, 10f)))
                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                ImageLoadUtil.displayImage(context, item!!.contentTitleImg, holder.b.newsImg,options)
                holder.b.newsTitle.textSize = 17f * fontSize
                holder.b.newsTitle.text = item.builder
                if(TextUtils.isEmpty(item.contentChannelName)){
                    holder.b.newsSource.visibility = View.GONE
                }else{
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentChannelName
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(
                    context,
                    item.contentReleaseTime
                )
                // videoTime is shown as-is, and a null or empty value hides the whole timeArea.
                // Both branches set visibility so recycled holders are reset.
                val time = item.videoTime
                if(TextUtils.isEmpty(time)){
                    holder.b.timeArea.visibility = View.GONE
                }else{
                    holder.b.timeArea.visibility = View.VISIBLE
                    holder.b.time.text = time
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VideoVH {
                val binding = ItemVideoBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return VideoVH(binding)
            }
        }
}
