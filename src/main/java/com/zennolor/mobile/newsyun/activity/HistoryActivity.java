/*
 * Shows the user's news history as three swipeable pages, liked, viewed and commented, each with a
 * title tab. initViewPager builds the three fragments in that order, and the tab click handler and
 * the page-change listener both use indices 0 to 2, so tapping a tab and swiping restyle the tabs
 * through changeTV the same way. The back button finishes the screen and sends a stop-playback
 * broadcast.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.fragment.HistoryCommentFragment;
import com.zennolor.mobile.newsyun.fragment.HistoryLikedFragment;
import com.zennolor.mobile.newsyun.fragment.HistoryViewFragment;
import com.zennolor.mobile.newsyun.views.IndexViewPager;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseSwipeActivity implements View.OnClickListener {

    private TextView tv_like, tv_comment, tv_view;
    private IndexViewPager viewPager;
    private ImageView img_back;
    private FragmentManager fm;

    /**
     * Serves the pre-built fragment list in index order; getCount is the list size, here 3.
     */
    class HistoryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> list;

        public HistoryFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public HistoryFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list) {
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

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * initViewPager looks up R.id.viewpager, so it runs after super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewPager();
    }

    @Override
    public void findViews() {
        tv_like = (TextView) findViewById(R.id.tv_like);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_like.setOnClickListener(this);
        tv_view.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the broadcast below still goes out.
                finish();
                sendBroadCast();
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        this.viewPager = (IndexViewPager) findViewById(R.id.viewpager);
        fm = getSupportFragmentManager();
        List<Fragment> fragments = new ArrayList<Fragment>();
        HistoryLikedFragment like = new HistoryLikedFragment();
        HistoryViewFragment view = new HistoryViewFragment();
        HistoryCommentFragment comment = new HistoryCommentFragment();
        fragments.add(like);
        fragments.add(view);
        fragments.add(comment);
        // Fragment order here fixes the indices used by onClick and onPageSelected: 0 liked, 1
        // viewed, 2 commented.
        FragmentStatePagerAdapter adapter = new HistoryFragmentStatePagerAdapter(fm, fragments);
        this.viewPager.setAdapter(adapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int posoiton) {
                if (posoiton == 0) {
                    changeTV(tv_like, tv_view, tv_comment);
                }
                if (1 == posoiton) {
                    changeTV(tv_view, tv_like, tv_comment);
                }
                if (2 == posoiton) {
                    changeTV(tv_comment, tv_like, tv_view);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 发送停止播放声音的广播
     */
    private void sendBroadCast() {
        Intent intent = new Intent();
        // Implicit broadcast with the default category; any receiver registered for this action
        // gets it.
        intent.setAction("com.zennolor.mobile.stopplay");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        sendBroadcast(intent);
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_like://我点过赞的新闻
                this.viewPager.setCurrentItem(0);
                changeTV(tv_like, tv_view, tv_comment);
                break;
            case R.id.tv_view://我看过的新闻
                this.viewPager.setCurrentItem(1);
                changeTV(tv_view, tv_like, tv_comment);
                break;
            case R.id.tv_comment://我评论过的新闻
                this.viewPager.setCurrentItem(2);
                changeTV(tv_comment, tv_like, tv_view);
                break;

            default:
                break;
        }
    }

    /**
     * The first view gets the selected style, white at 17sp; the rest get history_tv_title at
     * 16sp.
     */
    private void changeTV(TextView... textView) {
        for (int i = 0; i < textView.length; i++) {
            if (i == 0) {
                textView[i].setTextColor(getResources().getColor(R.color.white));
                textView[i].setTextSize(17);
            } else {
                textView[i].setTextColor(getResources().getColor(R.color.history_tv_title));
                textView[i].setTextSize(16);
            }
        }

    }
}
