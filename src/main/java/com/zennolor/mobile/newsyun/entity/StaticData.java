package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseTotalCount;

import java.util.List;

/**
 * Wraps a list of NormalData as msg, next to what BaseTotalCount supplies.
 */
public class StaticData extends BaseTotalCount {

    private List<NormalData> msg;

    public List<NormalData> getMsg() {
        return msg;
    }

    public void setMsg(List<NormalData> msg) {
        this.msg = msg;
    }
}
