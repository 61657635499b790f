package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.widget.Toast;

import com.zennolor.mobile.newsyun.App;

/**
 * Short messages of the older screens.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A long message on the application's context, from anywhere. */
    public static void toastLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
