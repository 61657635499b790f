/*
 * Wraps a single String named channelImageAssistant, which is null until its setter stores a
 * value.
 */
package com.zennolor.mobile.newsyun.model.author;

public class AuthorImg {
    private String channelImageAssistant;

    public String getChannelImageAssistant() {
        return channelImageAssistant;
    }

    public void setChannelImageAssistant(String channelImageAssistant) {
        this.channelImageAssistant = channelImageAssistant;
    }
}
