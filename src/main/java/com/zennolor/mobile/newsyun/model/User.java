/*
 * Holds one user profile record and moves it between Android components through a Parcel.
 * writeToParcel, the Parcel constructor and readFromParcel all handle the same nineteen fields in
 * the same order. A Parcel stores values by position, not by name, so these three sequences must
 * always be edited together. CREATOR is the entry point Android uses to rebuild a User from a
 * Parcel, and it delegates to the protected constructor. The getters and setters only store and
 * return values, and toString prints every field on one line.
 */
package com.zennolor.mobile.newsyun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable, so instances can go into Intents and Bundles. On a User from the
 * no-argument constructor, the String fields are null and the int and long fields are 0.
 */
public class User implements Parcelable {
    private String frontUserId;
    private String areaCode;
    private String areaCodeName;
    private String frontUserAddress;
    private String frontUserBirthday;
    /* 创建时间*/
    private long  frontUserCreateTime;
    /**
     * Fields from here on are serialized in declaration order. Keep any new field at the same
     * position in all three Parcel methods, or every later read will shift.
     */
    private String frontUserEmail;
    private String frontUserIdcard;
    private String frontUserImage;
    private String frontUserMobile;
    private String frontUserName;
    private String frontUserQq;
    private String frontUserMsn;
    private String frontUserPhone;
    private String frontUserSex;
    /** 用户状态*/
    private int frontUserState;

    private String frontUserTypeId;

    private String frontUserZipcode;
    /**
     * 登录次数
     */
    private int frontUserLoginCount;

    /**
     * Part of the Parcelable contract. It returns a bitmask of special contents.
     */
    @Override
    public int describeContents() {
        // 0 means no file descriptors are written; every value here is a String, int or long.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in readFromParcel and in User(Parcel). If a String
        // were inserted here but not in the readers, User(Parcel) would put it into areaCode, and
        // each later String would land one field off.
        dest.writeString(frontUserId);
        dest.writeString(areaCode);
        dest.writeString(areaCodeName);
        dest.writeString(frontUserAddress);
        dest.writeString(frontUserBirthday);
        // The only long in the sequence. The readers must use readLong at this same position; a
        // readString here would misalign every field that follows.
        dest.writeLong(frontUserCreateTime);
        dest.writeString(frontUserEmail);
        dest.writeString(frontUserIdcard);
        dest.writeString(frontUserImage);
        dest.writeString(frontUserMobile);
        dest.writeString(frontUserName);
        dest.writeString(frontUserQq);
        dest.writeString(frontUserMsn);
        dest.writeString(frontUserPhone);
        dest.writeString(frontUserSex);
        // frontUserState and frontUserLoginCount are written as ints. They sit between Strings, so
        // their positions in the readers matter as much as the Strings.
        dest.writeInt(frontUserState);
        dest.writeString(frontUserTypeId);
        dest.writeString(frontUserZipcode);
        dest.writeInt(frontUserLoginCount);
    }


    /**
     * Refills an existing instance in place. It uses the same read order as User(Parcel), so one
     * Parcel can restore either a new object or a reused one. A null String that was written comes
     * back as null.
     */
    public void readFromParcel(Parcel in) {
        frontUserId = in.readString();
        areaCode = in.readString();
        areaCodeName = in.readString();
        frontUserAddress = in.readString();
        frontUserBirthday = in.readString();
        frontUserCreateTime = in.readLong();
        frontUserEmail = in.readString();
        frontUserIdcard = in.readString();
        frontUserImage = in.readString();
        frontUserMobile = in.readString();
        frontUserName = in.readString();
        frontUserQq = in.readString();
        frontUserMsn = in.readString();
        frontUserPhone = in.readString();
        frontUserSex = in.readString();
        frontUserState = in.readInt();
        frontUserTypeId = in.readString();
        frontUserZipcode = in.readString();
        frontUserLoginCount = in.readInt();
    }

    /**
     * Leaves every field at its default, so a caller must use the setters before the object means
     * anything.
     */
    public User() {
    }

    /**
     * Used by CREATOR.createFromParcel. It reads in the exact order writeToParcel wrote, so a User
     * written and then read this way has equal field values.
     */
    protected User(Parcel in) {
        frontUserId = in.readString();
        areaCode = in.readString();
        areaCodeName = in.readString();
        frontUserAddress = in.readString();
        frontUserBirthday = in.readString();
        // Reads the long creation time at the sixth position, mirroring writeLong in
        // writeToParcel.
        frontUserCreateTime = in.readLong();
        frontUserEmail = in.readString();
        frontUserIdcard = in.readString();
        frontUserImage = in.readString();
        frontUserMobile = in.readString();
        frontUserName = in.readString();
        frontUserQq = in.readString();
        frontUserMsn = in.readString();
        frontUserPhone = in.readString();
        frontUserSex = in.readString();
        frontUserState = in.readInt();
        frontUserTypeId = in.readString();
        frontUserZipcode = in.readString();
        frontUserLoginCount = in.readInt();
    }

