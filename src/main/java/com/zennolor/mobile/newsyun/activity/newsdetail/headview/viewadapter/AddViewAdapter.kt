/*
 * Wraps one prebuilt view as a single-item adapter section; FullSpanAdapterType lets it span the
 * full width in grid layouts.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType

class AddViewAdapter(val view: View) :
    BaseSingleItemAdapter<Any, AddViewAdapter.VH>(null), FullSpanAdapterType {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        // Every call returns the same view instance, so it must not already have a parent.
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {

    }

    class VH(view: View) : RecyclerView.ViewHolder(view)
}
