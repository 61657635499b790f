/*
 * Drives a RecyclerView of channel tabs built from four row kinds: chosen channels, unchosen
 * channels, a header and a middle row, each picked by the item's itemType. The init block
 * registers one create/bind listener per kind, and each listener inflates its own binding and
 * wraps it in a matching holder class. Taps on chosen or unchosen tabs and on the header's edit
 * button are passed to the public listener fields, which callers set. The isEdit flag is state
 * read while binding chosen rows and the header, and itemMove reorders the backing items during
 * drags.
 */
package com.zennolor.mobile.newsyun.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemChannelTab2Binding
import com.zennolor.mobile.newsyun.databinding.ItemChannelTabBinding
import com.zennolor.mobile.newsyun.databinding.ItemHeadBinding
import com.zennolor.mobile.newsyun.databinding.ItemMidBinding
import com.zennolor.mobile.newsyun.model.channel.Channel

import java.util.Collections

import skin.support.content.res.SkinCompatResources

class SelectTabListAdapter(val activity: Activity, val list: List<Channel>) : BaseMultiItemAdapter<Channel>(list) {


    /**
     * Receives taps on chosen-channel rows; while it is null those taps do nothing.
     */
    var onSelectItemClickListener: BaseQuickAdapter.OnItemClickListener<Channel>? = null

    var onUnSelectItemClickListener: BaseQuickAdapter.OnItemClickListener<Channel>? = null

    var onEditClickListener: View.OnClickListener? = null

    @JvmField
    var isEdit = false

    init {
        // Every item's itemType must be one of the four types registered here, because the view
        // type returned for a position is that item's own itemType.
        addItemType(Channel.SELECT, getSelectDataListener())
            .addItemType(Channel.UNSELECT, getUnSelectDataListener())
            .addItemType(Channel.HEAD, getHeadDataListener())
            .addItemType(Channel.MID, getMidDataListener())
            .onItemViewType { i, itemList: List<Channel> ->
                return@onItemViewType itemList[i].itemType
            }
    }

    /**
     * 拖拽时更新数据列表
     *
     */
    fun itemMove(fromPos: Int, toPos: Int) {

        // Moves one item by repeated adjacent swaps so the items in between shift by one slot. For
        // example, fromPos 2 and toPos 5 swap 2-3, 3-4 and 4-5, which leaves the old item 2 at
        // index 5 and the old items 3 to 5 at indexes 2 to 4. Moving up from 5 to 2 swaps 5-4, 4-3
        // and 3-2. Equal positions swap nothing.
        if (fromPos < toPos) {
            //向下拖拽
            for (i in fromPos until toPos) {
                Collections.swap(items, i, i + 1)

            }
        } else {
            //向上拖拽
            for (i in fromPos downTo toPos + 1) {
                Collections.swap(items, i, i - 1)

            }
        }
        // One notifyItemMoved matches the net effect of all the swaps, so the list shows a single
        // move.
        notifyItemMoved(fromPos, toPos)
    }

    /**
     * Sets the holder's down view visible directly without changing isEdit, so the next rebind
     * applies the onBind rules again.
     */
    fun setItemChange(holder: SelectTabListAdapter.SelectVH) {
        holder.b.down.visibility = View.VISIBLE
    }

    /**
     * Scans list, the constructor argument, for the first channel whose name equals the literal;
     * returns 0 when none matches, the same value as a match at the first index.
     */
    fun getJianDuPostion(): Int {
        list.forEachIndexed { index, channel ->
            if (channel.channelName == "荐读") {
                return index
            }
        }
        return 0
    }

    /**
     * Same scan, keyed on the first MID-type item; returns 0 when there is none.
     */
    fun getMidPostion(): Int {
        list.forEachIndexed { index, channel ->
            if (channel.itemType == Channel.MID) {
                return index
            }
        }
        return 0
    }

    private fun getSelectDataListener() =
        object : OnMultiItemAdapterListener<Channel, SelectVH> {
            override fun onBind(holder: SelectVH, position: Int, item: Channel?) {
                if (position == 1 ) { // the item at position 1 never shows the delete marker
                    holder.b.down.visibility = View.GONE
                    holder.b.tabBackground.background = SkinCompatResources.getDrawable(activity, R.drawable.shape_corner_4dp_gray_empty)
                } else {
                    holder.b.tabBackground.background = SkinCompatResources.getDrawable(activity, R.drawable.shape_corner_4dp_gray)
                    // Other chosen rows show down only in edit mode. Both branches set visibility
                    // explicitly because holders are recycled and may still carry an earlier row's
                    // state.
                    if (isEdit) {
                        holder.b.down.visibility = View.VISIBLE
                    } else {
                        holder.b.down.visibility = View.GONE

                    }
                }
                // item is treated as non-null; a null item throws here.
                holder.b.tabTitle.text = item!!.channelName
                // The position is read when the tap happens via bindingAdapterPosition, so it
                // reflects moves made since binding; it can be NO_POSITION if the row has left the
                // adapter.
                holder.b.tabBackground.setOnClickListener {
                    onSelectItemClickListener?.onClick(
                        this@SelectTabListAdapter,
                        holder.b.root,
                        holder.bindingAdapterPosition
                    )
                }

                // Returning true reports the long press on the tab background as handled.
                holder.b.tabBackground.setOnLongClickListener() { true }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): SelectVH {
                return SelectVH(
                    ItemChannelTabBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }

    private fun getUnSelectDataListener() =
        object : OnMultiItemAdapterListener<Channel, UnSelectVH> {
            override fun onBind(holder: UnSelectVH, position: Int, item: Channel?) {

                // Unchosen rows have no edit-mode styling; they only set the title and pass taps
                // on with the current adapter position.
                holder.b.tabTitle.text = item!!.channelName
                holder.b.tabBackground.setOnClickListener {
                    onUnSelectItemClickListener?.onClick(
                        this@SelectTabListAdapter,
                        holder.b.root,
                        holder.bindingAdapterPosition
                    )
                }

            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): UnSelectVH {
                return UnSelectVH(
                    ItemChannelTab2Binding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }

    private fun getHeadDataListener() =
        object : OnMultiItemAdapterListener<Channel, HeadVH> {
            override fun onBind(holder: HeadVH, position: Int, item: Channel?) {
                // The header label follows isEdit. The toggling itself is left to
                // onEditClickListener.
                if (isEdit) {
                    holder.b.edit.text = context.getString(R.string.finish)
                } else {
                    holder.b.edit.text = context.getString(R.string.edit)
                }
                holder.b.edit.setOnClickListener {
                    onEditClickListener?.onClick(holder.b.edit)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): HeadVH {
                return HeadVH(
                    ItemHeadBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }

    private fun getMidDataListener() =
        object : OnMultiItemAdapterListener<Channel, MidVH> {
            // The middle row has nothing to bind.
            override fun onBind(holder: MidVH, position: Int, item: Channel?) {

            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): MidVH {
                return MidVH(
                    ItemMidBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }


    /**
     * Each holder keeps its view binding in b, so onBind reaches child views without lookups.
     */
    open class SelectVH(val b: ItemChannelTabBinding) :
        RecyclerView.ViewHolder(b.root)

    open class UnSelectVH(val b: ItemChannelTab2Binding) :
        RecyclerView.ViewHolder(b.root)

    open class HeadVH(val b: ItemHeadBinding) :
        RecyclerView.ViewHolder(b.root)

    open class MidVH(val b: ItemMidBinding) :
        RecyclerView.ViewHolder(b.root)

}
