package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply carrying a list of cities (of the caller's city type).
 */
public class CityResult<T> extends BaseEntity {

    private boolean success;
    private List<T> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<T> getMsg() {
        return msg;
    }

    public void setMsg(List<T> msg) {
        this.msg = msg;
    }
}
