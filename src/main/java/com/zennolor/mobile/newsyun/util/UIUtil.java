package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Messages of the older screens.
 */
public class UIUtil {

    /** Shows the text resource as a long toast. */
    public static void showLenToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
