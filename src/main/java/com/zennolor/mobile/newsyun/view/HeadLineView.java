/*
 * Headline banner: an auto-scrolling pager over HeadLineAdapter together with a title TextView and
 * an image. setData copies the news, then scales the title text, margins and image size to the
 * screen width with the same 345-unit rule as the carousel. loadData attaches the adapter, shows
 * page 0 and auto-scrolls every 5000 ms.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.HeadLineAdapter;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_utils.PixelUtils;

/**
 * head轮播图
 */

public class HeadLineView extends RelativeLayout {

    private RelativeLayout mRootView;
    private List<News> mData;

    private HeadLineAdapter adapter;
    private AutoScrollViewPager mViewPager;
    private Context mContext;
    /**
     * Set by setData from design lengths 15, 89 and 50. At 1080 px, density 3 and 1 column this
     * gives 43, 255 and 143 px.
     */
    private int margin, img_w, img_h;
    private TextView left_title;
    private ImageView right_img;

    public HeadLineView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HeadLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public HeadLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void setData(List<News> data){
        mData.clear();
        mData.addAll(data);
        resetTextSize(left_title);
        margin=getRightLength(15);
        img_w=getRightLength(89);
        img_h=getRightLength(50);
        // Params are changed in place and take effect on the next layout pass.
        RelativeLayout.LayoutParams lp_left= (LayoutParams) left_title.getLayoutParams();
        lp_left.leftMargin=margin;
        lp_left.topMargin=margin;

        RelativeLayout.LayoutParams lp_img= (LayoutParams) right_img.getLayoutParams();
        lp_img.rightMargin=margin;
        lp_img.height=img_h;
        lp_img.width=img_w;

    }

    private void initView() {
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_headline, this);
        mViewPager = mRootView.findViewById(R.id.pager);
        mData = new ArrayList<>();
        adapter = new HeadLineAdapter(mContext, mData);
        // These views are found on this view because inflate attached item_headline to it.
        left_title=findViewById(R.id.left_title);
        right_img=findViewById(R.id.right_img);

    }

    public void loadData() {
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(5000);
        adapter.notifyDataSetChanged();
    }

    /**
     * Text size in px is the usable width times 16/345, divided by columns, then converted with
     * PixelUtils.px2dip. setTextSize(float) reads the value as sp. At 1080 px, density 3 and 1
     * column: 45 px, about 15.
     */
    private void resetTextSize(TextView view) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int columns = Utils.getColumns(mContext);
        float width = (float) (dm.widthPixels - PixelUtils.dip2px(mContext, columns * 30));
        float textSize = width * (16f / 345f) / columns;
        view.setTextSize(PixelUtils.px2dip(mContext, (int) textSize));
    }

    /**
     * Same scaling as in CarouselView: design length / 345 times (screen width less columns times
     * 30dp) / columns.
     */
    private int getRightLength(float length) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int columns = Utils.getColumns(mContext);
        return (int) (length / 345f * (dm.widthPixels - PixelUtils.dip2px(mContext, columns * 30)) / columns);
    }
}
