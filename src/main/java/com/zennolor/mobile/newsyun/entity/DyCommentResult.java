/*
 * Pairs an integer code with one DynamicMainListDataBean payload; this class does not interpret
 * the code.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMainListDataBean;

/**
 * 动态详情的评论返回结果
 */

public class DyCommentResult extends BaseEntity {

    /**
     * Is 0 when never set, as is usual for an int field.
     */
    private int code;
    private DynamicMainListDataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DynamicMainListDataBean getData() {
        return data;
    }

    public void setData(DynamicMainListDataBean data) {
        this.data = data;
    }

}
