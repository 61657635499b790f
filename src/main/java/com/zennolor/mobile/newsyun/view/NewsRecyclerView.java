/*
 * A RecyclerView that, on each move event, asks its ancestors not to intercept touches, so a
 * surrounding scrollable view does not take over a drag that began inside this list.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewsRecyclerView  extends RecyclerView{
    public NewsRecyclerView(Context context) {
        super(context);
    }

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在此方法中设置事件分发,不让父控件拦截我的触摸事件
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The request is repeated on every ACTION_MOVE because a ViewGroup clears the flag
            // when a new gesture starts with ACTION_DOWN.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
