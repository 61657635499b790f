/*
 * Holds three strings for one push payload: a content id, a banner and a link URL.
 */
package com.zennolor.mobile.newsyun.entity;

/**
 * Unlike most classes here, it extends no base class and implements no interface.
 */
public class JPushModel {

    private String contentId;
    private String banner;
    private String linkUrl;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Wraps each value in single quotes, so a field that was never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "JPushModel{" +
                "contentId='" + contentId + '\'' +
                ", banner='" + banner + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
