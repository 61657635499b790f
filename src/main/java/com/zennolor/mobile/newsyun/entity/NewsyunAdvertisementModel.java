/*
 * Holds an advert reply: success, an int totalCount and a list of MsgBean adverts. Each advert is
 * an int index with description, image path and link Strings.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the adverts of a city and place.
 */
public class NewsyunAdvertisementModel extends BaseEntity {

    private boolean success;
    /**
     * Kept as received and not compared with the length of msg.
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
     * Returns the stored list, which is null until setMsg runs.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean extends BaseEntity {

        /**
         * An int that reads 0 when not set, so an unset index and a real 0 look the same. Nothing
         * here sorts by it, so list order and index are independent.
         */
        private int index;
        private String advertDes;
        private String advertImgPath;
        private String linkUrl;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getAdvertDes() {
            return advertDes;
        }

        public void setAdvertDes(String advertDes) {
            this.advertDes = advertDes;
        }

        public String getAdvertImgPath() {
            return advertImgPath;
        }

        public void setAdvertImgPath(String advertImgPath) {
            this.advertImgPath = advertImgPath;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
