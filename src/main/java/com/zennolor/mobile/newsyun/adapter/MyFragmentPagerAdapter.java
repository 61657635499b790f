/*
 * Remembers the page the ViewPager last made primary, so callers can reach the visible fragment;
 * subclasses still supply getItem and getCount.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennolor.mobile.newsyun.base.BaseFragment;

public abstract class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private BaseFragment fragment;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Every page must be a BaseFragment or this cast throws. getCurrentFragment returns null
        // before the first call here.
        fragment = (BaseFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public BaseFragment getCurrentFragment() {
        return fragment;
    }
}
