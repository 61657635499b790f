package com.zennolor.mobile.newsyun.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {

    /** Opens the screen of the given class. */
    public static void startActivity(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
