/*
 * Splits a home page into two lists of NewsyunMultipleItem: topContent and generalContent. Each
 * list has its own getter and setter, the lists are stored as given, and each is null until set.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class HomePageList extends BaseEntity {

    private List<NewsyunMultipleItem> topContent;
    private List<NewsyunMultipleItem> generalContent;

    public List<NewsyunMultipleItem> getGeneralContent() {
        return generalContent;
    }

    public void setGeneralContent(List<NewsyunMultipleItem> generalContent) {
        this.generalContent = generalContent;
    }

    public List<NewsyunMultipleItem> getTopContent() {
        return topContent;
    }

    public void setTopContent(List<NewsyunMultipleItem> topContent) {
        this.topContent = topContent;
    }
}
