package com.zennolor.mobile.newsyun.bean;

/**
 * The filters of the house lists, one for the app; the lists clear it when they close. The lists
 * keep their chosen filters in HouseListParameters, so nothing is held here yet.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    public static FilterUrl instance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
