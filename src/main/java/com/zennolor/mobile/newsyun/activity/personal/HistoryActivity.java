/*
 * Shows the user's history screen: a back row that finishes the activity, and a SlidingTabLayout
 * bound to a ViewPager of four fragments for liked, viewed, commented and collected items.
 * onCreate sets the layout, then initView finds the tab layout before initViewPager binds it, so
 * that call order is required. Titles in mTitles are matched to pages by index.
 */
package com.zennolor.mobile.newsyun.activity.personal;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.fragment.history.HistoryCollectFragment;
import com.zennolor.mobile.newsyun.fragment.history.HistoryCommentFragment;
import com.zennolor.mobile.newsyun.fragment.history.HistoryLikedFragment;
import com.zennolor.mobile.newsyun.fragment.history.HistoryViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-->历史记录
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_ac_login;
    private TextView title;
    private SlidingTabLayout tab_history;
    private ViewPager viewPager;
    private FragmentManager fm;
    /**
     * Tab labels by index; they must stay in the same order and count as the fragments added in
     * initViewPager.
     */
    private final String[] mTitles = {
            "已赞", "浏览", "评论", "收藏"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setStatusBar(true);
        initView();
        initViewPager();
    }

    private void initView() {
        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        ll_ac_login.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("历史记录");
        title.setTextColor(getResources().getColor(R.color.text_third));
        tab_history = (SlidingTabLayout) findViewById(R.id.tab_history);
        tab_history.setTabSpaceEqual(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_ac_login) {
            finish();
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        fm = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();
        HistoryLikedFragment hLikedFragment = new HistoryLikedFragment();
        HistoryViewFragment hViewFragment = new HistoryViewFragment();
        HistoryCommentFragment hCommentFragment = new HistoryCommentFragment();
        HistoryCollectFragment hCollectFragment = new HistoryCollectFragment();
        // Add order fixes page positions 0 to 3, which must line up with mTitles: liked, viewed,
        // commented, collected.
        list.add(hLikedFragment);
        list.add(hViewFragment);
        list.add(hCommentFragment);
        list.add(hCollectFragment);
        HistoryFragmentStatePagerAdapter historyFragmentStatePagerAdapter = new HistoryFragmentStatePagerAdapter(fm, list);
        viewPager.setAdapter(historyFragmentStatePagerAdapter);
        // Called after setAdapter, so the pager already has its pages when the tabs are built from
        // mTitles.
        tab_history.setViewPager(viewPager, mTitles);
        // Every callback here is empty, so page changes trigger nothing beyond the tab layout's
        // own syncing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Serves the prebuilt fragment list by position. As a FragmentStatePagerAdapter, it may
     * destroy pages away from the current one, saving their state and restoring them when they
     * come back.
     */
    class HistoryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;

        /**
         * Leaves list unset; this activity only uses the two-argument constructor.
         */
        public HistoryFragmentStatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public HistoryFragmentStatePagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
            this.list = list;
        }

        @Override
        public Fragment getItem(int pos) {
            return list.get(pos);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
