/*
 * Six-banner section of a feed: a channel image, a static page string, a boolean openTopLevel flag
 * and a list of News items. Accessors store and return references directly, so an unset list reads
 * as null.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

public class SixBannerList {
    private String channelImage;
    private String channelStaticPage;
    /**
     * Defaults to false until set.
     */
    private boolean openTopLevel;

    public boolean isOpenTopLevel() {
        return openTopLevel;
    }

    public void setOpenTopLevel(boolean openTopLevel) {
        this.openTopLevel = openTopLevel;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getChannelStaticPage() {
        return channelStaticPage;
    }

    public void setChannelStaticPage(String channelStaticPage) {
        this.channelStaticPage = channelStaticPage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }

    public ArrayList<News> getContentList() {
        return contentList;
    }

    public void setContentList(ArrayList<News> contentList) {
        this.contentList = contentList;
    }

    /**
     * The caller's list object is stored directly, so changes to that list show through this
     * getter.
     */
    private ArrayList<News> contentList;

}
