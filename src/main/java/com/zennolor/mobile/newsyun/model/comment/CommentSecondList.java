package com.zennolor.mobile.newsyun.model.comment;

import java.util.List;

/**
 * One page of a comment's replies, with the number of all its replies.
 */
public class CommentSecondList {
    private List<Comment> list;
    private int pageNum;
    private int total;

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
