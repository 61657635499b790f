/*
 * Serves a view pager's pages from a list of holders; the position the pager asks for indexes that
 * list directly, giving each page's fragment and its tab title.
 */
package com.zennolor.mobile.newsyun.adapter.index;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennolor.mobile.newsyun.entity.FragmentHolder;

import java.util.List;

/**
 * Pages of a view pager from their holders: each holder's fragment, with its title on the tab.
 */
public class ViewpagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed in, not copied; the page count and each page and title are read from it on
     * every call.
     */
    private List<FragmentHolder> holders;

    public ViewpagerFragmentAdapter(FragmentManager fm, List<FragmentHolder> holders) {
        super(fm);
        this.holders = holders;
    }

    @Override
    public Fragment getItem(int position) {
        return holders.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return holders.get(position).getTitle();
    }
}
