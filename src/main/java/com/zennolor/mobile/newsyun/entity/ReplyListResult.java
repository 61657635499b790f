/*
 * Wraps a list of Reply objects with a success flag and a text total count, and implements
 * java.io.Serializable.
 */
package com.zennolor.mobile.newsyun.entity;

import java.io.Serializable;
import java.util.List;

public class ReplyListResult implements Serializable{

    /**
     * These fields are public and also have accessors, so either way of access reaches the same
     * value.
     */
    public boolean success;
    public String totalCount;

    public List<Reply> msg;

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

    public List<Reply> getMsg() {
        return msg;
    }

    public void setMsg(List<Reply> msg) {
        this.msg = msg;
    }
}
