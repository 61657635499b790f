/*
 * A city record that LitePal can save through DataSupport, and that can be passed whole as a
 * Serializable. Its fields are public, so callers read and write them directly. Only five of them,
 * englishName, country and the three location names, also have setters.
 */
package com.zennolor.mobile.newsyun.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * A city as the older city pickers keep it, stored with LitePal as the city history.
 */
public class City extends DataSupport implements Serializable {

    /**
     * The int id sits beside the separate String cityId. Nothing here links the two.
     */
    public int id;
    public String cityId;
    public String englishName;
    public String chineseName;
    public String guanMingLOGO;
    public String country;
    public String locationCityName;
    public String locationStateName;
    public String locationRegionName;

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLocationCityName(String locationCityName) {
        this.locationCityName = locationCityName;
    }

    public void setLocationStateName(String locationStateName) {
        this.locationStateName = locationStateName;
    }

    public void setLocationRegionName(String locationRegionName) {
        this.locationRegionName = locationRegionName;
    }
}
