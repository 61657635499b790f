/*
 * Holds one comment or reply and moves it between Android components through Parcel, writing and
 * reading its seven fields in one fixed order. CREATOR lets the platform rebuild a Comment, or an
 * array of them, from that order. The other methods only read and set fields.
 */
package com.zennolor.mobile.newsyun.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment or a reply. commUserid is the author's frontUserId. itemType 1 is a comment row, 0 the
 * "no comments" row.
 */
public class Comment implements Parcelable {
    private long id;
    private String commUsername;
    private String commContent;
    private long commTime;
    private String image;
    /**
     * A String, unlike the long id, matching the type of the frontUserId that RequestCenter sends
     * as a header.
     */
    private String commUserid;
    /**
     * Defaults to 1, so a Comment built by the no-argument constructor is a comment row, and the
     * no-comments row must be set to 0 explicitly. The Parcel constructor replaces this default
     * with the value that was written.
     */
    private int itemType = 1;

    public Comment() {
    }

    /**
     * Order must mirror writeToParcel field by field; a mismatch shifts every later value.
     */
    protected Comment(Parcel in) {
        id = in.readLong();
        commUsername = in.readString();
        commContent = in.readString();
        commTime = in.readLong();
        image = in.readString();
        commUserid = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(commUsername);
        dest.writeString(commContent);
        dest.writeLong(commTime);
        dest.writeString(image);
        dest.writeString(commUserid);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCommUsername() {
        return commUsername;
    }

    public void setCommUsername(String commUsername) {
        this.commUsername = commUsername;
    }

    public String getCommContent() {
        return commContent;
    }

    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }

    public long getCommTime() {
        return commTime;
    }

    public void setCommTime(long commTime) {
        this.commTime = commTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCommUserid() {
        return commUserid;
    }

    public void setCommUserid(String commUserid) {
        this.commUserid = commUserid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
