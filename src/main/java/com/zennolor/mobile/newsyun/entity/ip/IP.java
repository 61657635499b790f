package com.zennolor.mobile.newsyun.entity.ip;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

/**
 * Reply of the look-up of this device's address.
 */
public class IP extends BaseEntity {
}
