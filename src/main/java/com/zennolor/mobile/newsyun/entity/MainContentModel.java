/*
 * Wraps a list of NewsyunMultipleItem with a success flag and a total count.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class MainContentModel extends BaseEntity {

    private boolean success;
    /**
     * totalCount is an int here, while some other result types in this package keep it as a
     * String.
     */
    private int totalCount;
    private List<NewsyunMultipleItem> msg;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMsg(List<NewsyunMultipleItem> msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<NewsyunMultipleItem> getMsg() {
        return msg;
    }
}
