package com.zennolor.mobile.newsyun.entity;

/**
 * An article that a web page's script hands to the app to open: its address, summary and id.
 */
public class WebAndroidEntity {

    private String contentUrl;
    private String desc;
    private int contentId;

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
