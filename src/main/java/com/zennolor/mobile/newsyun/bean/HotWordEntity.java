package com.zennolor.mobile.newsyun.bean;

/**
 * A hot search word.
 */
public class HotWordEntity {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
