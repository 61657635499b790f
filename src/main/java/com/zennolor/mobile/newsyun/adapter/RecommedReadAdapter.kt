/*
 * Shows a numbered list of recommended news. Each row gets the item's contentTitle and a rank
 * taken from the holder's layout position, and rows are inflated from ItemRecommedreadBinding and
 * wrapped in RecommedVH.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.databinding.ItemRecommedreadBinding
import com.zennolor.mobile.newsyun.model.News

class RecommedReadAdapter(data: List<News>) :
    BaseQuickAdapter<News, RecommedReadAdapter.RecommedVH>(data) {
    private var selectId = 0

    override fun onBindViewHolder(holder: RecommedVH, position: Int, item: News?) {
        item!!.run {
            holder.b.apply {
                tvContent.text = contentTitle
                // The rank is 1-based, so the row at layout position 0 reads "1" and position 4
                // reads "5".
                tvPosition.text = (holder.layoutPosition + 1).toString()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecommedVH {
        val binding = ItemRecommedreadBinding.inflate(LayoutInflater.from(context), parent, false)
        return RecommedVH(binding)
    }
    class RecommedVH (val b: ItemRecommedreadBinding) : RecyclerView.ViewHolder(b.root)
}
