/*
 * Feeds a ViewPager with one DelicacyDetailImageFragment per flag entry, passing that entry's
 * image URL, id and rank as fragment arguments.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.zennolor.mobile.newsyun.bean.DelicacyDetailBean;
import com.zennolor.mobile.newsyun.fragment.DelicacyDetailImageFragment;

import java.util.List;

public class DelicacyDetailViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<DelicacyDetailBean.ResultBean.FlagsBean> flags;

    /**
     * Without a flag list the pager has no pages.
     */
    public DelicacyDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public DelicacyDetailViewPagerAdapter(FragmentManager fm,List<DelicacyDetailBean.ResultBean.FlagsBean> flags) {
        super(fm);
        this.flags=flags;
    }


    @Override
    public int getCount() {
        return flags == null ? 0 : flags.size();
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged discard every existing page and rebuild
     * it through getItem, so changes to the flags list show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for positions below getCount, so flags is non-null here.
        String imgUrl = flags.get(position).getImgUrl();
        String id = flags.get(position).getId();
        int rank = flags.get(position).getRank();
        DelicacyDetailImageFragment mDelicacyDetailImageFragment = new DelicacyDetailImageFragment();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("id", id);
        args.putInt("rank", rank);
        mDelicacyDetailImageFragment.setArguments(args);
        return mDelicacyDetailImageFragment;
    }
}
