// Plain stand-in for the maker's location service ft_location (not rebuilt): the position comes from a setting.
package spa.lyh.cn.ft_location.location.locate;

import android.content.Context;

import spa.lyh.cn.ft_location.location.listener.CnsLocationListener;
import spa.lyh.cn.ft_location.location.model.LocateError;
import spa.lyh.cn.ft_location.location.model.LocateInfo;

public class CnsLocationInfo {

    /** System property holding the device's position as "latitude,longitude". */
    private static final String LOCATION_PROPERTY = "location";

    private static final CnsLocationInfo INSTANCE = new CnsLocationInfo();

    public static CnsLocationInfo getInstance() {
        return INSTANCE;
    }

    /** Reports the position set in the "location" system property, or a failure without one. */
    public void getloc(Context context, CnsLocationListener listener) {
        String value = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = value.split(",");
        try {
            if (parts.length == 2) {
                listener.onSuccess(new LocateInfo(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())));
                return;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        listener.onFailure(new LocateError("无法定位：" + LOCATION_PROPERTY + " 未设置为 纬度,经度"));
    }
}
