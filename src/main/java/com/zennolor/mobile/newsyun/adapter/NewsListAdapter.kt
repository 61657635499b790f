/*
 * Turns a list of News items into rows of a RecyclerView, choosing a different row layout for each
 * content type. The init block registers one create-and-bind listener per News type constant, and
 * onItemViewType routes each position to a listener through the item's contentTypeId. Each
 * listener's onCreate inflates a view binding and wraps it in a small holder class, and its onBind
 * copies title, source, time, images and nested lists from the News into that binding. The
 * constructor flags `flag` and `isShowLanmu` are fixed for the adapter's lifetime and shape every
 * bind. The audio and author click listeners are set later through setters and are read back when
 * rows are bound or clicked.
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
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.audio.app.AudioHelper
import com.zennolor.mobile.newsyun.databinding.ItemAuthorListBinding
import com.zennolor.mobile.newsyun.databinding.ItemBigPicBinding
import com.zennolor.mobile.newsyun.databinding.ItemCarouselBinding
import com.zennolor.mobile.newsyun.databinding.ItemHeadlineListBinding
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextBinding
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextPicBinding
import com.zennolor.mobile.newsyun.databinding.ItemSixBannerBinding
import com.zennolor.mobile.newsyun.databinding.ItemSpecialChannelListBinding
import com.zennolor.mobile.newsyun.databinding.ItemSpecialListBinding
import com.zennolor.mobile.newsyun.databinding.ItemUrlBinding
import com.zennolor.mobile.newsyun.databinding.ItemVideoBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.JumpUtils
import com.zennolor.mobile.newsyun.utils.MySpUtils

import skin.support.content.res.SkinCompatResources

import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils
import spa.lyh.cn.lib_utils.TimeUtils

/**
 * 新闻集合
 */
