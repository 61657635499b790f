/*
 * Shows a background image behind an auto-scrolling pager of News items supplied through
 * HeadLineAdapter. setData only stores the items and the image URL; loadData then draws the image,
 * attaches the adapter, rewinds to the first page, starts auto-scrolling and notifies the adapter.
 * The item list is created once in initView and handed to the adapter, and later calls refill it
 * in place.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.HeadLineAdapter;
import com.zennolor.mobile.newsyun.model.News;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;

public class SpecialChannelView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRootView;
    private ImageView background_img;

    private AutoScrollViewPager mViewPager;

    private List<News> mData;

    private HeadLineAdapter adapter;
    private String backgroundUrl;

    public SpecialChannelView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SpecialChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SpecialChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }
    /**
     * Clears and refills the list in place so the instance given to the adapter in initView stays
     * the one updated; nothing on screen changes until loadData, and a null list makes addAll
     * throw.
     */
    public void setData(List<News> list, String backgroundUrl) {
        mData.clear();
        mData.addAll(list);
        this.backgroundUrl = backgroundUrl;
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view,
        // which is why the cast to RelativeLayout holds.
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_special_channel, this);
        background_img = mRootView.findViewById(R.id.background_img);
        mViewPager = mRootView.findViewById(R.id.pager);

        mData = new ArrayList<>();
        adapter = new HeadLineAdapter(mContext, mData);
    }

    public void loadData() {
        ImageLoadUtil.displayImage(mContext, backgroundUrl, background_img);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(5 * 1000);

        adapter.notifyDataSetChanged();
    }
}
