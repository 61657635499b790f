/*
 * Holds one news channel's id, name, image and background paths, intro, alias and a subscription
 * flag. Every field is public and also has a getter and setter, so callers may use either.
 * Equality depends on channelId alone, so two channels with the same id are equal even if their
 * names, images or flags differ.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

public class Channel extends BaseEntity {

    public String channelId;
    public String channelName;
    public String channelImgPath;
    public String channelBackgroundPath;
    public String channelIntro;
    public String channelAlias;
    public boolean order; // 是否已经订阅


    /**
     * Sets only the id and name, so the paths, intro and alias stay null and order stays false
     * until set.
     */
    public Channel(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * Leaves every field at its default, so strings are null and order is false, for code that
     * fills the fields one by one afterwards.
     */
    public Channel() {

    }

    public String getChannelBackgroundPath() {
        return channelBackgroundPath;
    }

    public void setChannelBackgroundPath(String channelBackgroundPath) {
        this.channelBackgroundPath = channelBackgroundPath;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelImgPath() {
        return channelImgPath;
    }

    public void setChannelImgPath(String channelImgPath) {
        this.channelImgPath = channelImgPath;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public String getChannelIntro() {
        return channelIntro;
    }

    public void setChannelIntro(String channelIntro) {
        this.channelIntro = channelIntro;
    }

    public String getChannelAlias() {
        return channelAlias;
    }

    public void setChannelAlias(String channelAlias) {
        this.channelAlias = channelAlias;
    }

    /**
     * Matches only an object whose runtime class is exactly Channel, so an instance of a subclass
     * never equals a Channel. The ids are then compared without failing on null: two null ids are
     * equal, and a null id never equals a non-null one.
     */
    @Override
    public boolean equals(Object object) {
        return object != null && object.getClass() == Channel.class
                && (channelId == null ? ((Channel) object).channelId == null
                        : channelId.equals(((Channel) object).channelId));
    }
}
