package com.zennolor.mobile.newszu.listener;

import android.view.View;

/**
 * A tap on a row of a manuscript list, with the row's position.
 */
public interface OnListItemClickListener {
    void onClick(View v, int position);
}
