// Plain stand-in for the maker's location service ft_location (not rebuilt): keeps the last position, and hands a
// place to an installed map app by that app's link.
package spa.lyh.cn.ft_location.location.mapUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zennolor.mobile.newsyun.location.model.MapBean;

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
        return new LocateInfo(Double.parseDouble(sp.getString("longitude", "0")),
                Double.parseDouble(sp.getString("latitude", "0")));
    }

    public static void jumpToBaiduMap(Context context, MapBean bean) {
        open(context, "com.baidu.BaiduMap", "baidumap://map/marker?location=" + latLng(bean)
                + "&title=" + name(bean) + "&content=" + name(bean) + "&src=" + context.getPackageName());
    }

    public static void jumpToGaodeMap(Context context, MapBean bean) {
        open(context, "com.autonavi.minimap", "androidamap://viewMap?sourceApplication=" + context.getPackageName()
                + "&poiname=" + name(bean) + "&lat=" + bean.getInfo().getLatitude()
                + "&lon=" + bean.getInfo().getLongitude() + "&dev=0");
    }

    public static void jumpToTengxunMap(Context context, MapBean bean) {
        open(context, "com.tencent.map", "qqmap://map/marker?marker=coord:" + latLng(bean) + ";title:" + name(bean)
                + "&referer=" + context.getPackageName());
    }

    public static void jumpToGoogleMap(Context context, MapBean bean) {
        open(context, "com.google.android.apps.maps", "geo:" + latLng(bean) + "?q=" + latLng(bean) + "(" + name(bean) + ")");
    }

    private static String latLng(MapBean bean) {
        return bean.getInfo().getLatitude() + "," + bean.getInfo().getLongitude();
    }

    private static String name(MapBean bean) {
        return Uri.encode(bean.getName() == null ? "" : bean.getName());
    }

    private static void open(Context context, String packageName, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
