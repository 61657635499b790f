/*
 * Country entry for an indexed, pinyin-sorted list, and it can be sent through an Android Parcel.
 * It overrides three hooks of BaseIndexPinyinBean: the Chinese name is the sort target, and the
 * top flag turns off both pinyin conversion and the suspension header. A dialing-style code is
 * kept without leading zeros and can be padded back to four digits on demand. Parcel reads and
 * writes share one fixed field order.
 */
package com.zennolor.mobile.newsyun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennolor.mobile.newsyun.view.indexBar.BaseIndexPinyinBean;

public class CountryBean extends BaseIndexPinyinBean implements Parcelable {

    private String chineseName;
    private int countryId;
    private String englishName;
    /**
     * When true, isNeedToPinyin and isShowSuspension both return false.
     */
    private boolean isTop;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public CountryBean() {
    }

    public CountryBean(String name) {
        this.chineseName = name;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so calls can chain, as in new CountryBean(name).setTop(true).
     */
    public CountryBean setTop(boolean top) {
        this.isTop = top;
        return this;
    }

    @Override
    public String getTarget() {
        return chineseName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    private String code = "";

    public String getCode() {
        return this.code;
    }

    /**
     * Strips every leading zero, so "0086" becomes "86" and "000" becomes an empty string; a null
     * argument throws NullPointerException.
     */
    public void setCode(String s) {
        //remove heading zero
        code = s.replaceAll("^(0+)", "");
    }

    /**
     * Left-pads the stored code with zeros until it is four characters long, so "86" gives "0086".
     * A code already four or more characters long, such as "12345", is returned unchanged.
     */
    public String getFullCode() {
        String returner = code;
        while (returner.length() < 4) returner = "0" + returner;

        return returner;
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them; a field added to one
     * side must be added at the same position on the other. Nothing is read for the superclass.
     */
    protected CountryBean(Parcel in) {
        this.chineseName = in.readString();
        this.countryId = in.readInt();
        this.englishName = in.readString();
        this.isTop = in.readByte() != 0;
        this.code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chineseName);
        dest.writeInt(this.countryId);
        dest.writeString(this.englishName);
        dest.writeByte((byte) (this.isTop ? 1 : 0));
        dest.writeString(this.code);
    }

    /**
     * Refills an existing instance using the same five-field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.chineseName = in.readString();
        this.countryId = in.readInt();
        this.englishName = in.readString();
        this.isTop = in.readByte() != 0;
        this.code = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountryBean> CREATOR = new Parcelable.Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel source) {
            return new CountryBean(source);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
