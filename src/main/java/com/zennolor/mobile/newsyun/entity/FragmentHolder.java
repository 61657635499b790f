package com.zennolor.mobile.newsyun.entity;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed view pager: its fragment and the title on its tab.
 */
public class FragmentHolder {

    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
