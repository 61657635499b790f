/*
 * Holds the detail reply for one city service place: a single ResultBean wrapped in result. That
 * bean carries the place's text, location, share and picture fields and a list of LblistBean
 * entries that each hold one image URL. All classes are plain getters and setters with no
 * validation, so every value is exactly what was set.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the city service detail: the place shown, with its banner pictures.
 */
public class CityCommonDetailModel extends BaseEntity {

    /**
     * Null until setResult runs, so calls such as getResult().getTitle() need a non-null result
     * first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends BaseEntity {

        private String id;
        private String title;
        private String description;
        private String info;
        private String address;
        private String imgUrl;
        private String shareUrl;
        /**
         * Stored as a plain long and not converted to a date here; it is 0 when never set.
         */
        private long createTime;
        /**
         * A String here, whereas CityCommonIsChinaModel holds its isChina as a boolean; this class
         * neither compares nor parses the value.
         */
        private String isChina;
        /**
         * latitude and longitude are primitive doubles, so an unset coordinate reads as 0.0 and
         * cannot be told apart from a real zero.
         */
        private double latitude;
        private double longitude;
        private List<LblistBean> lblist;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getIsChina() {
            return isChina;
        }

        public void setIsChina(String isChina) {
            this.isChina = isChina;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean; it is
         * null if setLblist was never called.
         */
        public List<LblistBean> getLblist() {
            return lblist;
        }

        public void setLblist(List<LblistBean> lblist) {
            this.lblist = lblist;
        }

        public static class LblistBean extends BaseEntity {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
