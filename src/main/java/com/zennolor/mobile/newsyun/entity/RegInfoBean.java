package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A refused editor sign-up as the server keeps it (the regInfo of the sign-up state), to fill the
 * form again: hwmtType 1 is a medium, 2 a member of one, 3 a free writer. fastjson fills the
 * fields.
 */
public class RegInfoBean extends BaseEntity {

    public int hwmtType;
    public String username;
    public String companyName;
    public String contacts;
    public String countryName;
    public int cityId;
    public String cityName;
    public String phone;
    public String email;
    public String address;

    public int getHwmtType() {
        return hwmtType;
    }

    public String getUsername() {
        return username;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
