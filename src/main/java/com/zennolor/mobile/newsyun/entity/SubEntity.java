package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply wrapping all the subscriptions of the home page.
 */
public class SubEntity<T> extends BaseEntity {
}
