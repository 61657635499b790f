/*
 * Binds a list of strings into rows, each showing the string in key with a delete button. A tap on
 * delete is passed to the listener set through setOnDeleteListener, together with this adapter,
 * the row view and the position captured when the row was bound.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.zennolor.mobile.newsyun.databinding.ItemTabHistoryBinding

class TabHistoryAdapter(data: List<String>) : BaseQuickAdapter<String, TabHistoryAdapter.TabHVH>(data) {

    override fun onBindViewHolder(holder: TabHVH, position: Int, item: String?) {
        // item!! throws on a null entry.
        holder.b.key.setText(item!!)
        holder.b.delete.setOnClickListener {
            // If no listener has been set, the safe call makes the tap do nothing.
            this@TabHistoryAdapter.listener?.onClick(this@TabHistoryAdapter, holder.itemView, position)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): TabHVH {


        return TabHVH(
            ItemTabHistoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * Stays null until setOnDeleteListener is called, and passing null clears it again.
     */
    private var listener: OnItemClickListener<String>? = null

    //绑定删除按钮事件
    fun setOnDeleteListener(listener: OnItemClickListener<String>?) {
        this.listener = listener
    }


    class TabHVH(val b: ItemTabHistoryBinding) :
        RecyclerView.ViewHolder(b.root)
}
