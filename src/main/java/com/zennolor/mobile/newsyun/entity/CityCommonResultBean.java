package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A place of a city service list. Two entries with the same id are the same place, so a page that
 * overlaps the last one adds nothing twice.
 */
public class CityCommonResultBean extends BaseEntity {

    private String id;
    private String title;
    private String description;
    private String imgUrl;
    private String distance;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CityCommonResultBean && id != null && id.equals(((CityCommonResultBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
