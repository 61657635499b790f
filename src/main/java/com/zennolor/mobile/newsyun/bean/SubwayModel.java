package com.zennolor.mobile.newsyun.bean;

import java.util.List;

/**
 * Reply of the regions, areas or subway stations of a city; message holds the count of all houses.
 */
public class SubwayModel {

    private String message;
    private List<StationItemModel> results;

    public String getMessage() {
        return message;
    }

    public List<StationItemModel> getResults() {
        return results;
    }
}
