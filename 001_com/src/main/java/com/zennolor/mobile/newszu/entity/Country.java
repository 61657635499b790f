package com.zennolor.mobile.newszu.entity;

/**
 * A country with its id; initial is the letter it is listed under.
 */
public class Country {

    public String countryId;
    public String countryName;
    public String initial;
}
