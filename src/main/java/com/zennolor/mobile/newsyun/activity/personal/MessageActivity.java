/*
 * Runs the message centre screen: a back row that finishes the activity, and a two-tab
 * SlidingTabLayout over a ViewPager holding a news-message fragment and a state-message fragment.
 * onCreate runs initView before initViewPager because the pager binding uses the tab layout that
 * initView looks up.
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
import com.zennolor.mobile.newsyun.fragment.message.NewsMessageFragment;
import com.zennolor.mobile.newsyun.fragment.message.StateMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-->消息中心页面
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_ac_login;
    private TextView title;
    private SlidingTabLayout tab_messagecenter;
    private ViewPager viewPager;
    private FragmentManager fm;
    /**
     * Tab labels by index, matched to the fragments added in initViewPager.
     */
    private final String[] mTitles = {
            "新闻消息", "动态消息"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagecenter);
        setStatusBar(true);
        initView();
        initViewPager();
    }

    private void initView() {
        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        ll_ac_login.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("消息中心");
        title.setTextColor(getResources().getColor(R.color.text_third));
        tab_messagecenter = (SlidingTabLayout) findViewById(R.id.tab_messagecenter);
        tab_messagecenter.setTabSpaceEqual(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_ac_login) {
            finish();
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) this.findViewById(R.id.viewpager_messagecenter);
        fm = getSupportFragmentManager();

        // Add order sets page positions 0 and 1 and must match mTitles.
        List<Fragment> list = new ArrayList<>();
        list.add(NewsMessageFragment.newInstance());//新闻消息
        list.add(StateMessageFragment.newInstance());//动态消息
        HistoryFragmentStatePagerAdapter historyFragmentStatePagerAdapter = new HistoryFragmentStatePagerAdapter(fm, list);
        viewPager.setAdapter(historyFragmentStatePagerAdapter);
        // Bound after setAdapter, so the tabs are built against a pager that already holds both
        // pages.
        tab_messagecenter.setViewPager(viewPager, mTitles);
    }

    /**
     * Same fixed-list FragmentStatePagerAdapter as in HistoryActivity, kept under that name;
     * getItem returns the prebuilt fragment at the position.
     */
    class HistoryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;

        /**
         * Leaves list unset; only the two-argument constructor is used here.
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
