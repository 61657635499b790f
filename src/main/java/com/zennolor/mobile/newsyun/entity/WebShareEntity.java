/*
 * Serializable holder for web share details: a link URL, title, description, share URL, image URL
 * and an int isWeb. Each has a plain getter and setter, and toString lists all six values.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

public class WebShareEntity extends BaseEntity {

    private String linkUrlString;
    private String title;
    private String desc;
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrlString() {
        return linkUrlString;
    }

    public void setLinkUrlString(String linkUrlString) {
        this.linkUrlString = linkUrlString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsWeb() {
        return isWeb;
    }

    public void setIsWeb(int isWeb) {
        this.isWeb = isWeb;
    }

    /**
     * These are declared after their accessors, but field order in Java does not change access, so
     * they work like the fields above.
     */
    private String imgUrl;
    private int isWeb;

    @Override
    public String toString() {
        // String values are wrapped in single quotes and isWeb is printed bare; a null title
        // prints as title='null'.
        return "WebShareEntity{" +
                "linkUrlString='" + linkUrlString + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isWeb=" + isWeb +
                '}';
    }
}
