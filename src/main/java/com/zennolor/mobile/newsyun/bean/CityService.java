package com.zennolor.mobile.newsyun.bean;

/**
 * A city service shown in the city header: its type, city and picture.
 */
public class CityService {

    public String typeName;
    public String cityId;
    public String imgUrl;
}
