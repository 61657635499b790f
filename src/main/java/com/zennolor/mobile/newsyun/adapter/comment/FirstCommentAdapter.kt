/*
 * Shows first-level comments in a RecyclerView through BaseMultiItemAdapter, picking for each row
 * either an empty-state view or a comment row from the item's itemType. The init block registers
 * one listener per type, and the library calls that listener's onCreate to inflate its binding and
 * its onBind to fill it. Taps go to three optional listeners kept in fields. The click lambdas
 * read those fields only when tapped, so a listener set after rows are bound still gets the
 * clicks.
 */
package com.zennolor.mobile.newsyun.adapter.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemCommentBinding
import com.zennolor.mobile.newsyun.databinding.ViewCommentEmptyBinding
import com.zennolor.mobile.newsyun.listener.MyItemClickListener
import com.zennolor.mobile.newsyun.model.comment.FirstComment
import com.zennolor.mobile.newsyun.utils.MySpUtils
import com.zennolor.mobile.newsyun.utils.Utils
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.TimeUtils

class FirstCommentAdapter(list: List<FirstComment>) :
    BaseMultiItemAdapter<FirstComment>(list) {

    /**
     * Receives taps on the row's right-hand button, with the row position; while null, taps do
     * nothing.
     */
    private var btnListener: MyItemClickListener? = null
    /**
     * Receives taps on the reply count text, with the row position.
     */
    private var replayListener: MyItemClickListener? = null
    private var emptyListener: View.OnClickListener? = null

    /**
     * 设置回复按钮点击事件
     */
    fun setOnReplayListener(listener: MyItemClickListener) {
        replayListener = listener
    }

    /**
     * 设置按钮点击事件
     */
    fun setOnRightBtnListener(listener: MyItemClickListener) {
        btnListener = listener
    }

    /**
     * 点击空点击事件
     */
    fun setEmptyClickListener(listener: View.OnClickListener){
        emptyListener = listener
    }

    init {
        // Type 0 maps to the empty-state view and type 1 to a comment row; onItemViewType returns
        // each item's own itemType, so the data decides which listener inflates and binds a row.
        addItemType(0, getEmptyDataListener())
            .addItemType(1, getContentDataListener())
            .onItemViewType { position, list -> list[position].itemType }
    }

    private class EmptyVH(val b: ViewCommentEmptyBinding) :
        RecyclerView.ViewHolder(b.root)

    private class ContentVH(val b: ItemCommentBinding) :
        RecyclerView.ViewHolder(b.root)

    /**
     * 处理没有评论的页面显示数据
     */
    private fun getEmptyDataListener(): OnMultiItemAdapterListener<FirstComment, EmptyVH> {
        return object :
            OnMultiItemAdapterListener<FirstComment, EmptyVH> {
            override fun onBind(holder: EmptyVH, position: Int, item: FirstComment?) {
                // The item is not used here; the click only forwards the tapped view to
                // emptyListener when one is set.
                holder.b.clickEmptyComment.setOnClickListener{
                    emptyListener?.onClick(holder.b.clickEmptyComment)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EmptyVH {
                val binding = ViewCommentEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                return EmptyVH(binding)
            }

        }
    }

    /**
     * Avatars are center-cropped and then clipped to a circle, with ic_head shown while loading
     * and when loading fails.
     */
    private var options: RequestOptions = RequestOptions()
        .transform(CenterCrop())
        .circleCrop()
        .placeholder(R.drawable.ic_head)
        .error(R.drawable.ic_head)

    private fun getContentDataListener(): OnMultiItemAdapterListener<FirstComment, ContentVH> {
        return object :
            OnMultiItemAdapterListener<FirstComment, ContentVH> {
            override fun onBind(holder: ContentVH, position: Int, item: FirstComment?) {
                // A content row needs a non-null item, and a null one throws at this assertion;
                // the author fields all come from parentBean.
                holder.b.userName.text = item!!.parentBean.commUsername
                ImageLoadUtil.displayImage(context, item.parentBean.image,holder.b.userHead, options)
                holder.b.commentTime.text = TimeUtils.getShowTime(context, item.parentBean.commTime)
                val user = MySpUtils.getUser(context)
                // A logged-out user always sees report. A logged-in user sees delete only when
                // frontUserId equals commUserid, so user 7 gets delete on a comment by 7 and
                // report on one by 8.
                val btnText = if (user == null) {
                    context.getString(R.string.report)
                } else {
                    if (user.frontUserId == item.parentBean.commUserid){
                        context.getString(R.string.delete)
                    } else {
                        context.getString(R.string.report)
                    }
                }
                holder.b.commentBtn.text = btnText
                holder.b.commentBtn.setOnClickListener{
                    // The position passed is the one captured at this bind, not read again at
                    // click time.
                    btnListener?.OnMyClick(holder.b.commentBtn, position)
                }
                holder.b.commentContent.text = item.parentBean.commContent
                // With secoudnumber 3 the text is R.string.tiao formatted with
                // Utils.getWanNumber(3); zero or less clears the text so a recycled row does not
                // keep an earlier count.
                if (item.secoudnumber > 0) {
                    holder.b.replay.text = context.getString(R.string.tiao, Utils.getWanNumber(item.secoudnumber)).toString()
                } else {
                    holder.b.replay.text = ""
                }
                holder.b.replay.setOnClickListener {
                    // The reply listener is attached even when the text is empty.
                    replayListener?.OnMyClick(holder.b.replay, position)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ContentVH {
                val binding = ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                return ContentVH(binding)
            }
        }
    }

}
