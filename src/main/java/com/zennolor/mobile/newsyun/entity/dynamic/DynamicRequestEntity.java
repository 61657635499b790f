/*
 * A generic page of posts. data holds rows of the caller's type T, and totalCount holds the page
 * count. userName and userFace describe the owner when one user's posts were asked for; for other
 * lists they may be null.
 */
package com.zennolor.mobile.newsyun.entity.dynamic;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of posts, with the page count and, for one user's posts, that user.
 */
public class DynamicRequestEntity<T> extends BaseEntity {

    private int totalCount;
    private String userName;
    private String userFace;
    private List<T> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
