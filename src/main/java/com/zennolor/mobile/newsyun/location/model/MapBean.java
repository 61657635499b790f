package com.zennolor.mobile.newsyun.location.model;

import spa.lyh.cn.ft_location.location.model.LocateInfo;

/**
 * A named place handed to a map app: its name and its position.
 */
public class MapBean {

    private LocateInfo info;
    private String name;

    public LocateInfo getInfo() {
        return info;
    }

    public void setInfo(LocateInfo info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
