/*
 * Supplies pager pages from a list of fragments, and tab titles from a list of channels matched to
 * them by index. FragmentStatePagerAdapter may destroy and recreate page state as the user swipes.
 */
package com.zennolor.mobile.newsyun.adapter.index;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zennolor.mobile.newsyun.entity.Channel;
import com.zennolor.mobile.newsyun.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;
    private List<Channel> mChannels;

    public ChannelAdapter(List<BaseFragment> fragments,List<Channel> channels, FragmentManager fm) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of failing on a null
        // list.
        this.mFragments = fragments == null ? new ArrayList<BaseFragment>() : fragments;
        this.mChannels=channels==null ? new ArrayList<Channel>():channels;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no channels every tab title is empty; otherwise the title for page i is the name of
        // channel i.
        if(mChannels.size()>0){
            return mChannels.get(position).channelName;
        }else {
            return "";
        }

    }
}
