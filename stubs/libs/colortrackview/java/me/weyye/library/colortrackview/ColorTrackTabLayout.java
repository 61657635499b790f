// Stand-in for ColorTrackTabLayout (not served): a scrolling row of page titles whose colour follows the ViewPager's swipe.
package me.weyye.library.colortrackview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class ColorTrackTabLayout extends HorizontalScrollView {

    private static final int NORMAL_COLOR = Color.DKGRAY;
    private static final int SELECTED_COLOR = Color.RED;

    private final LinearLayout mStrip;
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private int mTabPaddingLeft;
    private int mTabPaddingRight;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabPaddingLeftAndRight(int left, int right) {
        mTabPaddingLeft = left;
        mTabPaddingRight = right;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            View tab = mStrip.getChildAt(i);
            tab.setPadding(left, tab.getPaddingTop(), right, tab.getPaddingBottom());
        }
    }

    /** One tab per page title; a tap selects the page, a swipe moves the colour between tabs. */
    public void setupWithViewPager(final ViewPager viewPager) {
        mStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(mTabPaddingLeft, 0, mTabPaddingRight, 0);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            mStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = viewPager;
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int i = 0; i < mStrip.getChildCount(); i++) {
                    float weight = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
                    ((TextView) mStrip.getChildAt(i)).setTextColor((Integer) mArgb.evaluate(weight, NORMAL_COLOR, SELECTED_COLOR));
                }
            }

            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        showTab(viewPager.getCurrentItem());
    }

    private void showTab(int position) {
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            ((TextView) mStrip.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        final View tab = mStrip.getChildAt(position);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }
}
