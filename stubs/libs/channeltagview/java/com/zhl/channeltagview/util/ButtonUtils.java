// Stand-in for ChannelTagView's ButtonUtils (not served): tells a repeated click on the same view within a time span.
package com.zhl.channeltagview.util;

import android.os.SystemClock;

public class ButtonUtils {

    private static int lastId;
    private static long lastClickTime;

    /** True when the view with this id was clicked less than diff ms ago; otherwise records this click. */
    public static synchronized boolean isFastDoubleClick(int id, long diff) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && id == lastId && now - lastClickTime < diff) {
            return true;
        }
        lastId = id;
        lastClickTime = now;
        return false;
    }
}
