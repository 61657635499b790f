package com.zennolor.mobile.newszu.utils;

import java.util.Locale;

public class Utils {

    /** The text without spaces, tabs and line breaks ("" for null). */
    public static String replaceBlank(String text) {
        return text == null ? "" : text.replaceAll("\\s*|\t|\r|\n", "");
    }

    /** The file's extension in lower case, without the dot ("" when it has none). */
    public static String getFileStyleByFileName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** True for a path that names a GIF picture. */
    public static boolean isGifPicture(String path) {
        return "gif".equals(getFileStyleByFileName(path));
    }
}
