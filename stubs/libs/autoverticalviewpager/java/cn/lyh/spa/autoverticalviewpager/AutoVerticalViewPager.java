// Stand-in for the maker's AutoVerticalViewPager (not served): an auto-turning pager swiped up and down, with page taps.
package cn.lyh.spa.autoverticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

/**
 * Vertical swipes are handed to the ViewPager as horizontal ones; VerticalPageTransformer then
 * shows the pages stacked vertically.
 */
public class AutoVerticalViewPager extends AutoScrollViewPager {

    public interface OnPageClickListener {
        void onPageClick(AutoVerticalViewPager viewPager, int position);
    }

    private final int touchSlop;
    private OnPageClickListener pageClickListener;
    private float downX;
    private float downY;

    public AutoVerticalViewPager(Context context) {
        this(context, null);
    }

    public AutoVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pageClickListener != null
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            pageClickListener.onPageClick(this, getCurrentItem());
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
