/*
 * Pairs a page number with that page's read articles. Both start as 0 and null until set, so
 * reading an unfilled ReadList gives a null list.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

/**
 * One page of the user's read history.
 */
public class ReadList {
    private int pageNum;
    private ArrayList<News> contentList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public ArrayList<News> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<News> contentList) {
        this.contentList = contentList;
    }
}
