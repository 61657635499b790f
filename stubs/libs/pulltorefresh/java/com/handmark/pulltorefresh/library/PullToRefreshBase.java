// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served): a view that refreshes when pulled past its header or footer.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2f;

    /** PULL_FROM_START: pull down only (the default); BOTH: pull up at the end too. */
    public enum Mode { PULL_FROM_START, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private LoadingLayoutBase mHeader;
    private LoadingLayoutBase mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private float mDownY;
    private LoadingLayoutBase mPulled;
    private int mThreshold;
    private boolean mPastThreshold;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setHeaderLayout(LoadingLayoutBase header) {
        if (mHeader != null) removeView(mHeader);
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setFooterLayout(LoadingLayoutBase footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Hides the header or footer that shows the refresh, and allows the next pull. */
    public void onRefreshComplete() {
        mRefreshing = false;
        for (LoadingLayoutBase layout : new LoadingLayoutBase[]{mHeader, mFooter}) {
            if (layout != null) {
                // Both views drop to zero height at once, even when no refresh was running. The
                // real library scrolls the header back smoothly, and does nothing when it is not
                // refreshing.
                setShownHeight(layout, 0);
                layout.reset();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh this stub leaves every touch to the list, so the list scrolls. By
        // default the real library eats move events while refreshing.
        if (mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulled = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPulled == null && dy > mTouchSlop && mHeader != null && !mRefreshableView.canScrollVertically(-1)) {
                    startPull(mHeader, ev.getY());
                } else if (mPulled == null && dy < -mTouchSlop && mFooter != null && mMode == Mode.BOTH
                        && !mRefreshableView.canScrollVertically(1)) {
                    startPull(mFooter, ev.getY());
                }
                break;
            default:
                break;
        }
        return mPulled != null;
    }

    private void startPull(LoadingLayoutBase layout, float y) {
        mPulled = layout;
        mDownY = y;
        layout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mThreshold = Math.max(layout.getContentSize(), layout.getMeasuredHeight());
        mPastThreshold = false;
        layout.pullToRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulled == null) {
            // No child took the gesture (an empty list, say): look for a pull here.
            onInterceptTouchEvent(ev);
            return !mRefreshing;
        }
        LoadingLayoutBase layout = mPulled;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = layout == mHeader ? ev.getY() - mDownY : mDownY - ev.getY();
                int distance = (int) Math.max(0, dy / FRICTION);
                setShownHeight(layout, distance);
                layout.onPull(mThreshold == 0 ? 0 : (float) distance / mThreshold);
                boolean past = distance >= mThreshold;
                if (past != mPastThreshold) {
                    mPastThreshold = past;
                    if (past) layout.releaseToRefresh(); else layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulled = null;
                if (mPastThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    setShownHeight(layout, mThreshold);
                    layout.refreshing();
                    if (mListener != null) {
                        if (layout == mHeader) mListener.onPullDownToRefresh(this);
                        else mListener.onPullUpToRefresh(this);
                    }
                } else {
                    setShownHeight(layout, 0);
                    layout.reset();
                }
                return true;
            default:
                return true;
        }
    }

    private static void setShownHeight(View layout, int height) {
        LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        lp.height = height;
        layout.setLayoutParams(lp);
    }
}
