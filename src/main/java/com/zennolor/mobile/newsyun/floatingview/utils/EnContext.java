package com.zennolor.mobile.newsyun.floatingview.utils;

import android.app.Application;

/**
 * The application, for views that outlive the screens they are shown on.
 */
public class EnContext {

    public static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
