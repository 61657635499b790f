package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * A home tab of the reply to the home type request.
 */
public class HomeGetTabEntity extends BaseEntity {
}
