/*
 * Holds hot search words as a list of HotWordEntity, with a success flag and an int total count,
 * and implements java.io.Serializable.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.bean.HotWordEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 搜索热词实体类
 */
public class SearchHot implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from computing one from the class shape,
     * so streams written by one build can be read by another as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7595267570700991367L;
    private boolean success;
    private int totalCount;
    private List<HotWordEntity> msg;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setMsg(List<HotWordEntity> msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<HotWordEntity> getMsg() {
        return msg;
    }
}
