/*
 * Shows a list of news items in a view pager, two per page, each with a round thumbnail and a
 * title that opens the item's detail screen when tapped. For each page, instantiateItem inflates a
 * fresh layout, sizes its margins and title text from the screen width and column count, and fills
 * the upper and lower slots from the list. The returned view is the page key: isViewFromObject
 * matches it by identity and destroyItem removes it from the container.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.PixelUtils;

public class SpecialAdapter extends PagerAdapter {
    private List<News> mData;
    private Context mContext;

    /**
     * Pixel sizes recomputed on every instantiateItem call and read only inside that call.
     */
    private int margin;
    private int textMargin;
    public SpecialAdapter(Context mContext, List<News> mData) {
        super();
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent, so the page is attached explicitly to the container before
        // returning, with MATCH_PARENT in both directions.
        View view = View.inflate(mContext, R.layout.view_special,null);
        ImageView userHead1 = view.findViewById(R.id.userHead_1);
        ImageView userHead2 = view.findViewById(R.id.userHead_2);
        TextView mTitle1 = view.findViewById(R.id.news_title_1);
        TextView mTitle2 = view.findViewById(R.id.news_title_2);
        RelativeLayout click1 = view.findViewById(R.id.top_click);
        RelativeLayout click2 = view.findViewById(R.id.down_click);
        ConstraintLayout layout1 = view.findViewById(R.id.top_area);
        ConstraintLayout layout2 = view.findViewById(R.id.bottom_area);
        // For example, with a 1080 px screen, one column and a density of 3, the usable width is
        // 1080 - 90 = 990, so a 15 dp margin becomes 15 / 345 * 990 = 43 px.
        margin = getRightLength(15);
        textMargin = getRightLength(20);
        // These casts assume the two areas sit in a LinearLayout and the titles in a
        // RelativeLayout; any other parent type throws ClassCastException.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams)layout1.getLayoutParams();
        lp1.leftMargin = margin;
        lp1.rightMargin = margin;
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams)layout2.getLayoutParams();
        lp2.leftMargin = margin;
        lp2.rightMargin = margin;
        RelativeLayout.LayoutParams lpText1 = (RelativeLayout.LayoutParams)mTitle1.getLayoutParams();
        lpText1.leftMargin = textMargin;
        RelativeLayout.LayoutParams lpText2 = (RelativeLayout.LayoutParams)mTitle2.getLayoutParams();
        lpText2.leftMargin = textMargin;
        // One options object serves both thumbnails: centre crop, then circle crop, with the
        // skin-aware placeholder shown while loading and on error.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop())
                .circleCrop()
                .placeholder(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_text))
                .error(SkinCompatResources.getDrawable(mContext, R.drawable.ic_placeholder_text));
        // Page p shows items 2p and 2p+1, so page 1 holds items 2 and 3.
        mTitle1.setText(mData.get(position*2).getContentTitle());
        resetTextSize(mTitle1);
        click1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up in the list when the click happens, not when the page is
                // built.
                JumpUtils.jumpToDetail(mContext,mData.get(position*2));
            }
        });
        ImageLoadUtil.displayImage(mContext,mData.get(position*2).getContentTitleImg(),userHead1, options);
        // On an odd-sized list the get call throws before anything in the lower slot is set, so
        // that slot keeps its layout defaults and has no click listener.
        try{
            mTitle2.setText(mData.get(position*2+1).getContentTitle());
            resetTextSize(mTitle2);
            click2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.jumpToDetail(mContext,mData.get(position*2+1));
                }
            });
            ImageLoadUtil.displayImage(mContext,mData.get(position*2+1).getContentTitleImg(),userHead2,options);
        }catch (Exception e){
            //数据条数为奇数时，最后一页只有一条数据
        }
        container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Rounds half the list size up: 5 items give 1 + 2 = 3 pages, 4 give 2, and an empty list
        // gives 0.
        return (mData.size() % 2) + (mData.size() / 2);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Scales the title text with the per-column width. With a usable width of 990 px and one
     * column, size is about 48.78, truncated to 48 px, then converted to dp for setTextSize.
     */
    private void resetTextSize(TextView textView){
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int columns = Utils.getColumns(mContext);
        float width = dm.widthPixels - PixelUtils.dip2px(mContext,columns*30);
        float size = width * 0.04927536F / columns;
        textView.setTextSize(PixelUtils.px2dip(mContext,(int)size));
    }

    /**
     * Converts a length given against a 345-unit reference width into pixels of the usable width
     * per column, where the usable width is the screen width minus 30 dp for each column. The
     * result is truncated toward zero.
     */
    private int getRightLength(float dp){
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int columns = Utils.getColumns(mContext);
        float width = dm.widthPixels - PixelUtils.dip2px(mContext,columns*30);
        return (int) (dp/345*width/columns);
    }
}
