/*
 * Pairs a PageBean holding currPage with a list of CityCommonResultBean entries; both stay null
 * until set.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of city service places, with the page the server returned.
 */
public class CityCommonListModel extends BaseEntity {

    private PageBean page;
    /**
     * Entries compare equal when their ids match, so contains or a Set over this list treats two
     * entries with one id as one.
     */
    private List<CityCommonResultBean> results;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<CityCommonResultBean> getResults() {
        return results;
    }

    public void setResults(List<CityCommonResultBean> results) {
        this.results = results;
    }

    public static class PageBean extends BaseEntity {

        private int currPage;

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }
    }
}
