package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply wrapping the home tabs.
 */
public class ResultEntity<T> extends BaseEntity {
}
