package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class MediaChannel extends BaseEntity {

    public List<Channel> listChannelApp;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Channel> getListChannelApp() {
        return listChannelApp;
    }

    public void setListChannelApp(List<Channel> listChannelApp) {
        this.listChannelApp = listChannelApp;
    }

    /**
     * Two media channels are equal when their names match; listChannelApp is not compared. The
     * argument must be exactly MediaChannel.
     */
    @Override
    public boolean equals(Object object) {
        return object.getClass() == MediaChannel.class
                && (((MediaChannel) object).name.equals(name));
    }
}
