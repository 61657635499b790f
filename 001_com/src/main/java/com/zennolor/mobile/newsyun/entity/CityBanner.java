package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A banner of the home or city page.
 */
public class CityBanner extends BaseEntity {

    private String contentId;
    private String contentTitile;
    private String contentTitleImg;
    private String thumbnailImgUrl;
    private String description;
    private String linkUrl;
    private int isYunYing;

    public String getContentId() {
        return contentId;
    }

    public String getContentTitile() {
        return contentTitile;
    }

    public String getContentTitleImg() {
        return contentTitleImg;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getIsYunYing() {
        return isYunYing;
    }
}
