/*
 * Binds each CountryBean to an item_country row, using one layout for every view type.
 */
package com.zennolor.mobile.newsyun.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.model.CountryBean

/**
 * Rows of the phone area code list: the country's Chinese name and its code as "+86".
 */
class CountryAdapter(list: List<CountryBean>) : BaseQuickAdapter<CountryBean, QuickViewHolder>(list) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CountryBean?) {
        // setText returns the holder, so the name and the code set in one chain.
        holder.setText(R.id.country_name, item!!.chineseName)
            .setText(R.id.country_code, "+" + item.code)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // The viewType argument is ignored, so every row is built from the same layout.
        return QuickViewHolder(R.layout.item_country, parent)
    }
}
