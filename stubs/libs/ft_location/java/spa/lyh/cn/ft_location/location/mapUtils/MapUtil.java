// Plain stand-in for the maker's location service ft_location (not rebuilt): keeps the last position.
package spa.lyh.cn.ft_location.location.mapUtils;

import android.content.Context;
import android.content.SharedPreferences;

import spa.lyh.cn.ft_location.location.model.LocateInfo;

public class MapUtil {

    public static void setLocation(Context context, LocateInfo info) {
        context.getSharedPreferences("ft_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(info.getLatitude()))
                .putString("longitude", String.valueOf(info.getLongitude()))
                .apply();
    }

    /** The last position stored, (0, 0) before any (or without a context). */
    public static LocateInfo getLocation(Context context) {
        if (context == null) {
            return new LocateInfo(0, 0);
        }
        SharedPreferences sp = context.getSharedPreferences("ft_location", Context.MODE_PRIVATE);
        return new LocateInfo(Double.parseDouble(sp.getString("latitude", "0")),
                Double.parseDouble(sp.getString("longitude", "0")));
    }
}
