/*
 * Wraps a list of Company records held in msg, on top of the fields inherited from BaseTotalCount.
 */
package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseTotalCount;

import java.util.List;

public class CompanyResult extends BaseTotalCount {

    public List<Company> msg;

    public List<Company> getMsg() {
        return msg;
    }

    public void setMsg(List<Company> msg) {
        this.msg = msg;
    }
}
