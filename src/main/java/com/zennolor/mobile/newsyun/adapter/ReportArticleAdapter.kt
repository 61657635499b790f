/*
 * Shows article report reasons by cmsReportName on the ItemReportBinding row layout, with a single
 * selection. setSelect records a position and redraws all rows, and each bind shows the right view
 * only where the position matches.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.databinding.ItemReportBinding
import com.zennolor.mobile.newsyun.model.ReportArticle

class ReportArticleAdapter(list: List<ReportArticle>) :
    BaseQuickAdapter<ReportArticle, ReportArticleAdapter.ReportArticleVH>(list) {
    /**
     * The field starts at -1, a position no row has, so no row is marked; calling setSelect(-1)
     * clears the mark again.
     */
    private var selectPosition = -1

    fun setSelect(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReportArticleVH, position: Int, item: ReportArticle?) {
        holder.b.apply {
            name.text = item!!.cmsReportName
            // For example, after setSelect(1) the second row shows its right view and every other
            // row hides it. Recycled holders need both branches.
            if (position == selectPosition) {
                right.visibility = View.VISIBLE
            } else {
                right.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ReportArticleVH {
        val binding = ItemReportBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReportArticleVH(binding)
    }

    class ReportArticleVH(val b: ItemReportBinding) : RecyclerView.ViewHolder(b.root)
}
