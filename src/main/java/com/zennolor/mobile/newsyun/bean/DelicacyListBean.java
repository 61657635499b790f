package com.zennolor.mobile.newsyun.bean;

import java.util.List;

/**
 * Reply of a page of the city's restaurants; code 1 is success.
 */
public class DelicacyListBean {

    private int code;
    private List<DelicacyModel> results;

    public int getCode() {
        return code;
    }

    public List<DelicacyModel> getResults() {
        return results;
    }
}
