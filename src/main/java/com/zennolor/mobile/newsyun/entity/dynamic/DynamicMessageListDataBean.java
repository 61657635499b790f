/*
 * Holds one message row as bean state and tells a multi-type adapter which layout to use through
 * getItemType. The layout depends only on contentType. The other fields carry the answering user's
 * name, face, id and time, the post's text, picture and id, and the comment text.
 */
package com.zennolor.mobile.newsyun.entity.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A message about a post: who answered (userId), on which post (contentId), and how. A post with
 * one picture (contentType 1) is listed with that picture, any other without.
 */
public class DynamicMessageListDataBean extends BaseEntity implements MultiItemEntity {

    /**
     * Tells how the user answered. It is read through getMessageType and plays no part in
     * getItemType.
     */
    private int messageType;
    private int contentType;
    private String contentImgUrl;
    private String dynamicContent;
    private String commentContent;
    private String userName;
    private String userFace;
    private String createTime;
    private int userId;
    private int contentId;

    @Override
    public int getItemType() {
        // Only two item types ever come out. For example, contentType 1 gives 1 (the layout with
        // the picture), while 0, 2 or any other value gives 0. An adapter must have a layout for
        // both.
        return contentType == 1 ? 1 : 0;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentImgUrl() {
        return contentImgUrl;
    }

    public void setContentImgUrl(String contentImgUrl) {
        this.contentImgUrl = contentImgUrl;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
