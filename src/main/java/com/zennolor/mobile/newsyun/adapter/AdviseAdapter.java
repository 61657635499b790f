/*
 * Pages a list of news items in a ViewPager, one page per item, showing only each item's content
 * title. instantiateItem inflates a fresh view for every page and returns that view as the page
 * key. That is why isViewFromObject compares by identity and destroyItem casts the key back to a
 * View to remove it.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.News;

import java.util.List;

public class AdviseAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<News> mData;

    public AdviseAdapter(Activity activity, List<News> data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so it must not be null; a list of 3 items gives 3 pages.
        return mData.size();
    }

    /**
     * 判断View与要添加的视图是否关联
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 创建容器内View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mActivity, R.layout.view_advise, null);
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(mData.get(position).getContentTitle());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * 将View从容器内移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
