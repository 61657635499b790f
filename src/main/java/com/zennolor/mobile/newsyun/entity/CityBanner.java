/*
 * Plain data holder for one banner: six String fields and an int isYunYing, each with a getter and
 * a setter, with no checks or derived values.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A banner of the home or city page.
 */
public class CityBanner extends BaseEntity {

    private String contentId;
    /**
     * The name contentTitile is shared by the field, its getter and its setter, while
     * contentTitleImg is spelled differently. A rename has to touch all three.
     */
    private String contentTitile;
    private String contentTitleImg;
    private String thumbnailImgUrl;
    private String description;
    private String linkUrl;
    /**
     * An int, so an unset value reads as 0, while the String fields read as null until set.
     */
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

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitile(String contentTitile) {
        this.contentTitile = contentTitile;
    }

    public void setContentTitleImg(String contentTitleImg) {
        this.contentTitleImg = contentTitleImg;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setIsYunYing(int isYunYing) {
        this.isYunYing = isYunYing;
    }
}
