/*
 * The parsed detail of one restaurant. The outer object wraps a single ResultBean holding the
 * shop's text fields, a dish count and list, and FlagsBean pictures. ResultBean and the outer
 * class have only getters, so their private fields are filled by whatever reads the reply.
 * FlagsBean alone also has setters and can be built by hand.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

/**
 * The reply of a restaurant's detail: the shop, its opening time, plan and phone, its featured
 * dishes and the flag pictures shown in its banner.
 */
public class DelicacyDetailBean {

    /**
     * Null if the reply carries no result, so callers should check before reading from it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String shopName;
        private String openTime;
        private String info;
        private String planUrl;
        private String telphone;
        private String address;
        /**
         * Kept apart from food; nothing here makes it equal to food's size.
         */
        private int foodCount;
        /**
         * Dishes as plain strings. It may be null when the reply lacks it.
         */
        private List<String> food;
        private List<FlagsBean> flags;

        public String getShopName() {
            return shopName;
        }

        public String getOpenTime() {
            return openTime;
        }

        public String getInfo() {
            return info;
        }

        public String getPlanUrl() {
            return planUrl;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getAddress() {
            return address;
        }

        public int getFoodCount() {
            return foodCount;
        }

        public List<String> getFood() {
            return food;
        }

        public List<FlagsBean> getFlags() {
            return flags;
        }

        /** A picture of the shop or house, by path on the city-service host. */
        public static class FlagsBean {
            private String id;
            private String imgUrl;
            /**
             * Held as given; nothing here orders flags by rank.
             */
            private int rank;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getRank() {
                return rank;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }
    }
}
