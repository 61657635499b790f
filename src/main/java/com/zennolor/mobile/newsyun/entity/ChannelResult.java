/*
 * Carries a list of Channel objects as the msg payload, next to what BaseTotalCount supplies.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseTotalCount;

import java.util.List;

/**
 * 频道返回体
 */

public class ChannelResult extends BaseTotalCount {

    /**
     * Stays null until setMsg is called.
     */
    private List<Channel> msg;

    public List<Channel> getMsg() {
        return msg;
    }

    public void setMsg(List<Channel> msg) {
        this.msg = msg;
    }
}
