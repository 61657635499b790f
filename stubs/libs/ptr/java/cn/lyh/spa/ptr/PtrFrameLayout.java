// Stand-in for the maker's pull-to-refresh PtrFrameLayout (not served): its content pulls down to show a header and refresh.
package cn.lyh.spa.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child from the layout is the content; setHeaderView adds the header above it. Pulling
 * the content down (when the handler allows it) shows the header; releasing with the header shown
 * whole starts a refresh, which keeps the header open until refreshComplete().
 */
public class PtrFrameLayout extends FrameLayout {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Content moves this many times slower than the finger. */
    private static final float RESISTANCE = 1.7f;
    private static final int DURATION_TO_CLOSE = 200;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View header;
    private View content;
    private byte status = PTR_STATUS_INIT;
    private int durationToCloseHeader = 300;
    private ValueAnimator animator;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragStartY;
    private int dragStartPos;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header.getLayoutParams() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            addView(header);
        }
    }

    public View getHeaderView() {
        return header;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    /** How long the header takes to close after refreshComplete(), in ms. */
    public void setDurationToCloseHeader(int duration) {
        durationToCloseHeader = duration;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /**
     * Opens the header and shows the refresh running; the caller loads the data itself (the app's
     * PtrActivity/PtrFragment call their pull-down load right after), so the handler is not called.
     */
    public void autoRefresh() {
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        // The header starts opening first, as the handler may end the refresh at once; a header
        // not measured yet is opened by onLayout.
        if (indicator.getHeaderHeight() > 0) {
            animateTo(indicator.getHeaderHeight(), DURATION_TO_CLOSE);
        }
        startRefresh(false);
    }

    /** Ends the running refresh and closes the header. */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshComplete(this);
        }
        animateTo(0, durationToCloseHeader);
    }

    private void startRefresh(boolean byUser) {
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (byUser && ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        indicator.setHeaderHeight(header == null ? 0 : header.getMeasuredHeight());
        // A refresh started before the header was measured opens it now.
        if (status == PTR_STATUS_LOADING && !dragging && (animator == null || !animator.isRunning())) {
            moveTo(indicator.getHeaderHeight(), false);
        }
        applyOffset();
    }

    private void applyOffset() {
        int posY = indicator.getCurrentPosY();
        if (header != null) {
            header.setTranslationY(posY - header.getMeasuredHeight());
        }
        if (content != null) {
            content.setTranslationY(posY);
        }
    }

    private void moveTo(int posY, boolean underTouch) {
        posY = Math.max(0, posY);
        if (posY == indicator.getCurrentPosY()) {
            return;
        }
        boolean fromTop = indicator.getCurrentPosY() == 0;
        indicator.setCurrentPosY(posY);
        if (fromTop && status == PTR_STATUS_INIT) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        applyOffset();
        for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIPositionChange(this, underTouch, status, indicator);
        }
        if (!underTouch) {
            tryToReset();
        }
    }

    private void tryToReset() {
        if (indicator.getCurrentPosY() == 0 && (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE)) {
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : new ArrayList<>(uiHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    private void animateTo(int posY, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        if (posY == indicator.getCurrentPosY()) {
            tryToReset();
            return;
        }
        animator = ValueAnimator.ofInt(indicator.getCurrentPosY(), posY);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void onRelease() {
        if (status == PTR_STATUS_PREPARE && indicator.isOverOffsetToRefresh()) {
            animateTo(indicator.getHeaderHeight(), DURATION_TO_CLOSE);
            startRefresh(true);
        } else {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    private boolean canStartDrag(float dx, float dy) {
        return dy > touchSlop && Math.abs(dy) > Math.abs(dx)
                && (status == PTR_STATUS_INIT || status == PTR_STATUS_PREPARE)
                && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null || header == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getX() - downX, ev.getY() - downY)) {
                    dragging = true;
                    dragStartY = ev.getY();
                    dragStartPos = indicator.getCurrentPosY();
                    if (animator != null) {
                        animator.cancel();
                    }
                    // The content loses the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveTo(Math.round(dragStartPos + (ev.getY() - dragStartY) / RESISTANCE), true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
