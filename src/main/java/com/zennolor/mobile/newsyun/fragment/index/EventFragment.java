/*
 * Builds an activity screen as a tab pager. initView hides the location label and subscription
 * row, sets the title and finds the tab strip and pager. processBaseData creates one
 * EventListFragment per string in the tab-title array, passing true only to the first one, wraps
 * them in an adapter backed by the child fragment manager, and binds the pager to the sliding tab
 * strip.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.index.ViewpagerFragmentAdapter;
import com.zennolor.mobile.newsyun.entity.FragmentHolder;
import com.zennolor.mobile.newsyun.fragment.base.BaseAcFragment;

import java.util.ArrayList;

public class EventFragment extends BaseAcFragment {

    private TextView main_include_loc_tv;
    private TextView tv_title;
    private LinearLayout personal_subscribed_ll;
    private SlidingTabLayout tab_event;// 选项卡
    private ViewPager vp_evernt;//内容
    private ArrayList<FragmentHolder> holders = new ArrayList<>();
    private ViewpagerFragmentAdapter adapter;
    public static EventFragment newInstance() {
        return new EventFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_event;
    }

    /**
     * Views come from ptrView, the layout inflated from initLayoutResId.
     */
    @Override
    protected void initView() {
        main_include_loc_tv = (TextView) ptrView.findViewById(R.id.main_include_loc_tv);
        tv_title = (TextView) ptrView.findViewById(R.id.tv_title);
        personal_subscribed_ll = (LinearLayout) ptrView.findViewById(R.id.personal_subscribed_ll);
        personal_subscribed_ll.setVisibility(View.GONE);
        tv_title.setText("活动");
        main_include_loc_tv.setVisibility(View.GONE);
        tab_event = (SlidingTabLayout) ptrView.findViewById(R.id.tab_event);
        vp_evernt= (ViewPager) ptrView.findViewById(R.id.vp_evernt);

    }
    @Override
    protected void processLogic()  {

    }
    @Override
    protected void setListenerEvent() {

    }
    /**
     * Each title becomes one FragmentHolder, so the number of tabs equals the length of the
     * tab_event_title array.
     */
    @Override
    protected void processBaseData() {
        //初始化ViewPager数据
        String[] eventTabTitle=getResources().getStringArray(R.array.tab_event_title);
        for (int i=0;i<eventTabTitle.length;i++){
            FragmentHolder fragmentHolder=new FragmentHolder();
            fragmentHolder.setTitle(eventTabTitle[i]);

            // Only index 0 gets true; every later tab gets false.
            if (i==0){
                fragmentHolder.setFragment(EventListFragment.newInstance(true));
            }else {
                fragmentHolder.setFragment(EventListFragment.newInstance(false));
            }
            holders.add(fragmentHolder);

        }
        // Child fragment manager, because the pages are fragments nested inside this fragment.
        adapter=new ViewpagerFragmentAdapter(getChildFragmentManager(),holders);
        // Keeps one page on each side of the current one alive, so swiping to a neighbouring tab
        // does not rebuild its list.
        vp_evernt.setOffscreenPageLimit(1);
        vp_evernt.setAdapter(adapter);
        tab_event.setTabSpaceEqual(true);
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set on the
        // pager before this call.
        tab_event.setViewPager(vp_evernt);
    }
}
