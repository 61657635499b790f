/*
 * Holds a named media channel and its list of Channel entries through public fields and plain
 * accessors, with identity resting on the name alone.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

public class MediaChannel extends BaseEntity {

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through the getter.
     */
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
        return object != null && object.getClass() == MediaChannel.class
                && (name == null ? ((MediaChannel) object).name == null
                        : name.equals(((MediaChannel) object).name));
    }

    @Override
    public int hashCode() {
        // Hashes name only, matching equals, so channels that differ only in listChannelApp share
        // a hash; a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }
}
