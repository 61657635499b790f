/*
 * Holds one comment as ids and names for its writer and, when it answers someone, for that user;
 * every field is a plain bean property. All fields are ints and Strings, so the whole object can
 * go into an Intent extra as it is.
 */
package com.zennolor.mobile.newsyun.entity.dynamic;

import java.io.Serializable;

/**
 * A comment under a post; a reply names the user it answers (id 0 when none). The post's screen
 * hands its comments back to the list in an Intent, hence Serializable.
 */
public class DynamicCommentListEntity implements Serializable {

    private int commentId;
    private int commentUserId;
    private String commentUserName;
    private String commentContent;
    /**
     * 0 means the comment answers no one. Test this id, not the name, to tell a reply from a
     * top-level comment, since the name may be null.
     */
    private int replyCommentUserId;
    private String replyCommentUserName;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getReplyCommentUserId() {
        return replyCommentUserId;
    }

    public void setReplyCommentUserId(int replyCommentUserId) {
        this.replyCommentUserId = replyCommentUserId;
    }

    public String getReplyCommentUserName() {
        return replyCommentUserName;
    }

    public void setReplyCommentUserName(String replyCommentUserName) {
        this.replyCommentUserName = replyCommentUserName;
    }
}
