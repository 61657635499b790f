package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoScrollView extends ScrollView {

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Because onTouchEvent never calls super, touches never reach click handling; this override
     * only runs when performClick is called directly.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Consumes every touch without passing it to ScrollView, so the view never scrolls by touch
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
