/*
 * Live channel record that extends LitePal's DataSupport, so instances can be saved and queried
 * through LitePal. Its public fields and accessors also let it arrive as an element of a response
 * list such as ChannelResult.msg.
 */
package com.zennolor.mobile.newsyun.bean;

import org.litepal.crud.DataSupport;

/**
 * 在线直播频道
 */
public class Channel extends DataSupport {

    public String channelId;
    public String channelName;
    public String channelImgPath;
    public String channelAlias;
    public String channelIntro;
    public String channelBackgroundPath;
    /**
     * Starts false, so a newly created or parsed channel counts as not subscribed until
     * setOrder(true) is called.
     */
    public boolean order = false; //是否订阅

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

    /**
     * Boolean getter uses the is prefix, so the bean property is named order.
     */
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
}
