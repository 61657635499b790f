/*
 * Collects the sign-up form's values in public string fields, one field at a time, before they are
 * sent. Fourteen of the eighteen fields have a setter; identification, imgType, city_name and
 * address need attention here: address has a setter, but identification, imgType and city_name
 * have none and can only be filled by writing the public field directly. No field is checked here,
 * and any field not set stays null.
 */
package com.zennolor.mobile.newszu.entity;

/**
 * What a sign-up form holds before it is checked and sent (RequestCenter.register).
 */
public class RegistModel {

    public String username;
    public String password;
    /**
     * The second entry of the password, kept apart from password; nothing here compares the two.
     */
    public String repassword;
    public String hwmt_type;
    /**
     * No setter exists for this field, so it is filled only by direct assignment.
     */
    public String identification;
    public String id_img;
    /**
     * Like identification, imgType has no setter.
     */
    public String imgType;
    public String imgUrl;
    public String company_id;
    public String company_name;
    public String country_name;
    public String city_id;
    /**
     * Unlike city_id, city_name has no setter.
     */
    public String city_name;
    public String address;
    public String email;
    public String phone;
    public String contacts;
    public String leader;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public void setHwmt_type(String hwmt_type) {
        this.hwmt_type = hwmt_type;
    }

    public void setId_img(String id_img) {
        this.id_img = id_img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }
}
