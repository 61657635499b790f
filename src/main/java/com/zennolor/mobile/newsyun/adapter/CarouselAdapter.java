/*
 * Builds one banner page per News item for a ViewPager. Each page shows the item's title over its
 * title image, opens the item's detail when tapped, and is sized from the screen width. All sizes
 * follow one rule: a length given against a 345-unit width is scaled to the width of one column,
 * after 30 dp per column is taken off the screen width. instantiateItem returns the page View
 * itself, which is why isViewFromObject compares by identity and destroyItem removes that view
 * from the container.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.PixelUtils;

public class CarouselAdapter extends PagerAdapter {

    /**
     * Held by reference and read through getCount, so changes to the list need
     * notifyDataSetChanged on this adapter.
     */
    private List<News> mData;

    private Context mContext;


    public CarouselAdapter(Context context, List<News> mData) {
        mContext = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // A fresh page is inflated on every call; pages are not reused.
        View view = View.inflate(mContext, R.layout.view_banner, null);
        final ImageView bannerImg = view.findViewById(R.id.banner_img);
        ConstraintLayout bannerArea = view.findViewById(R.id.banner_area);
        TextView newsTitle = view.findViewById(R.id.news_title);

        resetTextSize(newsTitle);
        newsTitle.setText(mData.get(position).getContentTitle());

        int margin = getRightLength(15);
        int bottom = getRightLength(25);

        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) bannerArea.getLayoutParams();
        // The banner height and title margins scale with the column width, so the banner keeps its
        // proportions across screens and column counts.
        bannerParams.height = getRightLength(194);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) newsTitle.getLayoutParams();
        titleParams.leftMargin = margin;
        titleParams.rightMargin = margin;
        titleParams.bottomMargin = bottom;

        bannerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the page is created, so a tap opens whatever item is at
                // that index at the moment of the click.
                JumpUtils.jumpToDetail(mContext, mData.get(position));
            }
        });

        // The 10 dp corners are applied after the center crop, so the rounding follows the cropped
        // banner; the skin-aware placeholder is also shown when the load fails.
        RoundedCorners roundedCorners = new RoundedCorners(PixelUtils.dip2px(mContext, 10));
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                .placeholder(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_banner))
                .error(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_banner));

        ImageLoadUtil.displayImage(mContext, mData.get(position).getContentTitleImg(), bannerImg, requestOptions);

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private void resetTextSize(TextView title) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int columns = Utils.getColumns(mContext);
        // Uses the same column-width rule as getRightLength with a fixed factor. The pixel result
        // is turned into dp and passed to setTextSize, which reads a bare float as sp.
        float length = 0.046376813f * (displayMetrics.widthPixels - PixelUtils.dip2px(mContext, 30 * columns)) / columns;
        title.setTextSize(PixelUtils.px2dip(mContext, (int) length));
    }

    private float getShadowDp() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        float length = 0.014492754f * (displayMetrics.widthPixels - PixelUtils.dip2px(mContext, 30));
        return PixelUtils.px2dip(mContext, (int) length);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    private int getRightLength(float len) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int columns = Utils.getColumns(mContext);
        // Example: on a 1080 px wide screen with one column, if 30 dp comes to 90 px the width is
        // 990 px, and len 194 yields (194 / 345) × 990 ≈ 556.7, which the int cast truncates to
        // 556. With two columns the width is (1080 − 180) / 2 = 450, giving 253.
        float providerRatio = len / 345;

        return (int) (providerRatio * (displayMetrics.widthPixels - PixelUtils.dip2px(mContext, 30 * columns)) / columns);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
