/*
 * Shows second-level comments, each a Comment, with the same empty/content split as the
 * first-level adapter: itemType 0 inflates the empty-state view and itemType 1 a comment row. Taps
 * go to two optional listeners kept in fields and read when the tap happens, so they can be set or
 * replaced after binding. Both setters also take null, which stops forwarding. The content row
 * reuses the first-level item layout but hides its reply view on every bind.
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
import com.zennolor.mobile.newsyun.model.comment.Comment
import com.zennolor.mobile.newsyun.utils.MySpUtils
import spa.lyh.cn.lib_image.app.ImageLoadUtil
import spa.lyh.cn.lib_utils.TimeUtils

class SecondCommentAdapter(list: List<Comment>) :
    BaseMultiItemAdapter<Comment>(list) {

    /**
     * Receives taps on the row's right-hand button together with the row position.
     */
    private var btnListener: MyItemClickListener? = null
    private var emptyListener: View.OnClickListener? = null

    /**
     * 设置按钮点击事件
     */
    fun setOnRightBtnListener(listener: MyItemClickListener?) {
        btnListener = listener
    }

    /**
     * 点击空点击事件
     */
    fun setEmptyClickListener(listener: View.OnClickListener?){
        emptyListener = listener
    }

    init {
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
    private fun getEmptyDataListener(): OnMultiItemAdapterListener<Comment, EmptyVH> {
        return object :
            OnMultiItemAdapterListener<Comment, EmptyVH> {
            override fun onBind(holder: EmptyVH, position: Int, item: Comment?) {
                // The empty-state bind ignores the item and only forwards taps to emptyListener if
                // one is set.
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
     * Circular avatar, with ic_head as both the loading placeholder and the error image.
     */
    private var options: RequestOptions = RequestOptions()
        .transform(CenterCrop())
        .circleCrop()
        .placeholder(R.drawable.ic_head)
        .error(R.drawable.ic_head)

    private fun getContentDataListener(): OnMultiItemAdapterListener<Comment, ContentVH> {
        return object :
            OnMultiItemAdapterListener<Comment, ContentVH> {
            override fun onBind(holder: ContentVH, position: Int, item: Comment?) {
                // Author, avatar, time and text are read straight from the Comment; a null item
                // throws at this non-null assertion.
                holder.b.userName.text = item!!.commUsername
                ImageLoadUtil.displayImage(context, item.image,holder.b.userHead, options)
                holder.b.commentTime.text = TimeUtils.getShowTime(context, item.commTime)
                val user = MySpUtils.getUser(context)
                // The button reads delete only when the logged-in user's frontUserId equals
                // commUserid; with no user, or any other id, it reads report.
                val btnText = if (user == null) {
                    context.getString(R.string.report)
                } else {
                    if (user.frontUserId == item.commUserid){
                        context.getString(R.string.delete)
                    } else {
                        context.getString(R.string.report)
                    }
                }
                holder.b.commentBtn.text = btnText
                holder.b.commentBtn.setOnClickListener{
                    // The position given is the one captured at bind time.
                    btnListener?.OnMyClick(holder.b.commentBtn, position)
                }
                holder.b.commentContent.text = item.commContent
                // Set to GONE on every bind and never made visible in this adapter, so the reply
                // view stays hidden on all rows.
                holder.b.replay.visibility = View.GONE
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ContentVH {
                val binding = ItemCommentBinding.inflate(LayoutInflater.from(context), parent, false)
                return ContentVH(binding)
            }
        }
    }
}
