/*
 * Holds two lists of Channel, selectChannels and unSelectChannels, both null until set. The
 * getters return the stored list objects themselves, so a caller that edits a returned list
 * changes this object's state.
 */
package com.zennolor.mobile.newsyun.model.channel;

import java.util.ArrayList;

public class ChannelData {
    private ArrayList<Channel> selectChannels;
    private ArrayList<Channel> unSelectChannels;

    public ArrayList<Channel> getSelectChannels() {
        return selectChannels;
    }

    public void setSelectChannels(ArrayList<Channel> selectChannels) {
        this.selectChannels = selectChannels;
    }

    public ArrayList<Channel> getUnSelectChannels() {
        return unSelectChannels;
    }

    public void setUnSelectChannels(ArrayList<Channel> unSelectChannels) {
        this.unSelectChannels = unSelectChannels;
    }
}
