/*
 * Shows the news channels of one city as swipeable pages under a tab bar. The city id and English
 * name come in through newInstance arguments. onCreateView binds the views, then asks
 * RequestCenter for that city's channels when both values are usable. On success the callback
 * merges the channels into mChannelNameList and rebuilds one child fragment per channel. It then
 * installs a ChannelAdapter in the pager and links the tab layout to it, hiding the channel bar
 * when there is at most one channel.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.index.ChannelAdapter;
import com.zennolor.mobile.newsyun.entity.Channel;
import com.zennolor.mobile.newsyun.entity.ChannelResult;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.IndexViewPager;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

/**
 * 指定不同城市Fragment
 */

public class SelectedCityNewFragment extends BaseFragment {
    /**
     * Tag for the failure log in the request callback.
     */
    private static final String TAG = SelectedCityNewFragment.class.getSimpleName();

    private ColorTrackTabLayout mCityCommonTabLayout;
    private IndexViewPager mCityViewPager;

    /**
     * Keeps its entries across responses, so a later response only adds channels that are not
     * already present; it is also handed whole to the first page fragment.
     */
    private ArrayList<Channel> mChannelNameList = new ArrayList<>();
    /**
     * Rebuilt from mChannelNameList on every successful response; entry i is the page for channel
     * i, the pairing ChannelAdapter receives.
     */
    private List<BaseFragment> mChannelFragments = new ArrayList<>();

    private ImageView ivAddChannel;
    private RelativeLayout mRlChannel;

    public SelectedCityNewFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "cityId" and "englishName" written here are the ones processLogic reads back.
     */
    public static SelectedCityNewFragment newInstance(int cityId, String cityNameEn) {
        SelectedCityNewFragment fragment = new SelectedCityNewFragment();
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        args.putString("englishName", cityNameEn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_city_new_layout, container, false);
        // initView must run before processLogic, because the request callback writes to the views
        // it binds.
        initView(view);
        setListenerEvent();
        processLogic();
        processBaseData();
        return view;
    }

    private void initView(View view) {
        mCityCommonTabLayout = (ColorTrackTabLayout) view.findViewById(R.id.tab_channel);
        mCityViewPager = (IndexViewPager) view.findViewById(R.id.city_view_pager);
        ivAddChannel = (ImageView) view.findViewById(R.id.iv_operation);
        mRlChannel = (RelativeLayout) view.findViewById(R.id.rl_channel);
    }

    private void setListenerEvent() {

    }

    private void processLogic() {

        // Requires the fragment to have been built through newInstance; with no arguments set,
        // getArguments returns null here.
        Bundle bundle = getArguments();
        int cityId = bundle.getInt("cityId");
        String cityNameEn = bundle.getString("englishName");

        // A cityId of 0 or less, or an empty name, skips the request, so no pages are created.
        if (cityId > 0 && !StringUtils.isEmpty(cityNameEn)) {
            getChannelByCityId(cityId, cityNameEn);
        }
    }

    private void processBaseData() {

    }

    private void getChannelByCityId(final int cityId, final String cityNameEn) {
        // get all channel in current city
        RequestCenter.getChannelByCityId(cityId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object respondObj) {
                ChannelResult channelResult = (ChannelResult) respondObj;
                List<Channel> wholeChannels = channelResult.getMsg();
                // hide the channel bar when there is no more than 1 channel
                if (ListUtils.isEmpty(wholeChannels) || wholeChannels.size() <= 1) {
                    // For example, a response with exactly one channel hides the bar, but that
                    // channel still gets a page below.
                    mRlChannel.setVisibility(View.GONE);
                } else {
                    mRlChannel.setVisibility(View.VISIBLE);
                }
                if (!ListUtils.isEmpty(wholeChannels)) {
                    for (Channel channel : wholeChannels) {
                        // contains compares with Channel's equals, so repeated channels across
                        // responses are dropped only as far as equals treats them as equal.
                        if (!mChannelNameList.contains(channel)) {
                            mChannelNameList.add(channel);
                        }
                    }
                    // Cleared before rebuilding so a second response does not double the pages.
                    mChannelFragments.clear();
                    for (int i = 0; i < mChannelNameList.size(); i++) {
                        // The first channel gets a DefaultCityNewFragment with the int city id,
                        // the English name and the full channel list. Every later channel gets a
                        // ChannelCityNewFragment with the city id as a String, so each receiver
                        // must read "cityId" with the matching getter.
                        if (i == 0) {
                            DefaultCityNewFragment cityFragment = new DefaultCityNewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("cityId", cityId);
                            bundle.putString("channelId", mChannelNameList.get(i).channelId);
                            bundle.putString("englishName", cityNameEn);
                            bundle.putSerializable("channelNameList", mChannelNameList);
                            cityFragment.setArguments(bundle);
                            mChannelFragments.add(cityFragment);
                        } else {
                            ChannelCityNewFragment cityFragment = new ChannelCityNewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("cityId", String.valueOf(cityId));
                            bundle.putString("channelId", mChannelNameList.get(i).channelId);
                            cityFragment.setArguments(bundle);
                            mChannelFragments.add(cityFragment);
                        }
                    }
                    // Uses the child fragment manager because the pages are nested inside this
                    // fragment.
                    ChannelAdapter viewPagerAdapter = new ChannelAdapter(mChannelFragments, mChannelNameList, getChildFragmentManager());
                    mCityViewPager.setAdapter(viewPagerAdapter);
                    // Converts 10 dp to pixels for the left and right padding of each tab.
                    mCityCommonTabLayout.setTabPaddingLeftAndRight(NewsyunUtils.dpTopx(10, context), NewsyunUtils.dpTopx(10, context));
                    mCityCommonTabLayout.setupWithViewPager(mCityViewPager);
                    // Posted so it runs after layout, when measured widths are available.
                    mCityCommonTabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            //reset tablayout tab's width
                            ViewGroup viewGroup = (ViewGroup) mCityCommonTabLayout.getChildAt(0);
                            // Child 0 of the tab layout is the strip holding the tabs. Its minimum
                            // width becomes its measured width plus the add icon's width, e.g. 600
                            // px + 48 px = 648 px.
                            viewGroup.setMinimumWidth(viewGroup.getMeasuredWidth() + ivAddChannel.getMeasuredWidth());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failure is only logged, so the views keep their current state.
                Log.e(TAG, reasonObj.toString());
            }
        });
    }
}
