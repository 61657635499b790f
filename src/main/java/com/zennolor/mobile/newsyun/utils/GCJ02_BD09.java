package com.zennolor.mobile.newsyun.utils;

import spa.lyh.cn.ft_location.location.model.LocateInfo;

/**
 * Converts China's GCJ-02 coordinates to Baidu's BD-09, which Baidu's map and app expect.
 */
public class GCJ02_BD09 {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** Longitude first; the result holds the same point in BD-09. */
    public static LocateInfo gcj02_To_Bd09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new LocateInfo(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }
}
