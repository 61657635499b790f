/*
 * Lists report reasons by commReportName and marks at most one row as chosen. setSelect stores the
 * position and redraws every row, and each bind shows the right view only on the row whose
 * position matches.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.databinding.ItemReportBinding
import com.zennolor.mobile.newsyun.model.Report

class ReportAdapter(list: List<Report>) : BaseQuickAdapter<Report, ReportAdapter.ReportVH>(list) {
    /**
     * The value -1 matches no row, so nothing is marked until setSelect is called.
     */
    private var selectPosition = -1

    fun setSelect(position: Int) {
        selectPosition = position
        // A full redraw lets the old row hide its mark and the new row show it; for example,
        // setSelect(2) after setSelect(0) hides row 0's mark and shows row 2's.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReportVH, position: Int, item: Report?) {
        holder.b.apply {
            name.text = item!!.commReportName
            if (position == selectPosition) {
                right.visibility = View.VISIBLE
            } else {
                right.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ReportVH {
        val binding = ItemReportBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReportVH(binding)
    }

    class ReportVH(val b: ItemReportBinding) : RecyclerView.ViewHolder(b.root)
}
