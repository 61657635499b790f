package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

/**
 * A channel page's rows kept while the app runs, with the last page number loaded.
 */
public class CacheListData {
    private ArrayList<News> listData;
    private int index;

    public ArrayList<News> getListData() {
        return listData;
    }

    public void setListData(ArrayList<News> listData) {
        this.listData = listData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
