/*
 * Reads and writes single typed values in the app's private preferences file, named after the
 * package. It reaches the file through the application object, so callers need no context.
 */
package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennolor.mobile.newsyun.App;

/**
 * The app's settings by key, in the same store as SPUtils, without a context at hand.
 */
public class SPUtil {

    /**
     * Looks the file up on every call. App.getInstance() must return a live application.
     */
    private static SharedPreferences sp() {
        App app = App.getInstance();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background. A following get
        // sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is not stored does nothing.
     */
    public static void removeData(String key) {
        sp().edit().remove(key).apply();
    }
}
