package com.zennolor.mobile.newsyun.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The width of the text in single-byte units: a Chinese (or other wide) character counts 2. */
    public static int getNum(String text) {
        if (text == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            n += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return n;
    }
}
