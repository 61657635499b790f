/*
 * Resets the stored channel version to 0, then sends a broadcast limited to this app's own
 * package, with the package name plus ".channel.change" as its action.
 */
package com.zennolor.mobile.newsyun.utils;

import android.app.Activity;
import android.content.Intent;

public class InitUserChannelInfo {
    public static void getUserChannel(Activity act) {
        // 重置频道版本并广播刷新频道信息
        MySpUtils.setChannelVersion(act, 0);
        Intent intent = new Intent();
        intent.setAction(act.getPackageName() + ".channel.change");
        intent.setPackage(act.getPackageName());
        act.sendBroadcast(intent);
    }
}
