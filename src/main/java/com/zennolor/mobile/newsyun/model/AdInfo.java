/*
 * Holds one ad as the server sends it and carries it between Android components through Parcel.
 * writeToParcel and the Parcel constructor move the ten fields in one fixed order, and CREATOR
 * lets the platform call that constructor when it rebuilds an AdInfo or an array of them. The
 * other methods only read and set single fields, with no checks or conversions.
 */
package com.zennolor.mobile.newsyun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A launch, popup or article ad. id "0" means no ad. Times are epoch milliseconds; the ad shows
 * only between start_time and end_time.
 */
public class AdInfo implements Parcelable {
    private String id;
    private String img;
    private String url;
    private long start_time;
    private long end_time;
    // 0: download img before the splash goes on; 1: show advLaunchPreviewImage this time
    private int advLaunchCache;
    private String advLaunchPreviewImage;
    // 0: centered popup; other: full screen
    private int advPopFull;
    private long advPopTime;
    private long advPopDuring;

    /**
     * Leaves every field at its default, so id is null rather than "0", and the times, flags and
     * durations are 0 until setters fill them.
     */
    public AdInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two longs, an int, a string,
     * an int, two longs. Adding or moving a field means changing both methods at the same spot, or
     * every later value is read from the wrong bytes.
     */
    protected AdInfo(Parcel in) {
        id = in.readString();
        img = in.readString();
        url = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        advLaunchCache = in.readInt();
        advLaunchPreviewImage = in.readString();
        advPopFull = in.readInt();
        advPopTime = in.readLong();
        advPopDuring = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeInt(advLaunchCache);
        dest.writeString(advLaunchPreviewImage);
        dest.writeInt(advPopFull);
        dest.writeLong(advPopTime);
        dest.writeLong(advPopDuring);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Parcel rebuilds AdInfo through this static field, and newArray only sizes an empty array
     * with every slot null.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getAdvLaunchCache() {
        return advLaunchCache;
    }

    public void setAdvLaunchCache(int advLaunchCache) {
        this.advLaunchCache = advLaunchCache;
    }

    public String getAdvLaunchPreviewImage() {
        return advLaunchPreviewImage;
    }

    public void setAdvLaunchPreviewImage(String advLaunchPreviewImage) {
        this.advLaunchPreviewImage = advLaunchPreviewImage;
    }

    public int getAdvPopFull() {
        return advPopFull;
    }

    public void setAdvPopFull(int advPopFull) {
        this.advPopFull = advPopFull;
    }

    public long getAdvPopTime() {
        return advPopTime;
    }

    public void setAdvPopTime(long advPopTime) {
        this.advPopTime = advPopTime;
    }

    public long getAdvPopDuring() {
        return advPopDuring;
    }

    public void setAdvPopDuring(long advPopDuring) {
        this.advPopDuring = advPopDuring;
    }
}
