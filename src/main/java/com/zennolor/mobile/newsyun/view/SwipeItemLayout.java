/*
 * Lays out a RecyclerView row as its content at full width, with the remaining children placed
 * past its right edge. It reveals those children by scrolling the row's own content left.
 * OnSwipeItemTouchListener watches the list's touches and turns sideways drags into dragBy calls
 * on the touched row. On release it calls settle, which animates the row open or shut through the
 * Scroller that computeScroll steps each frame. The listener remembers the one open row and closes
 * it when a touch starts anywhere else.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the row and whose other children are buttons behind its right
 * edge: swiping the row left shows them. OnSwipeItemTouchListener, added to the list, drives the
 * swipes and keeps one row open at a time.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Animates scrollX for open and close; computeScroll applies its steps.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /** The width of the buttons behind the row. */
    public int getMenuWidth() {
        // Adds every child after the first by measured width, so it is 0 before the first measure
        // or with a single child, and such a row cannot open.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any scroll counts as open, so a row stopped partway is open too.
        return getScrollX() > 0;
    }

    public void open() {
        smoothTo(getMenuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    void dragBy(int dx) {
        // A positive dx scrolls the content left, toward open, and the result is clamped to
        // 0..menu width, e.g. at 180 of 200 a dx of 50 stops at 200.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    /** Opens when dragged past half the buttons, else closes. */
    void settle() {
        // Example: with a 200px menu, scrollX 100 opens and 99 closes.
        if (getScrollX() * 2 >= getMenuWidth()) {
            open();
        } else {
            close();
        }
    }

    private void smoothTo(int x) {
        // Any running animation is stopped first so the new one starts from the current scroll;
        // the target is reached in 250ms.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Schedules a redraw, during which computeScroll applies the next step.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current position and asks for another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The content child gets the parent's specs as they are; the buttons are then measured at
        // any width they want but exactly the content's height, so they fill the row's height.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int height = main.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The row's size comes from the content alone; the buttons lie outside it and are seen
        // only when scrolled in.
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the full row width and each button follows to the right of the one
            // before, e.g. a 1080px row with buttons of 200 and 150 puts them at 1080–1280 and
            // 1280–1430.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            x += width;
        }
    }

    /**
     * Swipes rows of a RecyclerView: a sideways drag on a SwipeItemLayout row moves it, a touch
     * elsewhere first closes the open row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Minimum movement in pixels before a move counts as a drag.
         */
        private final int touchSlop;
        /**
         * Row under the current gesture, or null when the touch is not on a swipe row; opened is
         * the single row left open after the last release.
         */
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // lastX starts at the down point, so the first drag step covers the whole
                    // distance since the touch began, slop included.
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : findSwipeItem(child);
                    // A touch away from the open row only closes it: returning true makes the list
                    // claim the whole gesture, and onTouchEvent ignores it because dragging is
                    // false, so the touch does not act on the rows beneath.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts only on a swipe row, once the sideways distance passes the
                    // slop and exceeds the vertical one, so vertical scrolls of the list still
                    // work.
                    if (touched != null && !dragging && Math.abs(e.getX() - downX) > touchSlop
                            && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Stops the list's parent from taking the gesture once it is a sideways
                        // drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true from here on sends the rest of the gesture to onTouchEvent.
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null || !dragging) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive step, which opens the row.
                    touched.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touched.settle();
                    // Same half-width test as settle; settle only starts an animation and scrollX
                    // has not moved yet, so this agrees with the direction chosen.
                    opened = touched.getScrollX() * 2 >= touched.getMenuWidth() ? touched : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Depth-first search that checks the view itself first and returns the first
         * SwipeItemLayout found, so a row may wrap it in other layouts.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
