/*
 * Holds one page of Author entries along with the title and image of the block they appear in. It
 * has no Parcel support and no logic, so its fields stay null or 0 until set.
 */
package com.zennolor.mobile.newsyun.model.author;

import java.util.ArrayList;

/**
 * A page of authors, with the name and image of the block that shows them.
 */
public class AuthorViewRequest {
    private int pageNum;
    /**
     * Entries keep the order they were set in, and each Author's own itemType picks its row.
     */
    private ArrayList<Author> authorList;
    private String channelName;
    private String channelImage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public ArrayList<Author> getAuthorList() {
        return authorList;
    }

    public void setAuthorList(ArrayList<Author> authorList) {
        this.authorList = authorList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }
}
