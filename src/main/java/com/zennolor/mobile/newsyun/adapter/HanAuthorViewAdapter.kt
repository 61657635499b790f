/*
 * Binds one card per author and rescales the card's margins, sizes, corner radius and text on
 * every bind, taking 345 as the design width of one column. Both helpers derive a usable column
 * width from the display metrics and the column count from Utils.getColumns, then scale a design
 * value linearly. The card shows the avatar, channel name, bio and the title of the author's first
 * news. A tap on the card goes to the base adapter's item click listener, and a tap on the news
 * strip goes to the listener set here.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemAuthorViewBinding
import com.zennolor.mobile.newsyun.listener.MyItemClickListener
import com.zennolor.mobile.newsyun.model.author.Author
import com.zennolor.mobile.newsyun.utils.Utils

import skin.support.content.res.SkinCompatResources

import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.PixelUtils

class HanAuthorViewAdapter(data: List<Author>) :
    BaseQuickAdapter<Author, HanAuthorViewAdapter.HanVH>(data) {
    /**
     * Receives taps on the bottom news strip; while it is null those taps are ignored.
     */
    private var listener: MyItemClickListener? = null
    class HanVH(val b: ItemAuthorViewBinding) : RecyclerView.ViewHolder(b.root)

    /**
     * 新闻点击事件
     */
    fun setOnNewsClickListener(listener: MyItemClickListener?) {
        this.listener = listener
    }

    /**
     * 重新计算字体大小，size为参考宽度345下的大小，单位px
     */
    private fun resetTextSize(textView: TextView, size: Float) {
        // The size in px is size / 345 × column width, where column width is the screen width
        // minus 30 dp per column, divided by the column count. The px value is then converted to
        // dp before it is applied.
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        val nc = Utils.getColumns(context)
        val phoneWidth = metrics.widthPixels
        val textSize = size / 345f * (phoneWidth - PixelUtils.dip2px(context, 30 * nc.toFloat())) / nc
        textView.textSize = PixelUtils.px2dip(context, textSize.toInt()).toFloat()
    }

    /**
     * 获取按屏幕宽度比例换算后的长度，参考宽度为345
     */
    private fun getRightLength(len: Float): Int {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        val nc = Utils.getColumns(context)
        val phoneWidth = metrics.widthPixels

        // For example, a 1080 px screen with one column, where 30 dp is 90 px, gives (1080 − 90) /
        // 1 = 990. A design length of 15 then becomes 15 / 345 × 990 ≈ 43.04, which is truncated
        // to 43.
        return (len / 345f * (phoneWidth - PixelUtils.dip2px(context, 30 * nc.toFloat())) / nc).toInt()
    }

    override fun onBindViewHolder(holder: HanVH, position: Int, item: Author?) {
        // Each getRightLength and resetTextSize call looks up the display metrics again, so a
        // single bind queries the display many times.
        holder.b.sl.setCornerRadius(getRightLength(6f))

        val slid = holder.b.sl.layoutParams as ConstraintLayout.LayoutParams
        slid.leftMargin = getRightLength(15f)
        holder.b.sl.layoutParams = slid

        val topBinding1 = holder.b.topArea.layoutParams as LinearLayout.LayoutParams
        topBinding1.topMargin = getRightLength(13f)
        topBinding1.leftMargin = getRightLength(15f)
        topBinding1.rightMargin = getRightLength(15f)
        holder.b.topArea.layoutParams = topBinding1

        val lid1 = holder.b.authorHead.layoutParams as LinearLayout.LayoutParams
        lid1.width = getRightLength(46f)
        lid1.height = getRightLength(46f)
        holder.b.authorHead.layoutParams = lid1

        val lid2 = holder.b.topRight.layoutParams as LinearLayout.LayoutParams
        lid2.leftMargin = getRightLength(9f)
        lid2.topMargin = getRightLength(1f)
        holder.b.topRight.layoutParams = lid2

        // With the same 990 px column, a design size of 14 becomes about 40 px before the dp
        // conversion.
        resetTextSize(holder.b.authorName, 14f)

        val lid4 = holder.b.authorInfo.layoutParams as LinearLayout.LayoutParams
        lid4.leftMargin = getRightLength(2f)

        resetTextSize(holder.b.authorInfo, 12f)

        val topBinding = holder.b.bottomArea.layoutParams as LinearLayout.LayoutParams
        topBinding.topMargin = getRightLength(6f)
        topBinding.leftMargin = getRightLength(15f)
        topBinding.rightMargin = getRightLength(15f)
        holder.b.bottomArea.layoutParams = topBinding

        val lid3 = holder.b.dot.layoutParams as LinearLayout.LayoutParams
        lid3.topMargin = getRightLength(6f)
        lid3.width = getRightLength(5f)
        lid3.height = getRightLength(5f)
        holder.b.dot.layoutParams = lid3

        val lid5 = holder.b.newsTitle.layoutParams as LinearLayout.LayoutParams
        lid5.leftMargin = getRightLength(6f)
        holder.b.newsTitle.layoutParams = lid5

        resetTextSize(holder.b.newsTitle, 14f)


        val options1 = RequestOptions()
            .transform(CenterCrop())
            .circleCrop()
            .placeholder(SkinCompatResources.getDrawable(context, R.drawable.ic_head))
            .error(SkinCompatResources.getDrawable(context, R.drawable.ic_head))
        // item is dereferenced without a null check, so every bound position must hold an Author.
        ImageLoadUtil.displayImage(context, item!!.userImage, holder.b.authorHead, options1)
        holder.b.authorName.text = item.channelName
        holder.b.authorInfo.text = item.userBio

        // With no news, the strip is made INVISIBLE rather than GONE, so it keeps its space and
        // every card stays the same height.
        if (item.list != null && item.list.size > 0) {
            holder.b.newsTitle.text = item.list[0].contentTitle
            holder.b.bottomArea.visibility = View.VISIBLE
        } else {
            holder.b.newsTitle.text = ""
            holder.b.bottomArea.visibility = View.INVISIBLE
        }


        // layoutPosition is read at click time, so the reported index follows the holder if rows
        // shift after binding.
        holder.b.sl.setOnClickListener {
            getOnItemClickListener()?.onClick(this, holder.b.sl, holder.layoutPosition)
        }
        // The strip has its own click listener, so a tap on it is handled here and does not reach
        // the card's item click listener.
        holder.b.bottomArea.setOnClickListener {
            listener?.OnMyClick(holder.b.bottomArea, holder.layoutPosition)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): HanVH {
        val binding = ItemAuthorViewBinding.inflate(LayoutInflater.from(context), parent, false)
        return HanVH(binding)
    }
}
