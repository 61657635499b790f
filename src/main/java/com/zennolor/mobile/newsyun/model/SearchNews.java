/*
 * Holds the two news lists of a search result, recommended items and hot items, with plain
 * accessors and a toString that prints both lists, showing null for either one never set.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;
import java.util.List;

public class SearchNews {

    private List<News> recommendList;
    private ArrayList<News> hotList;

    public List<News> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<News> recommendList) {
        this.recommendList = recommendList;
    }

    public ArrayList<News> getHotList() {
        return hotList;
    }

    public void setHotList(ArrayList<News> hotList) {
        this.hotList = hotList;
    }

    @Override
    public String toString() {
        return "SearchNews{" +
                "recommendList=" + recommendList +
                ", hotList=" + hotList +
                '}';
    }
}
