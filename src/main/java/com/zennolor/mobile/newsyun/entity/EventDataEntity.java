/*
 * Holds an event list reply: a success flag, an int totalCount and a list of MsgBean events. Each
 * event is a set of String fields for name, place, dates, picture, link and content.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * One page of events, with the total number of pages.
 */
public class EventDataEntity extends BaseEntity {

    private boolean success;
    /**
     * Stored as received. Nothing here checks it against the size of msg, so the two can disagree.
     */
    private int totalCount;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the list held by the bean itself, which is null until setMsg runs.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean extends BaseEntity {

        private String name;
        private String place;
        /**
         * startDate and endDate are kept as text and are never parsed or ordered here, so
         * comparing them needs parsing by the caller.
         */
        private String startDate;
        private String endDate;
        private String titleImg;
        /**
         * Named linkedUrl here, unlike linkUrl in CityBanner and NewsyunAdvertisementModel, so
         * code that reads links across these beans must use each name.
         */
        private String linkedUrl;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public String getLinkedUrl() {
            return linkedUrl;
        }

        public void setLinkedUrl(String linkedUrl) {
            this.linkedUrl = linkedUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
