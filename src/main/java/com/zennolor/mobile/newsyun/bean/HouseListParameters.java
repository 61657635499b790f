package com.zennolor.mobile.newsyun.bean;

/**
 * The filters of the rental house list: position, price range, category, region and area, and the
 * page size.
 */
public class HouseListParameters {

    public double latitude;
    public double longitude;
    public String minprice = "";
    public String maxprice = "";
    public String category = "";
    public String reginid = "";
    public String areaId = "";
    /** Houses a page. */
    public int count = 10;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setReginid(String reginid) {
        this.reginid = reginid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
