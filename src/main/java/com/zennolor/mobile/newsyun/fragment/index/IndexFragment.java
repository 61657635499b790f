/*
 * Shows the home screen as a tab strip over a pager of per-channel fragments, with a loading or
 * error view in a placeholder while the channel list is fetched. Channel lists reach the fragment
 * in three ways: from the server in getChannelList2, from SelectChannelActivity results, and again
 * from the server when ChannelChangeReceiver reports a change. Each path refills selectChannels
 * and unSelectChannels, puts jianduChannel at index 0, rebuilds the pages with initFragment and
 * binds a pager to the shared adapter. The adapter reads selectChannels and fragments directly, so
 * both lists must be refilled together before a pager is bound. The receiver lives from onCreate
 * to onDestroy.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.SelectChannelActivity;
import com.zennolor.mobile.newsyun.activity.index.SearchActivity;
import com.zennolor.mobile.newsyun.adapter.MyFragmentPagerAdapter;
import com.zennolor.mobile.newsyun.base.BarColorFragment;
import com.zennolor.mobile.newsyun.base.BaseFragment;
import com.zennolor.mobile.newsyun.fragment.HuayuFragment;
import com.zennolor.mobile.newsyun.fragment.JianDuFragment;
import com.zennolor.mobile.newsyun.fragment.NewsFragment;
import com.zennolor.mobile.newsyun.fragment.ZhuanTiFragment;
import com.zennolor.mobile.newsyun.model.channel.Channel;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;
import com.zennolor.mobile.newsyun.model.channel.ChannelServerData;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.ChannelChangeReceiver;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import skin.support.flycotablayout.widget.SkinSlidingTabLayout;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;

/**
 * 首页：
 */

public class IndexFragment extends BarColorFragment implements ChannelChangeReceiver.Message {

    /**
     * Hosts either the loading or the error view, sized by layoutParams to fill it; it is emptied
     * before each swap so only one of them shows.
     */
    private RelativeLayout placeholder;
    private RelativeLayout.LayoutParams layoutParams;
    private View loading;
    private View error;
    private TextView refresh;

    /**
     * vpArea holds the current ViewPager, which is built in code and replaced whenever the pages
     * are rebuilt.
     */
    private RelativeLayout rl_search, channel_menu, vpArea;
    private SkinSlidingTabLayout tab;
    private ViewPager viewPager;

    /**
     * Built locally and never read from the server; it is prepended to every loaded list, so
     * selectChannels holds it at index 0 while unSelectChannels never holds it.
     */
    private Channel jianduChannel;
    private ArrayList<Channel> selectChannels;
    private ArrayList<Channel> unSelectChannels;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Parallel to selectChannels index for index; the adapter takes its count from one list and
     * its items from the other.
     */
    private List<Fragment> fragments;

