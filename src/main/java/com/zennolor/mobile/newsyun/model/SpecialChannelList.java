/*
 * Special-channel section of a feed, made of a channel image, index path, name and child News
 * list. Plain accessors store the given references without copying or checks.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

public class SpecialChannelList {
    private String channelImage;

    private String channelIndexPath;

    private String channelName;


    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public ArrayList<News> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<News> childList) {
        this.childList = childList;
    }

    /**
     * Declared among the accessors; unset, it reads as null.
     */
    private ArrayList<News> childList;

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
}
