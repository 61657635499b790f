/*
 * Callback for a clicked list item, given its view and position.
 */
package com.zennolor.mobile.newsyun.listener;

import android.view.View;

public interface MyItemClickListener {
    public void OnMyClick(View view,int postion);
}
