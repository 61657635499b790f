/*
 * Result wrapper that pairs an int code with a list of CityService items; both fields are public
 * and also have accessors.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.bean.CityService;
import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.ArrayList;

public class YaoCityServiceResult  extends BaseEntity {

    public int code;
    public ArrayList<CityService> results;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<CityService> getResults() {
        return results;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show here.
     */
    public void setResults(ArrayList<CityService> results) {
        this.results = results;
    }
}
