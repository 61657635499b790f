package com.zennolor.mobile.newsyun.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that the finger drags around its parent and that then snaps to the nearer side edge,
 * MARGIN_EDGE away from it. A touch that does not move is a click for the MagnetViewListener;
 * the raw point where it went down stays readable.
 */
public class FloatingMagnetView extends FrameLayout {

    private static final int MOVE_DURATION = 300;

    protected int MARGIN_EDGE = 13;

    private float mOriginalRawX;
    private float mOriginalRawY;
    private float mOriginalX;
    private float mOriginalY;
    private boolean mMoved;
    private final int mTouchSlop;
    /** The largest x and y that keep the view inside its parent. */
    private int mScreenWidth;
    private int mScreenHeight;
    private MagnetViewListener mMagnetViewListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.mMagnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().cancel();
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mMoved = false;
                updateSize();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mOriginalRawX;
                float dy = event.getRawY() - mOriginalRawY;
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    setX(mOriginalX + dx);
                    setY(Math.max(0, Math.min(mOriginalY + dy, mScreenHeight)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mMoved) {
                    moveToEdge();
                } else if (mMagnetViewListener != null) {
                    mMagnetViewListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mMoved) {
                    moveToEdge();
                }
                break;
        }
        return true;
    }

    public float getmOriginalRawX() {
        return mOriginalRawX;
    }

    public float getmOriginalRawY() {
        return mOriginalRawY;
    }

    /** Reads the room in the parent for the view's present size. */
    public void updateSize() {
        forceUpdateSize(getWidth());
    }

    /** Reads the room in the parent for a view this wide, before its layout has caught up. */
    public void forceUpdateSize(int width) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mScreenWidth = parent.getWidth() - width;
            mScreenHeight = parent.getHeight() - getHeight();
        }
    }

    public boolean isNearestLeft() {
        return getX() < mScreenWidth / 2f;
    }

    public void moveToEdge() {
        animate().x(edgeX()).y(edgeY()).setDuration(MOVE_DURATION).start();
    }

    public void moveToEdgeNoAnimator() {
        setX(edgeX());
        setY(edgeY());
    }

    private float edgeX() {
        return isNearestLeft() ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;
    }

    private float edgeY() {
        return Math.max(0, Math.min(getY(), mScreenHeight));
    }
}
