package com.zennolor.mobile.newsyun.model.comment;

import java.util.List;

/**
 * One page of an article's comments, each with its number of replies.
 */
public class CommentList {
    private List<FirstComment> list;
    private int pageNum;

    public List<FirstComment> getList() {
        return list;
    }

    public void setList(List<FirstComment> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
