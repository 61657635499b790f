/*
 * Holds a success flag and a list of plain String tags, both unset until their setters run.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the push tags of a user or device.
 */
public class GetTagEntity extends BaseEntity {

    private boolean success;
    private List<String> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so edits made through it change this reply.
     */
    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }
}
