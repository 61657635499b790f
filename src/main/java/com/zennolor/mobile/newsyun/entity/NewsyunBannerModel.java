/*
 * Holds a banner reply as plain bean state: a success flag, a total count and the CityBanner list
 * under msg, each read and written only through its paired getter and setter.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the banners of the home or city page.
 */
public class NewsyunBannerModel extends BaseEntity {

    private boolean success;
    /**
     * totalCount is an int here, while BaseTotalCount keeps its total as a String.
     */
    private int totalCount;
    private List<CityBanner> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CityBanner> getMsg() {
        return msg;
    }

    public void setMsg(List<CityBanner> msg) {
        this.msg = msg;
    }
}
