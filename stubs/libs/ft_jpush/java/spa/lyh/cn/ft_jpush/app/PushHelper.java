// Plain stand-in for the maker's push service ft_jpush (not rebuilt): keeps the push on/off state and tags locally.
package spa.lyh.cn.ft_jpush.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;

public class PushHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ft_jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("running", true).apply();
    }

    public static void resume(Context context) {
        prefs(context).edit().putBoolean("running", true).apply();
    }

    public static void stop(Context context) {
        prefs(context).edit().putBoolean("running", false).apply();
    }

    public static void setTags(Context context, String[] tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(Arrays.asList(tags))).apply();
    }
}
