/*
 * Forwards push calls by reflection to a helper class named by a string, so the app runs whether
 * or not that class is present. Each method loads the class, looks up a static method by name, and
 * invokes it with a null receiver. Any exception, including one thrown inside the helper, is
 * swallowed.
 */
package com.zennolor.mobile.newsyun.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class JpushUtil {
    private static String mHelp = "spa.lyh.cn.ft_jpush.app.PushHelper";

    /**
     * Returns true only if the helper class can be loaded.
     */
    public static boolean isActivited() {
        try {
            Class.forName(mHelp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void init(Context app) {
        try {
            Class<?> pushH = Class.forName(mHelp);
            Method m = pushH.getMethod("init", Context.class);
            m.invoke(null, app);
        } catch (Exception e) {

        }
    }

    public static void resume(Context ctx) {
        try {
            Class<?> pushH = Class.forName(mHelp);
            Method m = pushH.getMethod("resume", Context.class);
            m.invoke(null, ctx);
        } catch (Exception e) {

        }
    }

    public static void stop(Context app) {
        try {
            Class<?> pushH = Class.forName(mHelp);
            Method m = pushH.getMethod("stop", Context.class);
            m.invoke(null, app);
        } catch (Exception e) {

        }
    }

    public static void setTags(Context ctx, String... tags) {
        try {
            Class<?> pushH = Class.forName(mHelp);
            Method m = pushH.getMethod("setTags", Context.class, String[].class);
            // tags arrives as a String[] and is passed as a single argument, matching the String[]
            // parameter; setTags(ctx, "a", "b") calls the helper with ["a","b"].
            m.invoke(null, ctx, tags);
        } catch (Exception e) {

        }
    }
}
