package com.zennolor.mobile.newsyun.entity.base;

/**
 * The success flag and the total row count that list replies carry beside their msg.
 */
public class BaseTotalCount extends BaseEntity {

    private boolean success;
    private String totalCount;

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
}
