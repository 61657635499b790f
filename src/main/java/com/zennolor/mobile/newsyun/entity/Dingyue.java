package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply to saving the channels a user subscribes to.
 */
public class Dingyue extends BaseEntity {
}
