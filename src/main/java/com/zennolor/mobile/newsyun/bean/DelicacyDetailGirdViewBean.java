package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of a restaurant's featured dishes: each dish's name and picture path on the city-service host.
 */
public class DelicacyDetailGirdViewBean {

    private ArrayList<ResultsBean> results;

    public ArrayList<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean implements Serializable {
        private String foodName;
        private String imgUrl;

        public String getFoodName() {
            return foodName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
