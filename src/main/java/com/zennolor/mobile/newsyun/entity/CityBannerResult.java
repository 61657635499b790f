/*
 * Carries a success flag, a total count held as text and an ArrayList of CityBanner entries, and
 * implements java.io.Serializable.
 */
package com.zennolor.mobile.newsyun.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityBannerResult implements Serializable {

    public boolean success;
    public String totalCount;
    /**
     * Only msg has accessors; success and totalCount are read and written as public fields.
     */
    public ArrayList<CityBanner> msg;

    public ArrayList<CityBanner> getMsg() {
        return msg;
    }

    public void setMsg(ArrayList<CityBanner> msg) {
        this.msg = msg;
    }
}
