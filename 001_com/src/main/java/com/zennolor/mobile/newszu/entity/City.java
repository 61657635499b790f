package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A city that a sign-up form can pick, with its id.
 */
public class City extends BaseEntity {

    public String cityId;
    public String cityName;
}
