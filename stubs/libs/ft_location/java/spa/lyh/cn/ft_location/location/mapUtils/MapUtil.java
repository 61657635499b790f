// Plain stand-in for the maker's location service ft_location (not rebuilt): keeps the last position.
package spa.lyh.cn.ft_location.location.mapUtils;

import android.content.Context;

import spa.lyh.cn.ft_location.location.model.LocateInfo;

public class MapUtil {

    public static void setLocation(Context context, LocateInfo info) {
        context.getSharedPreferences("ft_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(info.getLatitude()))
                .putString("longitude", String.valueOf(info.getLongitude()))
                .apply();
    }
}
