/*
 * Public fields hold one comment, with accessors for some of them; replyList starts as an empty
 * ArrayList.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment on a news item, with its replies; counts and the liked flag are text.
 */
public class Comment extends BaseEntity {

    public String commentId;
    public String contentId;
    public String commentUserId;
    public String commentText;
    public String userName;
    public String userFace;
    public String createDate;
    /**
     * The field and its accessors are spelled liekCount. The count is kept as text, so arithmetic
     * on it needs parsing first.
     */
    public String liekCount;
    /**
     * A String, not a boolean; this class does not interpret its value.
     */
    public String like;
    /**
     * Starts empty rather than null and has no getter or setter, so callers reach it through the
     * public field.
     */
    public List<Reply> replyList = new ArrayList<>();

    /**
     * commentId and contentId have getters but no setters, and commentUserId has neither; these
     * are written through the public fields.
     */
    public String getCommentId() {
        return commentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLiekCount() {
        return liekCount;
    }

    public void setLiekCount(String liekCount) {
        this.liekCount = liekCount;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
