/*
 * Holds one reply's ids, its text and two user names as bean fields. Most fields are public yet
 * also have accessors, while commentId is private and reachable only through getCommentId and
 * setCommentId.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * One reply under a comment.
 */
public class Reply extends BaseEntity {

    /**
     * replyId and replyText have setters but no getters, so code that reads them uses the public
     * fields directly.
     */
    public String replyId;
    private String commentId;
    public String replyText;
    public String replyUserName;
    public String replyTargetUserName;

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReplyTargetUserName() {
        return replyTargetUserName;
    }

    public void setReplyTargetUserName(String replyTargetUserName) {
        this.replyTargetUserName = replyTargetUserName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
