package com.zennolor.mobile.newsyun.entity.base;

/**
 * Reply that tells only whether it succeeded.
 */
public class BaseSuccess extends BaseEntity {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
