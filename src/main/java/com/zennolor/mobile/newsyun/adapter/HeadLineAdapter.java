/*
 * Builds ViewPager pages that each pair two entries from a shared list, sizing spacers, title
 * margins and title text from one column's share of the screen width. Each entry's image is loaded
 * with rounded corners and a skin-aware placeholder. instantiateItem inflates and adds a fresh
 * page view for a position, destroyItem removes it, and the view itself is the key that
 * isViewFromObject matches by identity. Tapping either half opens the detail screen for that
 * entry's index path.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

/**
 * Channel pager that shows two channels per page. Item 2·position is on the left and 2·position+1
 * on the right.
 */
public class HeadLineAdapter extends PagerAdapter {

    /**
     * Held by reference and read by index whenever a page is built, getCount runs or a half is
     * tapped, so later changes to the list show up in all three.
     */
    private List<News> mData;

    private Context mContext;
    /**
     * Width in px given to the left, middle and right spacer views of a page.
     */
    private int divider;
    private int textMarginTop;

    public HeadLineAdapter(Context context, List<News> mData) {
        mContext = context;
        this.mData = mData;
    }

    /**
     * For any position below getCount, 2·position is always inside the list, so the left half is
     * always filled. For example, with 5 entries position 2 reads index 4.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.view_headline, null);
        ImageView newsImg1 = view.findViewById(R.id.news_img_1);
        ImageView newsImg2 = view.findViewById(R.id.news_img_2);
        TextView newsTitle1 = view.findViewById(R.id.news_title_1);
        TextView newsTitle2 = view.findViewById(R.id.news_title_2);
        LinearLayout leftClick = view.findViewById(R.id.left_click);
        LinearLayout rightClick = view.findViewById(R.id.right_click);

        View leftView = view.findViewById(R.id.left_view);
        View middleView = view.findViewById(R.id.middle_view);
        View rightView = view.findViewById(R.id.right_view);

        // Stored in fields but recomputed for every page. For example, at 990 px of column width,
        // 15 → 43 px and 12 → 34 px.
        divider = getRightLength(15);
        textMarginTop = getRightLength(12);

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
        leftParams.width = divider;
        LinearLayout.LayoutParams middleParams = (LinearLayout.LayoutParams) middleView.getLayoutParams();
        middleParams.width = divider;
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightView.getLayoutParams();
        rightParams.width = divider;

        // The 6 dp radius is converted to px, and CenterCrop runs before the rounding so the
        // corners are cut from the cropped image.
        RoundedCorners roundedCorners = new RoundedCorners(PixelUtils.dip2px(mContext, 6));
        // Shared by both halves. Placeholder and error drawables come from the skin resources, so
        // they follow the current skin.
        RequestOptions requestOptions1 = new RequestOptions().transform(new CenterCrop(), roundedCorners)
                .placeholder(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_topic))
                .error(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_topic));

        //每页显示两条数据，所以此处的position需要乘以2
        resetTextSize(newsTitle1);
        LinearLayout.LayoutParams titleParams1 = (LinearLayout.LayoutParams) newsTitle1.getLayoutParams();
        titleParams1.topMargin = textMarginTop;
        newsTitle1.setText(mData.get(2 * position).getChannelName());

        leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at tap time, so if it has shrunk since the page was
                // built, the lookup throws and the tap only logs the stack trace.
                try {
                    if (!TextUtils.isEmpty(mData.get(2 * position).getChannelIndexPath())) {
                        News news = new News();
                        // A synthetic News is built so the detail screen opens the channel's index
                        // path. Channels with an empty path do nothing on tap.
                        news.setContentTypeId(News.URL);
                        news.setContentStaticPage(mData.get(2 * position).getChannelIndexPath());
                        JumpUtils.jumpToDetail(mContext, news);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Channel type 2 shows its assistant image, and every other type shows the main image.
        if (mData.get(2 * position).getChannelType() == News.CHANNEL_SPECIAL_TYPE) {
            ImageLoadUtil.displayImage(mContext, mData.get(2 * position).getChannelImageAssistant(), newsImg1, requestOptions1);
        } else {
            ImageLoadUtil.displayImage(mContext, mData.get(2 * position).getChannelImage(), newsImg1, requestOptions1);
        }


        // On an odd-sized list the last page reaches past the end here. The exception is
        // swallowed, and the right half keeps its layout defaults with no title, image or click
        // handler.
        try {

            resetTextSize(newsTitle2);
            LinearLayout.LayoutParams titleParams2 = (LinearLayout.LayoutParams) newsTitle2.getLayoutParams();
            titleParams2.topMargin = textMarginTop;
            newsTitle2.setText(mData.get(2 * position + 1).getChannelName());

            rightClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Same rule as the left half: an empty index path does nothing and
                        // failures are swallowed.
                        if (!TextUtils.isEmpty(mData.get(2 * position + 1).getChannelIndexPath())) {
                            News news = new News();
                            news.setContentTypeId(News.URL);
                            news.setContentStaticPage(mData.get(2 * position + 1).getChannelIndexPath());
                            JumpUtils.jumpToDetail(mContext, news);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            if (mData.get(2 * position + 1).getChannelType() == News.CHANNEL_SPECIAL_TYPE) {
                ImageLoadUtil.displayImage(mContext, mData.get(2 * position + 1).getChannelImageAssistant(), newsImg2, requestOptions1);
            } else {
                ImageLoadUtil.displayImage(mContext, mData.get(2 * position + 1).getChannelImage(), newsImg2, requestOptions1);
            }

        } catch (Exception e) {
            //数据为奇数时最后一页没有第二条
        }

        // The page view itself is returned as the key, which isViewFromObject relies on.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Rounds size/2 up. For example, 7 entries give 1 + 3 = 4 pages, 4 give 0 + 2 = 2, and an
     * empty list gives 0.
     */
    @Override
    public int getCount() {
        //每页两条，例如有5条数据，就要显示3页
        return mData.size() % 2 + mData.size() / 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Plain identity works because instantiateItem returns the inflated page view as its key.
        return view == o;
    }

    /**
     * Scales a length from a 345-unit design width to one column's px width, which is screen width
     * minus 30 dp per column, divided by columns. For example, at 1080 px, 2 columns and 60 dp =
     * 180 px: 900/2 = 450, so 15 gives 15/345·450 ≈ 19.56 → 19.
     */
    private int getRightLength(float len) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int columns = Utils.getColumns(mContext);
        float providerRatio = len / 345;

        // The int cast truncates toward zero, so results are rounded down.
        return (int) (providerRatio * (displayMetrics.widthPixels - PixelUtils.dip2px(mContext, 30 * columns)) / columns);
    }

    private void resetTextSize(TextView title) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int columns = Utils.getColumns(mContext);
        // 0.04347826 equals 15/345, so the title size in px matches the unrounded divider width
        // computed with the same screen and columns.
        float length = 0.04347826f * (displayMetrics.widthPixels - PixelUtils.dip2px(mContext, 30 * columns)) / columns;
        // The px value is truncated, converted to dp, and passed to setTextSize, which reads a
        // bare number as sp.
        title.setTextSize(PixelUtils.px2dip(mContext, (int) length));
    }
}
