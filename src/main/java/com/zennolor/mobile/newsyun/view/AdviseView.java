/*
 * Shows News items in a vertical pager that scrolls by itself. Tapping a page opens that item's
 * detail screen through JumpUtils. The constructor inflates item_advise into this layout and
 * builds an AdviseAdapter over the list mData. setData refills that same list in place. loadData
 * then attaches the adapter, moves to page 0 and starts scrolling every 3000 ms, so data should be
 * set before loadData is called.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.lyh.spa.autoverticalviewpager.AutoVerticalViewPager;
import cn.lyh.spa.autoverticalviewpager.VerticalPageTransformer;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.AdviseAdapter;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class AdviseView extends RelativeLayout {
    private Activity mActivity;
    private RelativeLayout mRootView;
    private AutoVerticalViewPager mViewPager;
    private AdviseAdapter adapter;
    private List<News> mData;

    public AdviseView(Activity context) {
        this(context, null);
    }

    public AdviseView(Activity context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdviseView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = context;
        initView();
    }


    /**
     * The list is changed in place instead of the reference being replaced, because the adapter
     * holds this same list object. No notify happens here; loadData does it.
     */
    public void setData(List<News> data) {
        mData.clear();
        mData.addAll(data);

    }

    private void initView() {
        mRootView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_advise, this);
        mViewPager = (AutoVerticalViewPager) mRootView.findViewById(R.id.pager);
        // mData must exist before the adapter is built, since the adapter receives this reference.
        mData = new ArrayList<>();
        adapter = new AdviseAdapter(mActivity, mData);
        mViewPager.setPageTransformer(false, new VerticalPageTransformer());
        mViewPager.setOnPageClickListener(new AutoVerticalViewPager.OnPageClickListener() {
            @Override
            public void onPageClick(AutoVerticalViewPager viewPager, int position) {
                // position indexes mData directly, so this relies on each page matching one list
                // entry.
                JumpUtils.jumpToDetail(mActivity, mData.get(position));
            }
        });

    }

    public void loadData() {
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(3000);
        // Notifying after the adapter is attached makes the pager re-read the adapter's count,
        // including items added by setData after construction.
        adapter.notifyDataSetChanged();
    }
}
