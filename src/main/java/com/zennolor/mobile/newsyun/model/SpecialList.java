/*
 * Special section of a feed, made of a channel image, index path, name and a list of News items.
 * Each accessor passes references straight through, so unset fields read as null.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

public class SpecialList {
    private String channelImg;

    public String getChannelImg() {
        return channelImg;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public ArrayList<News> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<News> contentList) {
        this.contentList = contentList;
    }

    /**
     * The caller's list is stored as given, not copied.
     */
    private ArrayList<News> contentList;

    public String getChannelIndexPath() {
        return channelIndexPath;
    }

    public void setChannelIndexPath(String channelIndexPath) {
        this.channelIndexPath = channelIndexPath;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private String channelIndexPath;
    private String channelName;
    }
