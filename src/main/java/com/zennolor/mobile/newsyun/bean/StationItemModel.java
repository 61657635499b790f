package com.zennolor.mobile.newsyun.bean;

/**
 * A region, area or subway station of the house filters, with the number of houses in it.
 */
public class StationItemModel {

    private int houseCount;
    private String id;
    private String name;

    public StationItemModel(int houseCount, String id, String name) {
        this.houseCount = houseCount;
        this.id = id;
        this.name = name;
    }

    public int getHouseCount() {
        return houseCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
