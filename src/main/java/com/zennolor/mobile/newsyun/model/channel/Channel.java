package com.zennolor.mobile.newsyun.model.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel tab, also a row of the channel editor. itemType is the row kind; SELECT is 0, so a
 * channel from the server without one counts as selected.
 */
public class Channel implements Parcelable {
    public static final int SELECT = 0;
    public static final int UNSELECT = 1;
    public static final int HEAD = 2;
    public static final int MID = 3;

    public long channelId;
    public String channelName;
    public int itemType;

    public Channel() {
    }

    protected Channel(Parcel in) {
        channelId = in.readLong();
        channelName = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(channelId);
        dest.writeString(channelName);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
