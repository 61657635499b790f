// Stand-in for the JPush push service (not served, not rebuilt): no push server, only the on/off state.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push is never received here. The stopped state is kept in the app's preferences, so it lasts
 * like the service's own; the registration id stays empty because no push server registers this
 * device.
 */
public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String STOPPED = "stopped";

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, false).apply();
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
