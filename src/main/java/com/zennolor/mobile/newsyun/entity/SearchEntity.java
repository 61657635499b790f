/*
 * Carries a page of search results as a success flag plus the items in msg, typed as
 * NewsyunMultipleItem; both are plain fields with a getter and setter each.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of search results.
 */
public class SearchEntity extends BaseEntity {

    private boolean success;
    private List<NewsyunMultipleItem> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<NewsyunMultipleItem> getMsg() {
        return msg;
    }

    public void setMsg(List<NewsyunMultipleItem> msg) {
        this.msg = msg;
    }
}
