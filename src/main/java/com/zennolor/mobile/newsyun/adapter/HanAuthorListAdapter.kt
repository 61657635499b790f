/*
 * Shows a list of authors in three row kinds, chosen per item by its itemType. Type 0 draws the
 * author's circular avatar with the title, source and time of their first news, type 1 inflates an
 * empty placeholder, and type 2 shows an error row with a refresh button. The two listener fields
 * are read only when a click happens, so the setters may be called before or after binding, and a
 * null listener just ignores the tap.
 */
package com.zennolor.mobile.newsyun.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemEmptyBinding
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding
import com.zennolor.mobile.newsyun.databinding.ItemHanAuthorListBinding
import com.zennolor.mobile.newsyun.listener.MyItemClickListener
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.model.author.Author

import skin.support.content.res.SkinCompatResources

import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.TimeUtils

class HanAuthorListAdapter(activity: Activity, data: List<Author>) :
    BaseMultiItemAdapter<Author>(data) {
    /**
     * Receives taps on the refresh button of type-2 rows and is set by setOnErrorClickListener.
     */
    private var listener: View.OnClickListener? = null
    /**
     * Receives taps on the title of type-0 rows, together with that row's current layout position.
     */
    private var listener1: MyItemClickListener? = null
    private val mActivity: Activity = activity

    init {
        // These type ids must match the values Author.itemType holds, because onItemViewType
        // passes that field straight to the adapter.
        addItemType(0, getDataListener())
            .addItemType(1, getEmptyListener())
            .addItemType(2, getErrorListener())
            .onItemViewType { position, allData -> allData[position].itemType }
    }

    private fun getDataListener(): OnMultiItemAdapterListener<Author, DataVH> {
        return object : OnMultiItemAdapterListener<Author, DataVH> {
            override fun onBind(holder: DataVH, position: Int, item: Author?) {
                // The position is read inside the click rather than captured at bind time, so a
                // row that has moved since binding reports where it now sits.
                holder.b.newsTitle.setOnClickListener {
                    // 接口对象判空
                    listener1?.OnMyClick(holder.b.newsTitle, holder.layoutPosition)
                }

                // The skinned head drawable serves as both placeholder and error image, so a
                // missing or failed avatar still shows the default head.
                val options1 = RequestOptions()
                    .transform(CenterCrop())
                    .circleCrop()
                    .placeholder(SkinCompatResources.getDrawable(mActivity, R.drawable.ic_head))
                    .error(SkinCompatResources.getDrawable(mActivity, R.drawable.ic_head))
                ImageLoadUtil.displayImage(
                    mActivity,
                    item!!.userImage,
                    holder.b.authorHead,
                    options1
                )
                // Only the author's first News is shown, so a type-0 item must be non-null and
                // carry at least one News.
                val news: News = item.list[0]
                holder.b.newsTitle.text = news.contentTitle
                // 设置副标题：来源和发布时间
                var info = if (!TextUtils.isEmpty(news.contentSource)) {
                    // The trailing space separates source from time: a source of "Daily" gives
                    // "Daily " followed by the formatted time, while an empty or null source
                    // leaves only the time.
                    news.contentSource + " "
                } else {
                    ""
                }
                info += TimeUtils.getShowTime(mActivity, news.contentReleaseTime)
                holder.b.sb.text = info
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DataVH {
                val binding =
                    ItemHanAuthorListBinding.inflate(LayoutInflater.from(context), parent, false)
                return DataVH(binding)
            }
        }
    }

    private fun getEmptyListener(): OnMultiItemAdapterListener<Author, EmptyVH> {
        return object : OnMultiItemAdapterListener<Author, EmptyVH> {
            override fun onBind(holder: EmptyVH, position: Int, item: Author?) {
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EmptyVH {
                val binding =
                    ItemEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                return EmptyVH(binding)
            }
        }
    }

    private fun getErrorListener(): OnMultiItemAdapterListener<Author, ErrorVH> {
        return object : OnMultiItemAdapterListener<Author, ErrorVH> {
            override fun onBind(holder: ErrorVH, position: Int, item: Author?) {
                // The clicked refresh view is passed through unchanged, and with no listener set
                // the tap does nothing.
                holder.b.refresh.setOnClickListener {
                    listener?.onClick(it)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ErrorVH {
                val binding = ItemErrorBinding.inflate(LayoutInflater.from(context), parent, false)
                return ErrorVH(binding)
            }
        }
    }

    private class DataVH(val b: ItemHanAuthorListBinding) :
        RecyclerView.ViewHolder(b.root)

    private class ErrorVH(val b: ItemErrorBinding) : RecyclerView.ViewHolder(b.root)

    internal class EmptyVH(val b: ItemEmptyBinding) : RecyclerView.ViewHolder(b.root)

    /**
     * 新闻点击事件
     */
    fun setOnNews1ClickListener(listener: MyItemClickListener?) {
        this.listener1 = listener
    }

    fun setOnErrorClickListener(listener: View.OnClickListener?) {
        this.listener = listener
    }
}
