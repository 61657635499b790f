package com.zennolor.mobile.newsyun.bean;

/**
 * A country of the older country picker: its name, the letter it is listed under and its code.
 */
public class Country {

    private String cityName;
    private String firstLetter;
    private String code;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
