/*
 * Lets the user browse manuscripts on two pager pages, a newsyun list and a settled-media list,
 * with a tab label for each. A tap on a label moves the pager, and a swipe fires onPageSelected.
 * Both paths repaint the labels through changeTab, so the white label follows the page in view.
 * The adapter serves the two fragments built once in initViewPager.
 */
package com.zennolor.mobile.newszu.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.view.IndexViewPager;
import com.zennolor.mobile.newszu.fragment.docbrowse.NewsyunBrowseFragment;
import com.zennolor.mobile.newszu.fragment.docbrowse.SettledMediaBrowseFragment;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ManuscriptBrowseActivity extends BaseActivity implements View.OnClickListener {


    private ImageView img_back;
    private TextView tv_newsyun, tv_settled_media;
    private FragmentManager fm;
    private IndexViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript_browse);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.newszu_main_color), 0);
        initView();
        initViewPager();
    }

    /**
     * Only the labels are wired here; their starting colors come from the layout, since changeTab
     * runs only after a tap or a page change.
     */
    private void initView() {
        tv_newsyun = (TextView) findViewById(R.id.tv_newsyun);
        tv_settled_media = (TextView) findViewById(R.id.tv_settled_media);
        tv_newsyun.setOnClickListener(this);
        tv_settled_media.setOnClickListener(this);
    }


    private void initViewPager() {
        viewPager = (IndexViewPager) findViewById(R.id.viewpager);
        // A limit of 2 is more than the single neighbour either page has, so both fragments stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(2);
        fm = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();

        NewsyunBrowseFragment newsyunFragment = new NewsyunBrowseFragment();
        SettledMediaBrowseFragment settledMediaFragment = new SettledMediaBrowseFragment();
        list.add(newsyunFragment);
        list.add(settledMediaFragment);
        // Page index equals list order: 0 is newsyun and 1 is settled media, the same positions
        // that onPageSelected and onClick use.
        MyManuscriptFragmentStatePagerAdapter myManuscriptFragmentPagerAdapter = new MyManuscriptFragmentStatePagerAdapter(fm, list);
        viewPager.setAdapter(myManuscriptFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    changeTab(tv_newsyun, tv_settled_media);
                }
                if (1 == position) {
                    changeTab(tv_settled_media, tv_newsyun);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    //第一个标签设为选中颜色，其余设为未选中颜色
    private void changeTab(TextView... temp) {
        // Example: changeTab(tv_settled_media, tv_newsyun) turns settled media white and newsyun
        // the my_manuscript_title color; any number of labels works, and a call with none does
        // nothing.
        for (int i = 0; i < temp.length; i++) {
            if (i == 0) {
                temp[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                temp[i].setTextColor(getResources().getColor(R.color.my_manuscript_title));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_newsyun:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // direct changeTab call also covers a tap on the tab already shown.
                viewPager.setCurrentItem(0);
                changeTab(tv_newsyun, tv_settled_media);
                break;
            case R.id.tv_settled_media:
                viewPager.setCurrentItem(1);
                changeTab(tv_settled_media, tv_newsyun);
                break;
        }

    }

    /**
     * Serves fragments from the given list by position, so getCount is the list size and each
     * position returns the instance made in initViewPager.
     */
    class MyManuscriptFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;


        public MyManuscriptFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        public MyManuscriptFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

}
