package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply of the welcome picture.
 */
public class GetImg extends BaseEntity {
}
