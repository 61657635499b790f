/*
 * Holds one page of post messages: pageNum and pageSize as sent with the page, and list, the
 * DynamicMessageListDataBean rows. No total count is carried here, so whether more pages exist
 * must be judged some other way.
 */
package com.zennolor.mobile.newsyun.entity.dynamic;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of the messages about the user's posts.
 */
public class DynamicMessageEntity extends BaseEntity {

    private int pageNum;
    private int pageSize;
    private List<DynamicMessageListDataBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<DynamicMessageListDataBean> getList() {
        return list;
    }

    public void setList(List<DynamicMessageListDataBean> list) {
        this.list = list;
    }
}