    private ChannelChangeReceiver receiver;
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver calls back into onChannelChange, which reloads the channel list from the
        // server.
        receiver = new ChannelChangeReceiver(this);
        ChannelChangeReceiver.register(getActivity(), receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChannelChangeReceiver.unregister(getActivity(), receiver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jianduChannel = new Channel();
        // This id is the one initFragment checks, so this channel always gets a JianDuFragment
        // page.
        jianduChannel.channelId = 1234567890L;
        jianduChannel.channelName = "荐读";

        placeholder = view.findViewById(R.id.placeholder);
        // Both views are inflated once and reused, so the placeholder must drop one before adding
        // the other, since a view can have only one parent.
        loading = View.inflate(getActivity(), R.layout.page_web_placeholder, null);
        error = View.inflate(getActivity(), R.layout.item_error, null);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        refresh = error.findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through getChannelList so the loading view replaces the error view
                // first.
                getChannelList();
            }
        });

        tab = view.findViewById(R.id.tab);
        vpArea = view.findViewById(R.id.vp_area);
        viewPager = new ViewPager(requireActivity());
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // FragmentPagerAdapter tags its fragments with the container id, so a freshly generated id
        // keeps a new pager from finding fragments attached under an older pager.
        viewPager.setId(View.generateViewId());
        vpArea.addView(viewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fragments = new ArrayList<>();
        // With this behaviour only the visible page reaches the resumed state, while offscreen
        // pages stay started.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // getCount and getItem must agree; if fragments were shorter than selectChannels,
                // getItem would throw for the extra positions.
                return selectChannels.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return selectChannels.get(position).channelName;
            }
        };

        rl_search = view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // These lists stay null until this point, which is why onResume tests for null before
        // checking their size.
        selectChannels = new ArrayList<>();
        unSelectChannels = new ArrayList<>();
        channel_menu = view.findViewById(R.id.channel_menu);
        channel_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectChannelActivity.class);
                // launcher is assigned a few lines below, still inside onViewCreated, so it is set
                // before any click can arrive.
                launcher.launch(intent);
            }
        });
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                ChannelData channelData;
                // These locals shadow the fields of the same name, which is why the fields are
                // reached through IndexFragment.this below.
                ArrayList<Channel> selectChannels;
                ArrayList<Channel> unSelectChannels;
                String channelDataJson;
                switch (result.getResultCode()) {
                    case SelectChannelActivity.CLICK:
                        // a channel was tapped: just jump to it
                        tab.setCurrentTab(result.getData().getIntExtra("position", 0));
                        break;
                    case SelectChannelActivity.CHANGE:
                        // channels changed: rebuild pages and keep the current tab where possible
                        channelData = new ChannelData();
                        // The lists from the result are saved as JSON in preferences before being
                        // applied, and they are sent to the server only when a user is stored.
                        selectChannels = result.getData().getParcelableArrayListExtra("selectChannels");
                        unSelectChannels = result.getData().getParcelableArrayListExtra("unSelectChannels");
                        channelData.setSelectChannels(selectChannels);
                        channelData.setUnSelectChannels(unSelectChannels);
                        channelDataJson = JSONObject.toJSONString(channelData);
                        MySpUtils.setChannelDataString(getActivity(), channelDataJson);
                        if (MySpUtils.getUser(getActivity()) != null) {
                            RequestCenter.saveUserChannel(getActivity());
                        }

                        IndexFragment.this.selectChannels.clear();
                        IndexFragment.this.selectChannels.addAll(selectChannels);
                        // jianduChannel is added only to the displayed list, not to the JSON just
                        // stored.
                        IndexFragment.this.selectChannels.add(0, jianduChannel);
                        IndexFragment.this.unSelectChannels.clear();
                        IndexFragment.this.unSelectChannels.addAll(unSelectChannels);

                        // Keeps the old tab when it still exists; for example, tab 7 with a new
                        // list of 5 channels, jianduChannel included, gives min(7, 4) = 4, the
                        // last tab.
                        int currentTab = Math.min(tab.getCurrentTab(), IndexFragment.this.selectChannels.size() - 1);

                        // Pages are rebuilt before the new pager is bound, so the adapter sees a
                        // fragments list that matches the new selectChannels size.
                        initFragment();

                        vpArea.removeAllViews();
                        viewPager = new ViewPager(requireActivity());
                        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        viewPager.setId(View.generateViewId());
                        vpArea.addView(viewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        viewPager.setAdapter(fragmentPagerAdapter);
                        // A limit equal to the channel count keeps every page alive once created,
                        // so switching tabs does not reload pages.
                        viewPager.setOffscreenPageLimit(IndexFragment.this.selectChannels.size());
                        tab.setCurrentTab(currentTab);
                        viewPager.setCurrentItem(currentTab);
                        tab.setViewPager(viewPager);
                        break;
                    case SelectChannelActivity.CLICK_CHANGE:
                        // channels changed and a channel was tapped: rebuild pages and jump to it
                        channelData = new ChannelData();
                        selectChannels = result.getData().getParcelableArrayListExtra("selectChannels");
                        unSelectChannels = result.getData().getParcelableArrayListExtra("unSelectChannels");
                        channelData.setSelectChannels(selectChannels);
                        channelData.setUnSelectChannels(unSelectChannels);
                        channelDataJson = JSONObject.toJSONString(channelData);
                        MySpUtils.setChannelDataString(getActivity(), channelDataJson);
                        if (MySpUtils.getUser(getActivity()) != null) {
                            RequestCenter.saveUserChannel(getActivity());
                        }

                        IndexFragment.this.selectChannels.clear();
                        IndexFragment.this.selectChannels.addAll(selectChannels);
                        IndexFragment.this.selectChannels.add(0, jianduChannel);
                        IndexFragment.this.unSelectChannels.clear();
                        IndexFragment.this.unSelectChannels.addAll(unSelectChannels);
                        initFragment();

                        vpArea.removeAllViews();
                        viewPager = new ViewPager(requireActivity());
                        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        viewPager.setId(View.generateViewId());
                        vpArea.addView(viewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        viewPager.setAdapter(fragmentPagerAdapter);
                        viewPager.setOffscreenPageLimit(IndexFragment.this.selectChannels.size());
                        // The tapped position comes from the intent; with no extra it falls back
                        // to 0, the jianduChannel tab.
                        tab.setCurrentTab(result.getData().getIntExtra("position", 0));
                        viewPager.setCurrentItem(result.getData().getIntExtra("position", 0));
                        tab.setViewPager(viewPager);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list stays empty until a load succeeds, so a failed load is retried on the next
        // resume while a loaded list is not fetched again.
        if (selectChannels != null && selectChannels.size() < 1) {
            getChannelList();
        }
    }

    /**
     * Shows the loading view before fetching; getChannelList2 alone leaves the current placeholder
     * content as it is.
     */
    private void getChannelList() {
        placeholder.removeAllViews();
        placeholder.addView(loading, layoutParams);
        getChannelList2();
    }

    private void getChannelList2() {
        RequestCenter.getChannelList(getActivity(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                // An answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) return;
                // The TypeReference keeps the generic ChannelServerData type, so json.info is
                // parsed as that class rather than as a plain JSON object.
                JsonFromServer<ChannelServerData> json = com.alibaba.fastjson2.JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<ChannelServerData>>() {
                });
                // Any code other than 200 shows the same error view as a network failure, and the
                // existing pages are left untouched.
                if (json.code == 200) {
                    placeholder.removeAllViews();
                    // The version and the raw channel JSON are both stored, and the lists are then
                    // built from that same JSON string.
                    MySpUtils.setChannelVersion(getActivity(), json.info.getVersion());
                    String channelDataJson = json.info.getChannelJson();
                    MySpUtils.setChannelDataString(getActivity(), channelDataJson);
                    ChannelData channelData = com.alibaba.fastjson2.JSONObject.parseObject(channelDataJson, ChannelData.class);

                    selectChannels.clear();
                    selectChannels.addAll(channelData.getSelectChannels());
                    unSelectChannels.clear();
                    unSelectChannels.addAll(channelData.getUnSelectChannels());
                    selectChannels.add(0, jianduChannel);

                    initFragment();

                    // Read before the rebuild so the same tab index is shown afterwards; on the
                    // first load this is tab 0.
                    int currentTab = tab.getCurrentTab();
                    // A reload gets a new pager, so the adapter does not reuse the old fragments.
                    if (viewPager.getAdapter() != null) {
                        vpArea.removeAllViews();
                        viewPager = new ViewPager(requireActivity());
                        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        viewPager.setId(View.generateViewId());
                        vpArea.addView(viewPager, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    }
                    viewPager.setAdapter(fragmentPagerAdapter);
                    viewPager.setOffscreenPageLimit(selectChannels.size());
                    viewPager.setCurrentItem(currentTab);
                    tab.setViewPager(viewPager);
                } else {
                    placeholder.removeAllViews();
                    placeholder.addView(error, layoutParams);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                placeholder.removeAllViews();
                placeholder.addView(error, layoutParams);
            }
        });
    }

    /**
     * Builds one page per selected channel, matched on channelId, and passes each its position as
     * the "index" argument. For example, [jianduChannel, channel with id 924983322965585920, any
     * other channel] gives JianDuFragment with index 0, HuayuFragment with index 1 and
     * NewsFragment with index 2.
     */
    private void initFragment() {
        // Cleared first so the list never holds pages from an older channel list.
        fragments.clear();
        for (int i = 0; i < selectChannels.size(); i++) {
            if (selectChannels.get(i).channelId == 1234567890L) {
                JianDuFragment jianDuFragment = new JianDuFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                jianDuFragment.setArguments(bundle);
                fragments.add(jianDuFragment);
            } else if (selectChannels.get(i).channelId == 924983322965585920L) {
                HuayuFragment huayuFragment = new HuayuFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                huayuFragment.setArguments(bundle);
                fragments.add(huayuFragment);
            } else if (selectChannels.get(i).channelId == 931547958020026368L) {
                ZhuanTiFragment zhuanTiFragment = new ZhuanTiFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                zhuanTiFragment.setArguments(bundle);
                fragments.add(zhuanTiFragment);
            } else {
                NewsFragment newsFragment = new NewsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                newsFragment.setArguments(bundle);
                fragments.add(newsFragment);
            }
        }
    }

    /**
     * Jumps to tab 0, which after any load is the jianduChannel page; it does nothing until the
     * view exists and pages are built.
     */
    public void scoll2zero() {
        if (tab != null && viewPager != null && fragments.size() > 0) {
            tab.setCurrentTab(0);
        }
    }

    @Override
    public void autoRefresh() {
        if (tab != null && viewPager != null && fragments.size() > 0) {
            // After a 500 ms delay on the main thread, asks the adapter's current page to refresh
            // itself, but only once the view exists and pages are built.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentPagerAdapter.getCurrentFragment().autoRefresh();
                }
            }, 500);
        }
    }

    @Override
    public void changeSkin() {
        // Each page is cast to BaseFragment, so every fragment type created in initFragment has to
        // extend it for this loop to work.
        for (Fragment fragment : fragments) {
            ((BaseFragment) fragment).changeSkin();
        }
    }

    @Override
    public void onChannelChange() {
        // Reloads without showing the loading view, so the current pages stay visible until the
        // new list arrives.
        getChannelList2();
    }
}
