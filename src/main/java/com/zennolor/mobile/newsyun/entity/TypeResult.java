/*
 * Wraps the list of feedback types in data beside an int code. The code is only stored, so
 * checking it for 200 before reading data is left to the caller.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the feedback types (code 200 on success).
 */
public class TypeResult extends BaseEntity {

    private int code;
    private List<Type> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Type> getData() {
        return data;
    }

    public void setData(List<Type> data) {
        this.data = data;
    }
}
