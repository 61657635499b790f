package com.zennolor.mobile.newszu.entity;

/**
 * A news supplier (company) with its country and city; initial is the letter it is listed under.
 */
public class Company {

    public String companyId;
    public String companyName;
    public String countryId;
    public String countryName;
    public String cityId;
    public String cityName;
    public String initial;
}
