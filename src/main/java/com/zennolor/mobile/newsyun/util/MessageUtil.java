package com.zennolor.mobile.newsyun.util;

import android.os.Handler;

/**
 * Tells a screen's handler, from any thread, that a piece of work has ended.
 */
public class MessageUtil {

    public static void sendMessage(Handler handler, int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }
}