    /**
     * Android locates this public static final field named CREATOR by reflection. Renaming it or
     * making it non-static breaks unmarshalling of User.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            // Builds a new User from the Parcel's current read position.
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Android fills it when
            // reading typed arrays.
            return new User[size];
        }
    };

    public String getFrontUserId() {
        return frontUserId;
    }

    public void setFrontUserId(String frontUserId) {
        this.frontUserId = frontUserId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCodeName() {
        return areaCodeName;
    }

    public void setAreaCodeName(String areaCodeName) {
        this.areaCodeName = areaCodeName;
    }

    public String getFrontUserAddress() {
        return frontUserAddress;
    }

    public void setFrontUserAddress(String frontUserAddress) {
        this.frontUserAddress = frontUserAddress;
    }

    public String getFrontUserBirthday() {
        return frontUserBirthday;
    }

    public void setFrontUserBirthday(String frontUserBirthday) {
        this.frontUserBirthday = frontUserBirthday;
    }

    public long getFrontUserCreateTime() {
        return frontUserCreateTime;
    }

    public void setFrontUserCreateTime(long frontUserCreateTime) {
        this.frontUserCreateTime = frontUserCreateTime;
    }

    public String getFrontUserEmail() {
        return frontUserEmail;
    }

    public void setFrontUserEmail(String frontUserEmail) {
        this.frontUserEmail = frontUserEmail;
    }

    public String getFrontUserIdcard() {
        return frontUserIdcard;
    }

    public void setFrontUserIdcard(String frontUserIdcard) {
        this.frontUserIdcard = frontUserIdcard;
    }

    public String getFrontUserImage() {
        return frontUserImage;
    }

    public void setFrontUserImage(String frontUserImage) {
        this.frontUserImage = frontUserImage;
    }

    public String getFrontUserMobile() {
        return frontUserMobile;
    }

    public void setFrontUserMobile(String frontUserMobile) {
        this.frontUserMobile = frontUserMobile;
    }

    public String getFrontUserName() {
        return frontUserName;
    }

    public void setFrontUserName(String frontUserName) {
        this.frontUserName = frontUserName;
    }

    public String getFrontUserQq() {
        return frontUserQq;
    }

    public void setFrontUserQq(String frontUserQq) {
        this.frontUserQq = frontUserQq;
    }

    public String getFrontUserMsn() {
        return frontUserMsn;
    }

    public void setFrontUserMsn(String frontUserMsn) {
        this.frontUserMsn = frontUserMsn;
    }

    public String getFrontUserPhone() {
        return frontUserPhone;
    }

    public void setFrontUserPhone(String frontUserPhone) {
        this.frontUserPhone = frontUserPhone;
    }

    public String getFrontUserSex() {
        return frontUserSex;
    }

    public void setFrontUserSex(String frontUserSex) {
        this.frontUserSex = frontUserSex;
    }

    public int getFrontUserState() {
        return frontUserState;
    }

    public void setFrontUserState(int frontUserState) {
        this.frontUserState = frontUserState;
    }

    public String getFrontUserTypeId() {
        return frontUserTypeId;
    }

    public void setFrontUserTypeId(String frontUserTypeId) {
        this.frontUserTypeId = frontUserTypeId;
    }

    public String getFrontUserZipcode() {
        return frontUserZipcode;
    }

    public void setFrontUserZipcode(String frontUserZipcode) {
        this.frontUserZipcode = frontUserZipcode;
    }

    public int getFrontUserLoginCount() {
        return frontUserLoginCount;
    }

    public void setFrontUserLoginCount(int frontUserLoginCount) {
        this.frontUserLoginCount = frontUserLoginCount;
    }

    /**
     * Prints every field, including contact and identity fields. Anything that logs this string
     * also records those values.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. For example, frontUserId
        // "7" with a login count of 3 gives frontUserId='7' and frontUserLoginCount=3. A null
        // String prints as 'null'.
        return "User{" +
                "frontUserId='" + frontUserId + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", areaCodeName='" + areaCodeName + '\'' +
                ", frontUserAddress='" + frontUserAddress + '\'' +
                ", frontUserBirthday='" + frontUserBirthday + '\'' +
                ", frontUserCreateTime=" + frontUserCreateTime +
                ", frontUserEmail='" + frontUserEmail + '\'' +
                ", frontUserIdcard='" + frontUserIdcard + '\'' +
                ", frontUserImage='" + frontUserImage + '\'' +
                ", frontUserMobile='" + frontUserMobile + '\'' +
                ", frontUserName='" + frontUserName + '\'' +
                ", frontUserQq='" + frontUserQq + '\'' +
                ", frontUserMsn='" + frontUserMsn + '\'' +
                ", frontUserPhone='" + frontUserPhone + '\'' +
                ", frontUserSex='" + frontUserSex + '\'' +
                ", frontUserState=" + frontUserState +
                ", frontUserTypeId='" + frontUserTypeId + '\'' +
                ", frontUserZipcode='" + frontUserZipcode + '\'' +
                ", frontUserLoginCount=" + frontUserLoginCount +
                '}';
    }
}
