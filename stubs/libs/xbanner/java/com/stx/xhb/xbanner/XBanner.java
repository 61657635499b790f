// Stand-in for XBanner (not served): a banner of pages in a ViewPager that turns by itself and reports taps.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.Collections;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mViewPager;
    private final TextView mTipView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mModels = Collections.emptyList();
    private List<String> mTips;
    private int mLayoutResId;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mAutoPlayTime = 3000;
    private boolean mAutoPlaying;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (count > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            mHandler.postDelayed(this, mAutoPlayTime);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        // The banner's own XML attributes, such as auto-play and its interval, are ignored here,
        // unlike XBanner, which reads them; auto-play runs only after startAutoPlay.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipView = new TextView(context);
        mTipView.setVisibility(GONE);
        // Only a caption line is added, with no indicator dots, which XBanner shows.
        addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** Pages are ImageViews, one per model; tips (may be null) are captions shown under them. */
    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    /** Pages are inflated from layoutResId, one per model. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        mLayoutResId = layoutResId;
        mModels = models == null ? Collections.emptyList() : models;
        mTips = tips;
        mViewPager.setAdapter(new Pages());
        showTip(0);
    }

    /** The adapter fills each page's view as it is made. */
    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (mViewPager.getAdapter() != null) {
            int current = mViewPager.getCurrentItem();
            mViewPager.setAdapter(new Pages());
            mViewPager.setCurrentItem(current, false);
        }
    }

    public void loadImage(XBannerAdapter adapter) {
        setmAdapter(adapter);
    }

    public void setPageTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = listener;
        if (listener != null) mViewPager.addOnPageChangeListener(listener);
    }

    /** Milliseconds between automatic page turns. */
    public void setAutoPalyTime(int autoPlayTime) {
        mAutoPlayTime = autoPlayTime;
        if (mAutoPlaying) startAutoPlay();
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        mAutoPlaying = true;
        if (isAttachedToWindow()) mHandler.postDelayed(mNextPage, mAutoPlayTime);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void showTip(int position) {
        boolean has = mTips != null && position < mTips.size();
        mTipView.setVisibility(has ? VISIBLE : GONE);
        if (has) mTipView.setText(mTips.get(position));
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View page = mLayoutResId != 0
                    ? LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false)
                    : new ImageView(getContext());
            final Object model = mModels.get(position);
            if (mAdapter != null) mAdapter.loadBanner(XBanner.this, model, page, position);
            page.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(XBanner.this, model, page, position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
