package com.zennolor.mobile.newsyun.utils;

import android.content.Context;

import com.zennolor.mobile.newsyun.utils.clean.DataCleanManager;

/**
 * The app's cache as the personal page shows and clears it: the internal and external cache
 * folders and the downloaded ad images, measured and emptied by DataCleanManager.
 */
public class CleanCacheUtil {

    /** The size as text, "0K" when there is nothing to clear. */
    public static String getTotalCacheSize(Context context) {
        long size = DataCleanManager.getFolderSize(context.getCacheDir())
                + DataCleanManager.getFolderSize(context.getExternalCacheDir())
                + DataCleanManager.getFolderSize(context.getExternalFilesDir("splash"))
                + DataCleanManager.getFolderSize(context.getExternalFilesDir("pop"));
        return DataCleanManager.getFormatSize(size);
    }

    /** Empties the cache; true once done. */
    public static boolean clearAllCache(Context context) {
        DataCleanManager.cleanAppCache(context);
        return true;
    }
}
