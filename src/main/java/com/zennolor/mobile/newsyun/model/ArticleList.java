package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

/**
 * One page of a list: its rows, its page number and the number of pages.
 */
public class ArticleList {
    private ArrayList<News> list;
    private int pageNum;
    private int pages;

    public ArrayList<News> getList() {
        return list;
    }

    public void setList(ArrayList<News> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
