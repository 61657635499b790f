/*
 * Describes one city for display: its id, Chinese and English names, a logo, two background image
 * paths, a channel name, a count and a country name. Most fields start with a default instead of
 * null, so a partly filled City still gives usable values from its getters. toString prints every
 * field for logging.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

public class City extends BaseEntity {

    /**
     * Starts at -1, so a City whose id was never set returns -1 from getCityId rather than 0.
     */
    private int cityId = -1;                        // id
    /**
     * These string fields start as empty strings, so getters on a fresh City return "" and not
     * null.
     */
    private String chineseName = "";                // 中文名
    private String cityBackgroundImgPath = "";
    private String englishName = "";                // 英文名
    private String guanMingLOGO = "";               // 官名logo
    private String cityBackgroundImgPathThree = ""; // 城市背景3
    private String channelName = "";
    /**
     * count and countryChineseName have no initializer, so count starts at 0 and
     * countryChineseName at null, unlike the string fields above.
     */
    private int count;
    private String countryChineseName;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCountryChineseName() {
        return countryChineseName;
    }

    public void setCountryChineseName(String countryChineseName) {
        this.countryChineseName = countryChineseName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCityBackgroundImgPath() {
        return cityBackgroundImgPath;
    }

    public void setCityBackgroundImgPath(String cityBackgroundImgPath) {
        this.cityBackgroundImgPath = cityBackgroundImgPath;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getGuanMingLOGO() {
        return guanMingLOGO;
    }

    public void setGuanMingLOGO(String guanMingLOGO) {
        this.guanMingLOGO = guanMingLOGO;
    }

    public String getCityBackgroundImgPathThree() {
        return cityBackgroundImgPathThree;
    }

    public void setCityBackgroundImgPathThree(String cityBackgroundImgPathThree) {
        this.cityBackgroundImgPathThree = cityBackgroundImgPathThree;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    /**
     * Prints the fields in declaration order and wraps each string in single quotes, so an unset
     * countryChineseName appears as 'null' and the other unset strings appear as ''.
     */
    @Override
    public String toString() {
        return "City{" +
                "cityId=" + cityId +
                ", chineseName='" + chineseName + '\'' +
                ", cityBackgroundImgPath='" + cityBackgroundImgPath + '\'' +
                ", englishName='" + englishName + '\'' +
                ", guanMingLOGO='" + guanMingLOGO + '\'' +
                ", cityBackgroundImgPathThree='" + cityBackgroundImgPathThree + '\'' +
                ", channelName='" + channelName + '\'' +
                ", count=" + count +
                ", countryChineseName='" + countryChineseName + '\'' +
                '}';
    }

}
