package com.zennolor.mobile.newsyun.utils.clean;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The app's caches on disk: their size and their removal.
 */
public class DataCleanManager {

    /**
     * Empties the internal and external cache folders and the downloaded ad images (the "splash" and
     * "pop" folders, which are fetched again when needed).
     */
    public static void cleanAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getExternalFilesDir("splash"));
        deleteContents(context.getExternalFilesDir("pop"));
    }

    /**
     * Removes what the web views keep of the pages they showed: their cache folders and databases.
     */
    public static void deleteWebCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        deleteContents(new File(context.getCacheDir(), "WebView"));
        deleteContents(new File(context.getApplicationInfo().dataDir, "app_webview/Default/HTTP Cache"));
    }

    /**
     * Bytes taken by the file, or by all files under the folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text, e.g. "0K", "12.50KB", "3.20MB"; below one kilobyte it is "0K".
     */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        if (value < 1) {
            return "0K";
        }
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
