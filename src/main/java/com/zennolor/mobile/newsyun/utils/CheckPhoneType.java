package com.zennolor.mobile.newsyun.utils;

import android.os.Build;

public class CheckPhoneType {

    /** True on a Huawei or Honor phone (EMUI). */
    public static boolean isEmui() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }
}
