package com.zennolor.mobile.newsyun.push.huawei;

import com.zennolor.mobile.newsyun.entity.JPushModel;

/**
 * What a Huawei notification's link carries as JSON: the same fields as a JPush message.
 */
public class HuaweiPushModel extends JPushModel {
}
