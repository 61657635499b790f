package com.zennolor.mobile.newsyun.entity.base;

/**
 * Reply that tells only its code (200 on success).
 */
public class BaseResponse extends BaseEntity {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
