/*
 * Lists related news in several row layouts, choosing the layout from each item's contentTypeId.
 * Plain text and WRONG items share the text layout, picture-style items share the
 * text-with-picture layout, and RELATIVE_HEAD gets a header row with no bound data. Both content
 * binders scale text by the stored font-size factor and show source and audio controls only when
 * those fields are non-empty. They mark the audio icon when the playing item has the same
 * contentId and forward audio taps to the listener set through setOnAudioClickListener. The
 * divider is hidden on the last row of the list given to the constructor.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.audio.app.AudioHelper
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextBinding
import com.zennolor.mobile.newsyun.databinding.ItemNewsTextPicBinding
import com.zennolor.mobile.newsyun.databinding.ItemRelativeHeadBinding
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.utils.MySpUtils
import skin.support.content.res.SkinCompatResources
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.TimeUtils

class RelativeListAdapter(data: List<News>) : BaseMultiItemAdapter<News>(data) {
    /**
     * Null means audio taps do nothing. It is read at click time, so a later change also applies
     * to rows already bound.
     */
    private var audioListener: BaseQuickAdapter.OnItemClickListener<News>? = null
    /**
     * This is the same list the constructor receives, kept so the binders can find the last row
     * when deciding whether to draw the divider.
     */
    private val list: List<News> = data

    /**
     * Several type ids reuse one listener factory, but each factory call creates a separate
     * listener object. Only these seven ids have a layout here.
     */
    init {
        // the view type of each item is its content type id
        addItemType(News.TEXT, getTextListener())
            .addItemType(News.SMALLIMG, getTextPicListener())
            .addItemType(News.URL, getTextPicListener())
            .addItemType(News.BIGIMG, getTextPicListener())
            .addItemType(News.VIDEO, getTextPicListener())
            .addItemType(News.WRONG, getTextListener())
            .addItemType(News.RELATIVE_HEAD, getHeadListener())
            .onItemViewType { position, list ->
                list[position].contentTypeId
            }

    }

    /**
     * The header row only inflates ItemRelativeHeadBinding and binds nothing from the item, so its
     * content is fixed by the layout.
     */
    private fun getHeadListener(): OnMultiItemAdapterListener<News, RelativeHeadVH> {
        return object : OnMultiItemAdapterListener<News, RelativeHeadVH> {

            override fun onBind(holder: RelativeHeadVH, position: Int, item: News?) {
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RelativeHeadVH {
                return RelativeHeadVH(
                    ItemRelativeHeadBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * Binder for SMALLIMG, URL, BIGIMG and VIDEO rows.
     */
    private fun getTextPicListener(): OnMultiItemAdapterListener<News, TextPicVH> {
        return object : OnMultiItemAdapterListener<News, TextPicVH> {

            override fun onBind(holder: TextPicVH, position: Int, item: News?) {
                // The factor is read on every bind, and the title size is 17 times it, so a factor
                // of 1.2 gives a 20.4 sp title.
                val fontSize = MySpUtils.getFontSize(context)
                // The picture is circle-cropped, and the skin-resolved placeholder drawable is
                // shown both while loading and when loading fails.
                val options = RequestOptions()
                    .transform(CenterCrop())
                    .circleCrop()
                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                    .error(SkinCompatResources.getDrawable(context, R.drawable.ic_placeholder_text))
                ImageLoadUtil.displayImage(context, item!!.contentTitleImg, holder.b.head, options)
                holder.b.newsTitle.textSize = 17 * fontSize
                // A non-null builder takes precedence over the plain contentTitle as the title
                // text.
                if (item.builder != null) {
                    holder.b.newsTitle.text = item.builder
                } else {
                    holder.b.newsTitle.text = item.contentTitle
                }
                // Both branches set visibility so a recycled holder that hid the source for an
                // earlier item shows it again.
                if (TextUtils.isEmpty(item.contentSource)) {
                    holder.b.newsSource.visibility = View.GONE
                } else {
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentSource
                }
                holder.b.newsTime.text = (TimeUtils.getShowTime(context, item.contentReleaseTime))
                // The audio control appears only when the item has a voice path. Its icon is
                // selected when the now-playing item's contentId equals this item's, and
                // unselected when nothing is playing.
                if (TextUtils.isEmpty(item.contentVoicePath)) {
                    holder.b.newsAudioClick.visibility = View.GONE
                } else {
                    holder.b.newsAudioClick.visibility = View.VISIBLE
                    if (AudioHelper.getNowPlaying() != null) {
                        holder.b.newsAudio.isSelected =
                            AudioHelper.getNowPlaying().contentId == item.contentId
                    } else {
                        holder.b.newsAudio.isSelected = false
                    }
                }
                // The listener is reattached on each bind and passes the bind-time position, with
                // this adapter and the row's itemView, to the audio listener.
                holder.b.newsAudioClick.setOnClickListener { v: View? ->
                    if (audioListener != null) {
                        audioListener!!.onClick(this@RelativeListAdapter, holder.itemView, position)
                    }
                }

                // Only the last item hides its divider; for example, with 5 items, position 4 has
                // no line.
                if (position == list.size - 1) {
                    holder.b.line.visibility = View.GONE
                } else {
                    holder.b.line.visibility = View.VISIBLE
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TextPicVH {
                return TextPicVH(
                    ItemNewsTextPicBinding.inflate(
                        LayoutInflater.from(
                            context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * Binder for TEXT and WRONG rows: it has no image and adds an abstract beneath the title.
     */
    private fun getTextListener(): OnMultiItemAdapterListener<News, TextVH> {

        return object : OnMultiItemAdapterListener<News, TextVH> {

            override fun onBind(holder: TextVH, position: Int, item: News?) {
                val fontSize = MySpUtils.getFontSize(context)
                holder.b.newsTitle.textSize = 17 * fontSize
                // This layout always uses contentTitle; builder is ignored here.
                holder.b.newsTitle.text = item!!.contentTitle
                // The abstract is 14 times the font factor, so a factor of 1.2 gives 16.8 sp.
                holder.b.newsAbstract.textSize = 14 * fontSize
                if (TextUtils.isEmpty(item.contentAbstract)) {
                    holder.b.newsAbstract.visibility = View.GONE
                } else {
                    holder.b.newsAbstract.visibility = View.VISIBLE
                    holder.b.newsAbstract.text = item.contentAbstract
                }
                if (TextUtils.isEmpty(item.contentSource)) {
                    holder.b.newsSource.visibility = View.GONE
                } else {
                    holder.b.newsSource.visibility = View.VISIBLE
                    holder.b.newsSource.text = item.contentSource
                }
                holder.b.newsTime.text = TimeUtils.getShowTime(context, item.contentReleaseTime)
                if (TextUtils.isEmpty(item.contentVoicePath)) {
                    holder.b.newsAudioClick.visibility = View.GONE
                } else {
                    holder.b.newsAudioClick.visibility = View.VISIBLE
                    if (AudioHelper.getNowPlaying() != null) {
                        holder.b.newsAudio.isSelected =
                            AudioHelper.getNowPlaying().contentId == item.contentId
                    } else {
                        holder.b.newsAudio.isSelected = false
                    }
                }
                holder.b.newsAudioClick.setOnClickListener { v: View? ->
                    if (audioListener != null) {
                        audioListener!!.onClick(this@RelativeListAdapter, holder.itemView, position)
                    }
                }
                // This is the same last-row check as the picture rows, made against the
                // constructor's list.
                if (position == list.size - 1) {
                    holder.b.line.visibility = View.GONE
                } else {
                    holder.b.line.visibility = View.VISIBLE
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): TextVH {
                return TextVH(ItemNewsTextBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    /**
     * Passing null stops forwarding audio taps.
     */
    fun setOnAudioClickListener(listener: BaseQuickAdapter.OnItemClickListener<News>?) {
        audioListener = listener
    }

    private class TextVH(val b: ItemNewsTextBinding) : RecyclerView.ViewHolder(b.root)
    private class TextPicVH(val b: ItemNewsTextPicBinding) : RecyclerView.ViewHolder(b.root)
    internal class RelativeHeadVH(val b: ItemRelativeHeadBinding) : RecyclerView.ViewHolder(b.root)
}
