/*
 * Shows a horizontal banner of News items that scrolls by itself, with a title line and a row of
 * dot indicators. initView inflates item_banner_new, sets the pager height and creates the adapter
 * over mData. setList refills mData and builds one dot per item. loadData attaches the adapter,
 * starts scrolling every 4000 ms and shows the first item's title and dot. Each later page change
 * goes from onPageSelected to setData, which updates the title text, the title's click target and
 * the highlighted dot. Because setData reads both mData and indicatorImg at the selected position,
 * setList must have run for the current data before pages are shown.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.CarouselAdapter;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_utils.PixelUtils;

public class CarouselView2 extends RelativeLayout {
    private Activity mActivity;
    private RelativeLayout mRootView;
    private AutoScrollViewPager mViewPager;
    private CarouselAdapter mAdapter;
    private List<News> mData;
    private TextView title;
    private LinearLayout ll_indicator;
    private List<ImageView> indicatorImg;

    public CarouselView2(Activity context) {
        this(context, null);
    }

    public CarouselView2(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView2(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        initView();
    }

    private void initView() {
        indicatorImg = new ArrayList<>();
        mRootView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_banner_new, this);
        mViewPager = (AutoScrollViewPager) mRootView.findViewById(R.id.pager);
        DisplayMetrics outMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        final int width = outMetrics.widthPixels;
        // 轮播图按16:9显示
        final int height = (int) ((width - PixelUtils.dip2px(mActivity, 30)) / 16f * 9f);
        // The cast only works because the pager sits directly inside a RelativeLayout in
        // item_banner_new.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = height;
        mViewPager.setLayoutParams(lp);
        title = (TextView) mRootView.findViewById(R.id.news_title);
        mData = new ArrayList<>();
        ll_indicator = (LinearLayout) mRootView.findViewById(R.id.ll_indicator);
        mAdapter = new CarouselAdapter(mActivity, mData);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Refills the list the adapter already holds and rebuilds the dots to match. It does not
     * notify the adapter; loadData or reset makes the pager pick up the change.
     */
    public void setList(List<News> data) {
        mData.clear();
        mData.addAll(data);
        initIndicatorImg();
    }

    /**
     * position is final, so the click listener opens the item that was shown when the title was
     * set. Each call replaces the previous listener.
     */
    private void setData(final int position) {
        title.setText(mData.get(position).getContentTitle());
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jumpToDetail(mActivity, mData.get(position));
            }
        });
        setIndicatorImg(position);
    }

    public void loadData() {
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(4000);
        // This check is needed because getCurrentItem() is 0 at this point, and mData.get(0) would
        // throw on an empty list.
        if (!mData.isEmpty()) {
            setData(mViewPager.getCurrentItem());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new adapter over the same mData and attaches it, replacing the previous adapter. It
     * does not call startAutoScroll or refresh the title and dots.
     */
    public void reset() {
        mAdapter = new CarouselAdapter(mActivity, mData);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * Clears the old dots before adding new ones, so the number of dots always equals
     * mData.size(). Each dot is 7 dp square with a 5 dp gap on its left.
     */
    private void initIndicatorImg() {
        indicatorImg.clear();
        ll_indicator.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            ImageView img = new ImageView(mActivity);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(PixelUtils.dip2px(mActivity, 7), PixelUtils.dip2px(mActivity, 7));
            pictureParams.setMargins(PixelUtils.dip2px(mActivity, 5), 0, 0, 0);
            img.setLayoutParams(pictureParams);
            img.setBackgroundResource(R.drawable.shape_corner_7dp_white_unforced);
            indicatorImg.add(img);
            ll_indicator.addView(img);
        }
    }

    /**
     * Sets every dot to the unforced drawable first, then marks only the dot at num with the
     * forced drawable, so exactly one dot is highlighted. num must be a valid index into
     * indicatorImg.
     */
    private void setIndicatorImg(int num) {
        for (int i = 0; i < indicatorImg.size(); i++) {
            indicatorImg.get(i).setBackgroundResource(R.drawable.shape_corner_7dp_white_unforced);
        }
        indicatorImg.get(num).setBackgroundResource(R.drawable.shape_corner_7dp_white_forced);
    }
}
