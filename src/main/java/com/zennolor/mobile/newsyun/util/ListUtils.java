package com.zennolor.mobile.newsyun.util;

import java.util.Collection;

public class ListUtils {

    /** True for a null or empty list. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
