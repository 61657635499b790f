package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

/**
 * A reply to the user's comment: who wrote it, on which article and comment, and the replies under it.
 */
public class Message extends BaseEntity {

    public String commentId;
    public String topCommentId;
    public String contentId;
    public String title;
    public String txt;
    public String username;
    public String face;
    public String commentDate;
    public List<Reply> replys;

    public String getCommentId() {
        return commentId;
    }

    public List<Reply> getReplys() {
        return replys;
    }
}
