/*
 * Holds one feedback entry as bean state: what was sent (type name, text, time and up to three
 * picture fields) and the service's answer (who, what, when), beside feedBackStatus. Each field
 * has a plain getter and setter with no checks.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A feedback item with its pictures and the service's reply (feedBackStatus 0: none yet, 1: replied).
 */
public class Suggestion extends BaseEntity {

    private int id;
    private String feedBackTypeName;
    private String content;
    /**
     * createTime and replyTime are kept as text, not parsed dates, so sorting or reformatting them
     * is up to the reader.
     */
    private String createTime;
    /**
     * The pictures are three separate fields, not a list, so an entry holds at most three; a slot
     * that is never set stays null.
     */
    private String feedBackImg01;
    private String feedBackImg02;
    private String feedBackImg03;
    /**
     * An int that is 0 until set. When it is 0, the three reply fields below may still be unset
     * (null), so check it before showing them.
     */
    private int feedBackStatus;
    private String replyUserName;
    private String reply;
    private String replyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeedBackTypeName() {
        return feedBackTypeName;
    }

    public void setFeedBackTypeName(String feedBackTypeName) {
        this.feedBackTypeName = feedBackTypeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFeedBackImg01() {
        return feedBackImg01;
    }

    public void setFeedBackImg01(String feedBackImg01) {
        this.feedBackImg01 = feedBackImg01;
    }

    public String getFeedBackImg02() {
        return feedBackImg02;
    }

    public void setFeedBackImg02(String feedBackImg02) {
        this.feedBackImg02 = feedBackImg02;
    }

    public String getFeedBackImg03() {
        return feedBackImg03;
    }

    public void setFeedBackImg03(String feedBackImg03) {
        this.feedBackImg03 = feedBackImg03;
    }

    public int getFeedBackStatus() {
        return feedBackStatus;
    }

    public void setFeedBackStatus(int feedBackStatus) {
        this.feedBackStatus = feedBackStatus;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
