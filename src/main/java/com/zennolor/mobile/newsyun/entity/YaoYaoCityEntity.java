/*
 * Carries a city's services as a success flag plus msg, a list of MsgBean. Each MsgBean is one
 * service with its ids, titles, picture and link addresses, and the channel it belongs to. All
 * fields are plain bean properties with no logic.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the services of a city.
 */
public class YaoYaoCityEntity extends BaseEntity {

    private boolean success;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested bean. Its name clashes with ThirdResult.MsgBean, so code that uses both must
     * qualify one of them.
     */
    public static class MsgBean extends BaseEntity {

        private int sid;
        /**
         * cityId is a String here although sid and channelId are ints and RegInfoBean keeps cityId
         * as an int, so compare city ids as text or convert them first.
         */
        private String cityId;
        private String title;
        private String serviceName;
        private String imgUrl;
        private String linkedUrl;
        /**
         * An int flag, not a boolean; it is 0 until set.
         */
        private int isCityLife;
        private int channelId;
        private String channelName;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkedUrl() {
            return linkedUrl;
        }

        public void setLinkedUrl(String linkedUrl) {
            this.linkedUrl = linkedUrl;
        }

        public int getIsCityLife() {
            return isCityLife;
        }

        public void setIsCityLife(int isCityLife) {
            this.isCityLife = isCityLife;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
