/*
 * Banner carousel: an AutoScrollViewPager over CarouselAdapter with a row of dot indicators, one
 * per news item. setList copies the items, sizes the dots, margins and container height to the
 * screen width, and rebuilds the dots. loadData then attaches the adapter, shows page 0, starts
 * auto-scrolling every 4000 ms and highlights the matching dot. Page changes recolour the dots:
 * the current one white, the rest white_99. setList must run before loadData, or there are no dots
 * to colour.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.CarouselAdapter;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_utils.PixelUtils;

/**
 * 轮播图View
 */

public class CarouselView extends RelativeLayout {

    private RelativeLayout mRootView;
    private List<News> mData;
    private CarouselAdapter mAdapter;
    private Context mContext;
    private RelativeLayout rl_vg;
    private AutoScrollViewPager mViewPager;
    /**
     * Pixel sizes computed by setList through getRightLength; they are 0 until setList is called.
     */
    private int wh, radius, divider, indicatorBottomMargin, indicatorLRMargin;
    /**
     * Holds one dot per item in mData, indexed by page position.
     */
    private List<ImageView> indicatorImg;
    private LinearLayout ll_indicator;

    public CarouselView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        indicatorImg = new ArrayList<>();
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_banner, this);
        mViewPager = mRootView.findViewById(R.id.pager);
        rl_vg = mRootView.findViewById(R.id.rl_vg);
        resetViewHeight();
        ll_indicator = mRootView.findViewById(R.id.ll_indicator);
        mData = new ArrayList<>();
        mAdapter = new CarouselAdapter(mContext, mData);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the dots whenever a new page becomes selected, whether by swipe or by
                // auto-scroll.
                setData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    public void setList(List<News> list) {
        mData.clear();
        mData.addAll(list);
        wh = getRightLength(7);
        // Half of wh (3.5 against 7), so each square dot is drawn as a circle.
        radius = getRightLength(3.5f);
        divider = getRightLength(5);
        indicatorBottomMargin = getRightLength(12);
        indicatorLRMargin= getRightLength(15);
        // The container height is scaled from a design height of 194 units.
        setRlHeight();
        // Rebuilt after mData is refilled, so the dot count matches the new items.
        initIndicatorImg();

    }

    private void setData(int position) {
        setIndicatorImg(position);
    }

    public void loadData() {
        resetViewHeight();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(4000);
        // Colours the dots for the starting page directly rather than waiting for a page-change
        // callback.
        setData(mViewPager.getCurrentItem());
        mAdapter.notifyDataSetChanged();
    }

    private void resetViewHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // Sets a 16:9 pager over the screen width less 30dp. At 1080 px wide and density 3: (1080
        // - 90) / 16 * 9 = 556 px.
        int height = (int) ((float) (dm.widthPixels - PixelUtils.dip2px(mContext, 30)) / 16 * 9);
        LayoutParams lp = (LayoutParams) mViewPager.getLayoutParams();
        lp.height = height;
        mViewPager.setLayoutParams(lp);
    }


    /**
     * Attaches a fresh adapter over the same mData; auto-scroll and the dots are left as they
     * were.
     */
    public void reset() {
        mAdapter = new CarouselAdapter(mContext, mData);
        mViewPager.setAdapter(mAdapter);
    }

    private void initIndicatorImg() {
        // Clearing both the list and the layout keeps repeated setList calls from stacking old
        // dots.
        indicatorImg.clear();
        ll_indicator.removeAllViews();
        // Changes the existing params object in place, so the margins apply on the next layout
        // pass.
        LayoutParams lp = (LayoutParams) ll_indicator.getLayoutParams();
        lp.bottomMargin = indicatorBottomMargin;
        lp.leftMargin = indicatorLRMargin;
        lp.rightMargin = indicatorLRMargin;
        for (int i = 0; i < mData.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wh, wh);
            // Every dot, including the first, gets a left gap of divider px.
            layoutParams.setMargins(divider, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            indicatorImg.add(imageView);
            ll_indicator.addView(imageView);
        }
    }

    /**
     * A position outside the dot list leaves every dot in the dimmed colour.
     */
    private void setIndicatorImg(int position) {
        for (int i = 0; i < indicatorImg.size(); i++) {
            if (position == i) {
                indicatorImg.get(position).setBackground(shapeSolid(radius, getResources().getColor(R.color.white, null)));
            } else {
                indicatorImg.get(i).setBackground(shapeSolid(radius, getResources().getColor(R.color.white_99, null)));

            }
        }
    }

    private int getRightLength(float length) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int columns = Utils.getColumns(mContext);
        // Scales a design length given on a 345-unit-wide card to pixels: screen width less
        // columns times 30dp, divided among the columns. At 1080 px, density 3 and 1 column: 7 /
        // 345 * 990 = 20 px.
        return (int) (length / 345f * (dm.widthPixels - PixelUtils.dip2px(mContext, columns * 30)) / columns);
    }

    public void setRlHeight() {
        ViewGroup.LayoutParams rl_vgLp = rl_vg.getLayoutParams();
        // Edits the existing params object without calling setLayoutParams, so it takes effect on
        // the next layout.
        rl_vgLp.height = getRightLength(194);
    }

    public GradientDrawable shapeSolid(int corner, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(corner);
        return gradientDrawable;
    }
}
