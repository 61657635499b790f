/*
 * Wraps a page of comments with a success flag and a total count kept as a String.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class CommentListResult extends BaseEntity {

    private boolean success;
    /**
     * totalCount is public while the other fields are private, so it can be set either directly or
     * through setTotalCount.
     */
    public String totalCount;

    /**
     * The fully qualified name refers to the Comment type in this package.
     */
    private List<com.zennolor.mobile.newsyun.entity.Comment> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<com.zennolor.mobile.newsyun.entity.Comment> getMsg() {
        return msg;
    }

    public void setMsg(List<com.zennolor.mobile.newsyun.entity.Comment> msg) {
        this.msg = msg;
    }
}
