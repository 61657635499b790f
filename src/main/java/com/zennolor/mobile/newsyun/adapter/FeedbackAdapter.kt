/*
 * Lists feedback categories and highlights one as selected. setSelect stores the chosen position
 * and rebinds every row. Each bind compares the row's position with that value to set the selected
 * state, so the row at position 0 starts selected.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.databinding.ItemFeedbackBinding
import com.zennolor.mobile.newsyun.model.FeedBack

class FeedbackAdapter(data: List<FeedBack>) : BaseQuickAdapter<FeedBack, FeedbackAdapter.FeedViewHolder>(data) {

    /**
     * Holds a row position, not an item id, and defaults to 0.
     */
    private var selectId: Int = 0
    fun setSelect(index: Int){
        this.selectId = index
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): FeedViewHolder {
        return FeedViewHolder(ItemFeedbackBinding.inflate(LayoutInflater.from(context),parent,false))
    }


    class FeedViewHolder(val b: ItemFeedbackBinding) : RecyclerView.ViewHolder(b.root)

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int, item: FeedBack?) {
        if(selectId == holder.layoutPosition){
            holder.b.tvQuetype.isSelected = true
            // The item must be non-null; a null item throws here.
            holder.b.tvQuetype.text = item!!.opinionType
        }else{
            holder.b.tvQuetype.isSelected = false
            holder.b.tvQuetype.text = item!!.opinionType
        }
    }
}