class NewsListAdapter(private val activity: Activity,
                      data: List<News>,
                      private val flag: Boolean,
                      private val isShowLanmu: Boolean)
    : BaseMultiItemAdapter<News>(data) {

    /**
     * Set by setOnAudioClickListener. The click lambdas read this field when the click happens,
     * not when the row is bound, so setting it after rows are on screen still takes effect. While
     * it is null, clicks on the audio button do nothing.
     */
    private var audioListener: OnItemClickListener<News>? = null
    /**
     * Set by setOnHanClickListener. Unlike audioListener, it is copied into each author view
     * during onBind, so rows that are already bound keep whatever value was current when they were
     * bound.
     */
    private var hanListener:View.OnClickListener? = null

    /**
     * Each contentTypeId value is mapped to its own listener. Every getXxxDataListener call builds
     * a new listener object, so TEXT and WRONG share the same layout and bind logic but get
     * separate listener instances.
     */
    init {
        addItemType(News.TEXT, getTextDataListener())//文本
                .addItemType(News.WRONG, getTextDataListener())//文本
                .addItemType(News.SMALLIMG, getTextPicDataListener())//文本带图
                .addItemType(News.URL, getUrlDataListener())//纯链接
                .addItemType(News.BIGIMG, getBigPicDataListener())//大图
                .addItemType(News.VIDEO, getVideoDataListener())//视频/组图
                .addItemType(News.CAROUSEL, getCarouselDataListener())//轮播图
                .addItemType(News.SPECIAL, getSpecialDataListener())//专题
                .addItemType(News.HEADLINE, getHeadlineDataListener())//头条
                .addItemType(News.SPECIAL_CHANNEL, getSpecialChannelDataListener())//专栏
                .addItemType(News.AUTHOR, getAuthorDataListener())//作者
                .addItemType(News.PICS, getPicsDataListener())//六宫格

        // The view type is the item's contentTypeId itself. It must equal one of the constants
        // registered above, or the row has no listener to create or bind it.
        onItemViewType { position, list ->
            val item: News = list[position]
            item.contentTypeId
        }
    }

    /**
     * Returns the Activity passed to the constructor. The PICS rows also use it when they open
     * detail pages.
     */
    fun getActivity(): Activity {
        return activity
    }

    /**
     * Binds plain text rows (TEXT and WRONG): title, optional abstract, source or channel name,
     * release time and an optional audio button.
     */
    private fun getTextDataListener(): OnMultiItemAdapterListener<News, TextVH> {

        return object :OnMultiItemAdapterListener<News, TextVH>{
            override fun onBind(holder: TextVH, position: Int, item: News?) {
                // The font size setting is read from preferences on every bind, so a change shows
                // up as rows are rebound. It acts as a multiplier: a value of 1.2 gives a 20.4
                // title and a 16.8 abstract.
                val textSize = MySpUtils.getFontSize(context)
                //标题
                holder.b.newsTitle.textSize = 17 * textSize
                // item is dereferenced with !!, so a null item at this point throws instead of
                // leaving the row blank.
                holder.b.newsTitle.text = item!!.contentTitle
                //摘要
                holder.b.newsAbstract.textSize = 14 * textSize
                // Both branches set visibility because holders are recycled. Without the VISIBLE
                // branch, an abstract hidden for an earlier item would stay hidden when the holder
                // is reused for an item that has one.
                if (TextUtils.isEmpty(item.contentAbstract)) {
                    holder.b.newsAbstract.visibility = View.GONE
                } else {
                    holder.b.newsAbstract.visibility = View.VISIBLE
                    holder.b.newsAbstract.text = item.contentAbstract
                }
                // 栏目名称
                if (isShowLanmu) {
                    // isShowLanmu chooses the channel name as the source label. Otherwise
                    // contentSource is shown. In both cases the label is hidden when the chosen
                    // text is empty.
                    if (TextUtils.isEmpty(item.contentChannelName)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentChannelName
                    }
                } else {
                    if (TextUtils.isEmpty(item.contentSource)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentSource
                    }
                }
                //时间
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
                //语音播放控件
                if (flag) {
                    // The audio button appears only when `flag` is true and the item has a voice
                    // path. Otherwise it is hidden, though a click listener is still attached
                    // below.
                    if (TextUtils.isEmpty(item.contentVoicePath)) {
                        holder.b.newsAudioClick.visibility = View.GONE
                    } else {
                        holder.b.newsAudioClick.visibility = View.VISIBLE
                        // The icon is selected only when the item AudioHelper reports as playing
                        // has the same contentId as this row, so one matching row shows the
                        // playing state. getNowPlaying is called once for the null check and again
                        // for the comparison.
                        if (AudioHelper.getNowPlaying() != null) {
                            holder.b.newsAudio.isSelected = AudioHelper.getNowPlaying().contentId == item.contentId
                        } else {
                            holder.b.newsAudio.isSelected = false
                        }
                    }
                } else {
                    holder.b.newsAudioClick.visibility = View.GONE
                }
                // The listener is replaced on every bind. It passes the adapter, the audio icon
                // view (not the whole row) and the position captured at bind time.
                holder.b.newsAudioClick.setOnClickListener { view -> if (audioListener != null) audioListener!!.onClick(this@NewsListAdapter, holder.b.newsAudio, position) }
            }

            /**
             * Inflates with attachToParent false because RecyclerView attaches the holder's root
             * view itself.
             */
            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): TextVH {
                val b: ItemNewsTextBinding = ItemNewsTextBinding.inflate(LayoutInflater.from(context), view, false)
                return TextVH(b)
            }
        }

    }

    /**
     * Binds SMALLIMG rows: a round thumbnail plus the same title, source, time and audio handling
     * as plain text rows, but with no abstract.
     */
    private fun getTextPicDataListener():OnMultiItemAdapterListener<News, TextPicVH>{

        return object :OnMultiItemAdapterListener<News, TextPicVH>{
            override fun onBind(holder: TextPicVH, position: Int, item: News?) {
                val textSize = MySpUtils.getFontSize(context)
                // Center crop followed by circleCrop gives a round thumbnail. Placeholder and
                // error both use the skin-aware text placeholder drawable, resolved again on each
                // bind.
                val `in` = RequestOptions()
                        .transform(CenterCrop())
                        .circleCrop()
                        .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                        .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                // context is the adapter's context and is asserted non-null here.
                ImageLoadUtil.displayImage(context!!, item!!.contentTitleImg, holder.b.head, `in`)
                //标题
                holder.b.newsTitle.textSize = 17 * textSize
                holder.b.newsTitle.text = item.contentTitle
                if (isShowLanmu) {
                    if (TextUtils.isEmpty(item.contentChannelName)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentChannelName
                    }
                } else {
                    if (TextUtils.isEmpty(item.contentSource)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentSource
                    }
                }
                //时间
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
                //语音播放控件
                if (flag) {
                    if (TextUtils.isEmpty(item.contentVoicePath)) {
                        holder.b.newsAudioClick.visibility = View.GONE
                    } else {
                        holder.b.newsAudioClick.visibility = View.VISIBLE
                        if (AudioHelper.getNowPlaying() != null) {
                            holder.b.newsAudio.isSelected = AudioHelper.getNowPlaying().contentId == item.contentId
                        } else {
                            holder.b.newsAudio.isSelected = false
                        }
                    }
                } else {
                    holder.b.newsAudioClick.visibility = View.GONE
                }
                // Unlike the plain text row, this passes the whole row view (holder.itemView) to
                // audioListener, not the audio icon.
                holder.b.newsAudioClick.setOnClickListener { view -> if (audioListener != null) audioListener!!.onClick(this@NewsListAdapter, holder.itemView, position) }
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): TextPicVH {
                val b: ItemNewsTextPicBinding = ItemNewsTextPicBinding.inflate(LayoutInflater.from(context), view, false)
                return TextPicVH(b)
            }
        }

    }

    /**
     * Binds URL rows: one wide image with 10dp rounded corners, title, source label and time.
     * There is no audio button.
     */
    private fun getUrlDataListener():OnMultiItemAdapterListener<News, UrlVH>{

        return object :OnMultiItemAdapterListener<News, UrlVH>{
            override fun onBind(holder: UrlVH, position: Int, item: News?) {
                val textSize = MySpUtils.getFontSize(context)
                // dip2px turns 10dp into pixels for the current screen density before
                // RoundedCorners uses it. Crop runs before rounding, so the corners are cut from
                // the cropped image.
                val `in` = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(context, 10f)))
                        .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                        .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                ImageLoadUtil.displayImage(context!!, item!!.contentTitleImg, holder.b.newsImg, `in`)
                //标题
                holder.b.newsTitle.textSize = 17 * textSize
                holder.b.newsTitle.text = item.contentTitle
                if (isShowLanmu) {
                    if (TextUtils.isEmpty(item.contentChannelName)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentChannelName
                    }
                } else {
                    if (TextUtils.isEmpty(item.contentSource)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentSource
                    }
                }
                //时间
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): UrlVH {
                val b: ItemUrlBinding = ItemUrlBinding.inflate(LayoutInflater.from(context), view, false)
                return UrlVH(b)
            }
        }

    }

    /**
     * Binds BIGIMG rows: title, source label and time, then up to three images from contentListImg
     * with 6dp corners. contentTitleImg is not loaded for this type.
     */
    private fun getBigPicDataListener():OnMultiItemAdapterListener<News, BigPicVH>{

        return object :OnMultiItemAdapterListener<News, BigPicVH>{
            override fun onBind(holder: BigPicVH, position: Int, item: News?) {
                val textSize = MySpUtils.getFontSize(context)
                // One options object is shared by all three image slots in this row.
                val `in` = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(context, 6f)))
                        .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_topic))
                        .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_topic))
                holder.b.newsTitle.textSize = 17 * textSize
                holder.b.newsTitle.text = item!!.contentTitle
                if (isShowLanmu) {
                    if (TextUtils.isEmpty(item.contentChannelName)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentChannelName
                    }
                } else {
                    if (TextUtils.isEmpty(item.contentSource)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentSource
                    }
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
                // Each of img1 to img3 gets a load call on every bind. Slots past the end of the
                // list, or all three when the list is null, are given an empty path. For example,
                // a list of two URLs fills img1 and img2 and sends an empty path to img3. Entries
                // after the third are ignored.
                val imgs: List<String>? = item.contentListImg
                if (imgs != null) {
                    for (i in 0..2) {
                        if (i < imgs.size) {
                            val img = imgs[i]
                            when (i) {
                                0 -> ImageLoadUtil.displayImage(context!!, img, holder.b.img1, `in`)
                                1 -> ImageLoadUtil.displayImage(context!!, img, holder.b.img2, `in`)
                                2 -> ImageLoadUtil.displayImage(context!!, img, holder.b.img3, `in`)
                            }
                        } else {
                            when (i) {
                                0 -> ImageLoadUtil.displayImage(context!!, "", holder.b.img1, `in`)
                                1 -> ImageLoadUtil.displayImage(context!!, "", holder.b.img2, `in`)
                                2 -> ImageLoadUtil.displayImage(context!!, "", holder.b.img3, `in`)
                            }
                        }
                    }
                } else {
                    ImageLoadUtil.displayImage(context!!, "", holder.b.img1, `in`)
                    ImageLoadUtil.displayImage(context!!, "", holder.b.img2, `in`)
                    ImageLoadUtil.displayImage(context!!, "", holder.b.img3, `in`)
                }
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): BigPicVH {
                val b: ItemBigPicBinding = ItemBigPicBinding.inflate(LayoutInflater.from(context), view, false)
                return BigPicVH(b)
            }
        }

    }

    /**
     * Binds VIDEO rows: a cover image with 10dp corners, title, source label, time and an optional
     * duration badge.
     */
    private fun getVideoDataListener():OnMultiItemAdapterListener<News, VideoVH>{

        return object :OnMultiItemAdapterListener<News, VideoVH>{
            override fun onBind(holder: VideoVH, position: Int, item: News?) {
                val textSize = MySpUtils.getFontSize(context)
                val `in` = RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(PixelUtils.dip2px(context, 10f)))
                        .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                        .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_banner))
                ImageLoadUtil.displayImage(context!!, item!!.contentTitleImg, holder.b.newsImg, `in`)
                holder.b.newsTitle.textSize = 17 * textSize
                holder.b.newsTitle.text = item.contentTitle
                if (isShowLanmu) {
                    if (TextUtils.isEmpty(item.contentChannelName)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentChannelName
                    }
                } else {
                    if (TextUtils.isEmpty(item.contentSource)) {
                        holder.b.newsSource.visibility = View.GONE
                    } else {
                        holder.b.newsSource.visibility = View.VISIBLE
                        holder.b.newsSource.text = item.contentSource
                    }
                }
                //时间
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
                //视频时长
                if (TextUtils.isEmpty(item.videoTime)) {
                    // The duration area is shown only when videoTime is non-empty, and is reset on
                    // every bind so recycled holders do not keep an old duration.
                    holder.b.timeArea.visibility = View.GONE
                } else {
                    holder.b.timeArea.visibility = View.VISIBLE
                    holder.b.time.text = item.videoTime
                }
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): VideoVH {
                val b: ItemVideoBinding = ItemVideoBinding.inflate(LayoutInflater.from(context), view, false)
                return VideoVH(b)
            }
        }

    }

    /**
     * Binds CAROUSEL rows, which have no fields of their own. The nested newsList is handed to the
     * carousel view.
     */
    private fun getCarouselDataListener():OnMultiItemAdapterListener<News, CarouselVH>{

        return object :OnMultiItemAdapterListener<News, CarouselVH>{
            override fun onBind(holder: CarouselVH, position: Int, item: News?) {
                // The list is set before loadData is called, so loadData works on this item's list
                // and not on one left from a previous bind.
                holder.b.cl.setList(item!!.newsList)
                holder.b.cl.loadData()
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): CarouselVH {
                val b: ItemCarouselBinding = ItemCarouselBinding.inflate(LayoutInflater.from(context), view, false)
                return CarouselVH(b)
            }
        }

    }

    /**
     * Binds SPECIAL rows by passing the nested list, title image, title and static page to a
     * custom view, then calling loadData.
     */
    private fun getSpecialDataListener():OnMultiItemAdapterListener<News, SpecialVH>{

        return object :OnMultiItemAdapterListener<News, SpecialVH>{
            override fun onBind(holder: SpecialVH, position: Int, item: News?) {
                // All four values are set before the loadData call below.
                holder.b.specialView.setData(item!!.newsList, item.contentTitleImg, item.contentTitle, item.contentStaticPage)
                holder.b.specialView.loadData()
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): SpecialVH {
                val b: ItemSpecialListBinding = ItemSpecialListBinding.inflate(LayoutInflater.from(context), view, false)
                return SpecialVH(b)
            }
        }

    }

    /**
     * Binds HEADLINE rows by passing the nested newsList to the headline view and then loading it.
     */
    private fun getHeadlineDataListener():OnMultiItemAdapterListener<News, HeadlineVH>{

        return object :OnMultiItemAdapterListener<News, HeadlineVH>{
            override fun onBind(holder: HeadlineVH, position: Int, item: News?) {
                holder.b.headlineView.setData(item!!.newsList)
                holder.b.headlineView.loadData()
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): HeadlineVH {
                val b: ItemHeadlineListBinding = ItemHeadlineListBinding.inflate(LayoutInflater.from(context), view, false)
                return HeadlineVH(b)
            }
        }

    }

    /**
     * Binds SPECIAL_CHANNEL rows with the nested list and title image, followed by loadData.
     */
    private fun getSpecialChannelDataListener():OnMultiItemAdapterListener<News, SpecialChannelVH>{

        return object :OnMultiItemAdapterListener<News, SpecialChannelVH>{
            override fun onBind(holder: SpecialChannelVH, position: Int, item: News?) {
                holder.b.scv.setData(item!!.newsList, item.contentTitleImg)
                holder.b.scv.loadData()
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): SpecialChannelVH {
                val b: ItemSpecialChannelListBinding = ItemSpecialChannelListBinding.inflate(LayoutInflater.from(context), view, false)
                return SpecialChannelVH(b)
            }
        }

    }

    /**
     * Binds AUTHOR rows: author list, title and image, then a size reset and the current han click
     * listener.
     */
    private fun getAuthorDataListener():OnMultiItemAdapterListener<News, AuthorVH>{

        return object :OnMultiItemAdapterListener<News, AuthorVH>{
            override fun onBind(holder: AuthorVH, position: Int, item: News?) {
                holder.b.authorView.setListData(item!!.authorList)
                holder.b.authorView.setTitle(item.contentTitle)
                holder.b.authorView.setImg(item.contentTitleImg)
                // resetViewSize runs after the list, title and image are set.
                holder.b.authorView.resetViewSize()
                // Passes the value hanListener holds at this moment. It may be null if
                // setOnHanClickListener has not been called yet.
                holder.b.authorView.setOnHanClickListener(hanListener)
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): AuthorVH {
                val b: ItemAuthorListBinding = ItemAuthorListBinding.inflate(LayoutInflater.from(context), view, false)
                return AuthorVH(b)
            }
        }

    }

    /**
     * Binds PICS rows: a title image, a horizontal strip of nested items shown by
     * SixBannerAdapter, and a header area that opens the channel.
     */
    private fun getPicsDataListener():OnMultiItemAdapterListener<News, PicsVH>{

        return object :OnMultiItemAdapterListener<News, PicsVH>{
            override fun onBind(holder: PicsVH, position: Int, item: News?) {
                // Loads without RequestOptions, unlike the other image rows, so no placeholder or
                // transform is set here.
                ImageLoadUtil.displayImage(context!!, item!!.contentTitleImg, holder.b.titieImg)
                // A new LayoutManager and a new SixBannerAdapter are created on every bind, so a
                // recycled holder never keeps the previous item's strip.
                holder.b.recy.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = SixBannerAdapter(activity, item.newsList)
                holder.b.recy.adapter = adapter
                // The click opens the nested item at the clicked index, taken from the News
                // captured by this bind, so the index and the list always come from the same item.
                adapter.setOnItemClickListener { clickedAdapter: BaseQuickAdapter<News, *>, view: View, index: Int -> JumpUtils.jumpToDetail(this@NewsListAdapter.activity, item.newsList[index]) }
                // Builds a minimal News with contentTypeId 0 and the item's channelStaticPage as
                // its contentStaticPage, and passes it to JumpUtils.jumpToDetail.
                holder.b.topArea.setOnClickListener { v ->
                    val n = News()
                    n.contentTypeId = 0
                    n.contentStaticPage = item.channelStaticPage
                    JumpUtils.jumpToDetail(activity, n)
                }
            }

            override fun onCreate(context: Context, view: ViewGroup, viewType: Int): PicsVH {
                val b: ItemSixBannerBinding = ItemSixBannerBinding.inflate(LayoutInflater.from(context), view, false)
                return PicsVH(b)
            }
        }

    }

    /**
     * Only stores the listener. Because the click lambdas read audioListener when clicked, rows
     * bound earlier use the new listener on their next click.
     */
    fun setOnAudioClickListener(listener: OnItemClickListener<News>) {
        audioListener = listener
    }

    /**
     * Only stores the listener. Author rows already on screen keep the value they were given at
     * bind time until they are bound again.
     */
    fun setOnHanClickListener(listener: View.OnClickListener?) {
        hanListener = listener
    }

    /**
     * Each holder class only wraps its view binding `b` and uses b.root as the item view. The
     * listeners read and write views through `b`.
     */
    private class TextVH(val b: ItemNewsTextBinding) : RecyclerView.ViewHolder(b.root)

    private class TextPicVH(val b: ItemNewsTextPicBinding) : RecyclerView.ViewHolder(b.root)

    private class UrlVH(val b: ItemUrlBinding) : RecyclerView.ViewHolder(b.root)

    private class BigPicVH(val b: ItemBigPicBinding) : RecyclerView.ViewHolder(b.root)

    private class VideoVH(val b: ItemVideoBinding) : RecyclerView.ViewHolder(b.root)

    /**
     * The carousel, special, headline and special channel holders are internal, while the other
     * holders are private to this adapter.
     */
    internal class CarouselVH(val b: ItemCarouselBinding) : RecyclerView.ViewHolder(b.root)

    internal class SpecialVH(val b: ItemSpecialListBinding) : RecyclerView.ViewHolder(b.root)

    internal class HeadlineVH(val b: ItemHeadlineListBinding) : RecyclerView.ViewHolder(b.root)

    internal class SpecialChannelVH(val b: ItemSpecialChannelListBinding) : RecyclerView.ViewHolder(b.root)

    private class AuthorVH(val b: ItemAuthorListBinding) : RecyclerView.ViewHolder(b.root)

    /**
     * Holder for PICS rows. Its binding supplies the title image, the horizontal list and the
     * clickable top area used in getPicsDataListener.
     */
    private class PicsVH(val b: ItemSixBannerBinding) : RecyclerView.ViewHolder(b.root)
}
