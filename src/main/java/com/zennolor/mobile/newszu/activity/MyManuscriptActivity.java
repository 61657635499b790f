/*
 * Shows the user's manuscripts on four pager pages: submitted, issued, drafts and rejection box.
 * Each page has a label that turns white when its page is in view. The starting page comes from
 * the "selectedId" extra, and the labels are painted once for it because the page listener is
 * added only after that first setCurrentItem. From then on, taps move the pager and swipes fire
 * onPageSelected, and both repaint through changeTab with the current label first.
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
import com.zennolor.mobile.newszu.fragment.mymanuscript.DraftsFragment;
import com.zennolor.mobile.newszu.fragment.mymanuscript.IssuedFragment;
import com.zennolor.mobile.newszu.fragment.mymanuscript.RejectionBoxFragment;
import com.zennolor.mobile.newszu.fragment.mymanuscript.SubmittedFragment;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyManuscriptActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView tv_submitted, tv_issued, tv_drafts, tv_rejection_box;
    private FragmentManager fm;
    private IndexViewPager viewPager;
    private int selectedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_manuscript);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.newszu_main_color), 0);
        initView();
        // selectedId must be read before initViewPager, which opens that page; a missing extra
        // gives 0, the submitted page.
        selectedId = getIntent().getIntExtra("selectedId", 0);
        initViewPager();
    }

    private void initView() {
        tv_submitted = (TextView) findViewById(R.id.tv_submitted);
        tv_issued = (TextView) findViewById(R.id.tv_issued);
        tv_drafts = (TextView) findViewById(R.id.tv_drafts);
        tv_rejection_box = (TextView) findViewById(R.id.tv_rejection_box);
        tv_submitted.setOnClickListener(this);
        tv_issued.setOnClickListener(this);
        tv_drafts.setOnClickListener(this);
        tv_rejection_box.setOnClickListener(this);
    }

    private void initViewPager() {
        viewPager = (IndexViewPager) findViewById(R.id.viewpager);
        // Any of the four pages has at most three neighbours, so a limit of 4 keeps every fragment
        // created.
        viewPager.setOffscreenPageLimit(4);
        fm = getSupportFragmentManager();
        List<Fragment> list = new ArrayList<>();

        SubmittedFragment submittedFragment = new SubmittedFragment();
        IssuedFragment issuedFragment = new IssuedFragment();
        DraftsFragment draftsFragment = new DraftsFragment();
        RejectionBoxFragment rejectionBoxFragment = new RejectionBoxFragment();




        // List order fixes the page indices: 0 submitted, 1 issued, 2 drafts and 3 rejection box,
        // the same numbers used by selectedId, onPageSelected and onClick.
        list.add(submittedFragment);
        list.add(issuedFragment);
        list.add(draftsFragment);
        list.add(rejectionBoxFragment);
        MyManuscriptFragmentStatePagerAdapter myManuscriptFragmentPagerAdapter = new MyManuscriptFragmentStatePagerAdapter(fm, list);
        viewPager.setAdapter(myManuscriptFragmentPagerAdapter);
        // The listener is not attached yet, so this jump fires no onPageSelected and the checks
        // below paint the tabs. Example: a selectedId of 2 opens drafts and calls
        // changeTab(tv_drafts, ...), making drafts white and the other three the title color; a
        // value outside 0 to 3 matches no branch and leaves the layout's colors.
        viewPager.setCurrentItem(selectedId);
        if (selectedId==0){
            changeTab(tv_submitted,tv_issued,tv_drafts,tv_rejection_box);
        }
        if (1 == selectedId) {
            changeTab(tv_issued, tv_submitted,tv_drafts,tv_rejection_box);
        }
        if (2 == selectedId) {
            changeTab(tv_drafts, tv_submitted,tv_issued,tv_rejection_box);
        }
        if (3 == selectedId) {
            changeTab(tv_rejection_box, tv_submitted,tv_issued,tv_drafts);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch passes the selected label first and the other three after it, in any
                // order, since changeTab treats only the first one specially.
                if (position == 0) {
                    changeTab(tv_submitted, tv_issued,tv_drafts,tv_rejection_box);
                }
                if (1 == position) {
                    changeTab(tv_issued, tv_submitted,tv_drafts,tv_rejection_box);
                }
                if (2 == position) {
                    changeTab(tv_drafts, tv_submitted,tv_issued,tv_rejection_box);
                }
                if (3 == position) {
                    changeTab(tv_rejection_box, tv_submitted,tv_issued,tv_drafts);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // setCurrentItem fires onPageSelected only when the page actually changes, so the
            // direct changeTab call also covers tapping the tab already shown.
            case R.id.tv_submitted:
                viewPager.setCurrentItem(0);
                changeTab(tv_submitted, tv_issued,tv_drafts,tv_rejection_box);
                break;
            case R.id.tv_issued:
                viewPager.setCurrentItem(1);
                changeTab(tv_issued, tv_submitted,tv_drafts,tv_rejection_box);
                break;
            case R.id.tv_drafts:
                viewPager.setCurrentItem(2);
                changeTab(tv_drafts, tv_submitted,tv_issued,tv_rejection_box);
                break;
            case R.id.tv_rejection_box:
                viewPager.setCurrentItem(3);
                changeTab(tv_rejection_box, tv_submitted,tv_issued,tv_drafts);
                break;
        }
    }

    //第一个标签设为选中颜色，其余设为未选中颜色
    private void changeTab(TextView... temp) {
        // Example: changeTab(tv_issued, tv_submitted, tv_drafts, tv_rejection_box) colors index 0
        // white and indices 1 to 3 my_manuscript_title.
        for (int i = 0; i < temp.length; i++) {
            if (i == 0) {
                temp[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                temp[i].setTextColor(getResources().getColor(R.color.my_manuscript_title));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen, after any normal back handling.
        super.onBackPressed();
        this.finish();
    }

    /**
     * Serves the four fragments by position straight from the list built in initViewPager, so the
     * page count is the list size.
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
