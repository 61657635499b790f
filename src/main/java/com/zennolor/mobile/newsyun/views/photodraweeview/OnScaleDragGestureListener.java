package com.zennolor.mobile.newsyun.views.photodraweeview;

/**
 * Receives raw drag, fling and pinch gestures. onScaleEnd marks the end of a pinch.
 */
public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    /**
     * 滑动
     * @param startX X movement
     * @param startY Y movement
     * @param velocityX horizontal velocity
     * @param velocityY vertical velocity
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 缩放结束
     */
    void onScaleEnd();
    
}
