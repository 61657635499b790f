package com.zennolor.mobile.newsyun.entity.base;

/**
 * Reply that tells only whether it succeeded.
 */
public class BaseSuccessMsg extends BaseEntity {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
