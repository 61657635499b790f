/*
 * Wraps a list of Country records held in msg, on top of the fields inherited from BaseTotalCount.
 */
package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseTotalCount;

import java.util.List;

public class CountryResult extends BaseTotalCount {

    public List<Country> msg;

    public List<Country> getMsg() {
        return msg;
    }

    public void setMsg(List<Country> msg) {
        this.msg = msg;
    }
}
