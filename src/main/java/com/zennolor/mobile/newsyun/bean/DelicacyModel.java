package com.zennolor.mobile.newsyun.bean;

import java.util.Objects;

/**
 * A restaurant in the city's list. Two are the same restaurant when their ids are equal.
 */
public class DelicacyModel {

    private String id;
    private String shopName;
    private int distance;
    private int markCount;
    private boolean isTop;

    public String getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public int getDistance() {
        return distance;
    }

    public int getMarkCount() {
        return markCount;
    }

    public boolean isIsTop() {
        return isTop;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DelicacyModel && Objects.equals(id, ((DelicacyModel) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
