// Stand-in for the maker's lib_utils TimeUtils (not served): relative and patterned time texts.
package spa.lyh.cn.lib_utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * How long ago the time in ms was: 刚刚 under a minute (or in the future), then minutes, hours
     * and days ago, and the date itself from a week on.
     */
    public static String getShowTime(Context context, long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return getCurrentTimeToString(time, "yyyy-MM-dd");
    }

    public static String getCurrentTimeToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
