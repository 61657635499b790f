/*
 * Container for the sections of one feed response: channel, article and hot lists, a six-banner
 * block, plain banner and topic lists, a special-channel block and a special list. It only stores
 * and returns references through getters and setters, so a section that was never set reads as
 * null, and callers see the same list objects they passed in.
 */
package com.zennolor.mobile.newsyun.model;

import java.util.ArrayList;

public class NewsList {
    /**
     * Same ArticleList type as articleList and hotList, kept as a separate section.
     */
    private ArticleList channelList;
    private SixBannerList sixBannerList;
    /**
     * Plain News list, unlike the wrapped sections around it.
     */
    private ArrayList<News> bannerList;
    private ArticleList articleList;
    private SpecialChannelList specialChannelList;
    /**
     * Plain News list, like bannerList.
     */
    private ArrayList<News> topicsList;

    public ArticleList getChannelList() {
        return channelList;
    }

    public void setChannelList(ArticleList channelList) {
        this.channelList = channelList;
    }

    public SixBannerList getSixBannerList() {
        return sixBannerList;
    }

    public void setSixBannerList(SixBannerList sixBannerList) {
        this.sixBannerList = sixBannerList;
    }

    public ArrayList<News> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<News> bannerList) {
        this.bannerList = bannerList;
    }

    public ArticleList getArticleList() {
        return articleList;
    }

    public void setArticleList(ArticleList articleList) {
        this.articleList = articleList;
    }

    public SpecialChannelList getSpecialChannelList() {
        return specialChannelList;
    }

    public void setSpecialChannelList(SpecialChannelList specialChannelList) {
        this.specialChannelList = specialChannelList;
    }

    public ArrayList<News> getTopicsList() {
        return topicsList;
    }

    public void setTopicsList(ArrayList<News> topicsList) {
        this.topicsList = topicsList;
    }

    public SpecialList getSpecialList() {
        return specialList;
    }

    public void setSpecialList(SpecialList specialList) {
        this.specialList = specialList;
    }

    /**
     * Declared after its accessors; the position does not change behavior.
     */
    private SpecialList specialList;
    private ArticleList hotList;

    public ArticleList getHotList() {
        return hotList;
    }

    public void setHotList(ArticleList hotList) {
        this.hotList = hotList;
    }


}
