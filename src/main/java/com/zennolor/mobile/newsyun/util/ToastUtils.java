package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** Shows the text briefly. */
    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text of a string resource briefly. */
    public static void show(Context context, int textId) {
        show(context, context.getString(textId));
    }
}
