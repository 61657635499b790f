/*
 * Wraps a list of MediaChannel objects as msg, next to what BaseTotalCount supplies.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseTotalCount;

import java.util.List;

/**
 * 媒体频道返回体
 */

public class MediaChannelResult extends BaseTotalCount {

    /**
     * This field is public, so it can be set without setMsg.
     */
    public List<MediaChannel> msg;

    public List<MediaChannel> getMsg() {
        return msg;
    }

    public void setMsg(List<MediaChannel> msg) {
        this.msg = msg;
    }
}
