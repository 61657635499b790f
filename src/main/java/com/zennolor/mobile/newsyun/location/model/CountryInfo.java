/*
 * Holds the parts of a located address as plain strings, with getters and setters for the country,
 * province, city and district. getRealCity picks the name to show as the user's city.
 */
package com.zennolor.mobile.newsyun.location.model;

/**
 * The address of a located position. Every name starts empty, never null.
 */
public class CountryInfo {
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String addr = "";
    private String countryCode = "";

    /**
     * The city name; where the address has none (a province-level city), the province.
     */
    public String getRealCity() {
        // Falls back to the province only when the city is null or empty. For example, city "" and
        // province "P" gives "P". Null city and null province gives "", so callers never get null
        // here.
        return city == null || city.isEmpty() ? (province == null ? "" : province) : city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
