/*
 * Holds an author's channel data and article list, and moves them between Android components
 * through Parcel. writeToParcel and the Parcel constructor handle the seven fields in the same
 * order. The article list is written by writeTypedList and read back through News.CREATOR, so News
 * must stay Parcelable for Author to be. The other methods only get and set fields.
 */
package com.zennolor.mobile.newsyun.model.author;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennolor.mobile.newsyun.model.News;

import java.util.ArrayList;

/**
 * An author's channel with the author's articles, newest first. itemType picks the row of the
 * author list: 0 data, 1 empty, 2 error.
 */
public class Author implements Parcelable {
    private long channelId;
    private String channelName;
    private String channelImage;
    private String userImage;
    private String userBio;
    private ArrayList<News> list;
    /**
     * Starts at 0, so a new Author counts as a data row until it is set to 1 or 2.
     */
    private int itemType;

    public Author() {
    }

    /**
     * Must read in the order writeToParcel writes (a long, four strings, the list, an int); a
     * mismatch shifts every later field.
     */
    protected Author(Parcel in) {
        channelId = in.readLong();
        channelName = in.readString();
        channelImage = in.readString();
        userImage = in.readString();
        userBio = in.readString();
        // createTypedArrayList rebuilds each News with News.CREATOR; a null list written by
        // writeTypedList comes back null, not empty.
        list = in.createTypedArrayList(News.CREATOR);
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(channelId);
        dest.writeString(channelName);
        dest.writeString(channelImage);
        dest.writeString(userImage);
        dest.writeString(userBio);
        dest.writeTypedList(list);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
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

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserBio() {
        return userBio;
    }

    public void setUserBio(String userBio) {
        this.userBio = userBio;
    }

    public ArrayList<News> getList() {
        return list;
    }

    public void setList(ArrayList<News> list) {
        this.list = list;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
