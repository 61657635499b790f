/*
 * Renders a special-topic block: a background image, an optional title, an enter button and an
 * auto-scrolling pager of News items through SpecialAdapter. setData stores the items, image URL,
 * title and link and sets the pager's side margins; loadData then pushes that state into the child
 * views and restarts the pager. The enter button's listener reads url at tap time, so it follows
 * the latest setData call.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lyh.spa.autoscrollviewpager.AutoScrollViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.SpecialAdapter;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.PixelUtils;

public class SpecialView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRootView;
    private ImageView background_img;
    private TextView special_title;
    private TextView special_enter;
    private AutoScrollViewPager mViewPager;
    private String backgroundUrl;
    private String title;
    private String url;

    private List<News> mData;

    private SpecialAdapter adapter;

    private int margin;

    public SpecialView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Besides storing the values, computes one design unit of width via getRightLength and writes
     * it as the pager's left and right margin into the pager's current layout params object.
     */
    public void setData(List<News> list, String backgroundUrl, String title, String url) {
        mData.clear();
        mData.addAll(list);
        this.backgroundUrl = backgroundUrl;
        this.title = title;
        this.url = url;
        this.margin = getRightLength(1f);

        RelativeLayout.LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
    }



    private void initView() {

        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_special, this);
        background_img = mRootView.findViewById(R.id.background_img);
        special_title = mRootView.findViewById(R.id.special_title);
        special_enter = mRootView.findViewById(R.id.special_enter);
        mViewPager = mRootView.findViewById(R.id.pager);

        mData = new ArrayList<>();
        adapter = new SpecialAdapter(mContext, mData);

        // With a non-empty url, a tap opens it as a detail page: a bare News with content type 0
        // and the url as its static page is handed to JumpUtils.
        special_enter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(url)) {
                    News news = new News();
                    news.setContentTypeId(0);
                    news.setContentStaticPage(url);

                    JumpUtils.jumpToDetail(mContext, news);
                }
            }
        });
    }

    public void loadData() {
        ImageLoadUtil.displayImage(mContext, backgroundUrl, background_img);

        // An empty or null title leaves whatever text the TextView already shows.
        if (!TextUtils.isEmpty(title)) {
            special_title.setText(title);
        }
        // The enter button is shown only when there is a link to open, matching the guard in its
        // click listener.
        if (TextUtils.isEmpty(url)) {
            special_enter.setVisibility(GONE);
        } else {
            special_enter.setVisibility(VISIBLE);
        }

        // Setting the adapter again and jumping to page 0 restarts the carousel from the first
        // item on every loadData call.
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        mViewPager.startAutoScroll(5 * 1000);

        adapter.notifyDataSetChanged();
    }

    // Scales a length given in 345-unit design space to the pixel width of one column
    private int getRightLength(float length) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int columnNum = Utils.getColumns(mContext);
        // Subtracts 30 dp per column from the screen width, scales the rest by length/345, divides
        // by the column count and truncates. Example: 1080 px wide, one column, dip2px returning
        // 90: 1 / 345 * 990 / 1 ≈ 2.87, so 2 px.
        int width = (int) (length / 345f * (dm.widthPixels - PixelUtils.dip2px(mContext, 30 * columnNum)) / columnNum);
        return width;
    }
}
