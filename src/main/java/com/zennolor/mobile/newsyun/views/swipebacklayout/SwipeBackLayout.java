/*
 * Wraps an activity's content in a FrameLayout whose ViewDragHelper captures the content only when
 * a drag starts at the left edge. attachToActivity has to run first. Until it does, content is
 * null, so touches fall through and no drag starts. On release, the callback decides between
 * finishing and returning, then starts a settle. computeScroll advances that settle frame by frame
 * and finishes the activity once the content reaches the right edge with finishing set.
 * scrollToFinishActivity takes the same settle-and-finish path without a drag.
 */
package com.zennolor.mobile.newsyun.views.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds a screen's content so that dragging it from the left edge to the right closes the screen:
 * let go past a third of the width (or flung), it slides out and the activity finishes; else it
 * slides back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * With a width of 1080, releasing with the content's left past 360 finishes the screen.
     */
    private static final float FINISH_FRACTION = 1 / 3f;
    /**
     * Compared with ViewDragHelper's release velocity, which is in pixels per second. Only a
     * rightward fling counts, because the check is xvel > 1000.
     */
    private static final float FINISH_VELOCITY = 1000f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    /**
     * Set on release or by scrollToFinishActivity. computeScroll reads it after settling to decide
     * whether to finish.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /** Puts the activity's content inside this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the screen's content root and moved, with its state,
        // under this layout.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Slides the content out and finishes the activity. */
    public void scrollToFinishActivity() {
        finishing = true;
        // This needs attachToActivity to have run, so that content is set. The posted frame calls
        // computeScroll, which keeps the slide going.
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With left-edge tracking, interception starts only for drags that begin at the left edge.
        return enableGesture && content != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here so the helper can follow it.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Passing true defers the settle callback. Frames keep being posted until the view stops
        // moving.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (finishing && content != null && content.getLeft() >= getWidth() && !activity.isFinishing()) {
            // Reached only once the slide has stopped with the content fully off to the right. The
            // isFinishing check keeps a later computeScroll from calling finish a second time.
            activity.finish();
            // No exit animation is used, because the content has already slid out of view.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No child is captured by touching it directly. Capture happens only through
            // onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between its own place and the right edge, so it can never be
            // dragged to the left of where it started.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range lets ViewDragHelper treat horizontal moves past the touch slop as a
            // drag.
            return getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            // For example, releasing at left 200 of 1080 with xvel 1500 still finishes because of
            // the fling. The same position at xvel 300 slides back to 0.
            finishing = child.getLeft() > getWidth() * FINISH_FRACTION || xvel > FINISH_VELOCITY;
            dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, 0);
            postInvalidateOnAnimation();
        }
    }
}
