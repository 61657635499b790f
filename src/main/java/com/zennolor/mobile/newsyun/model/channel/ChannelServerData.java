/*
 * Pairs a channel payload, kept as an unparsed JSON string, with an int version. They stay null
 * and 0 until their setters run.
 */
package com.zennolor.mobile.newsyun.model.channel;

public class ChannelServerData {
    private String channelJson;
    private int version;

    public String getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(String channelJson) {
        this.channelJson = channelJson;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
