/*
 * Sends the user to this app's page in an app store. go2store rebuilds a static table that pairs
 * each channel name with a store app's package and checks which of those store apps are installed.
 * If the store for the current channel is installed, it opens that store. Otherwise the Google
 * channel only gets a toast, and every other channel opens the given web URL.
 */
package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.zennolor.mobile.newsyun.model.Appinfomation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 跳转到各应用商店
 */

public class StoreUtil {
    /**
     * Channel names are the keys that curChannel is matched against, so the match is exact and
     * case-sensitive.
     */
    public static String channel_xiaomi = "XiaoMi";
    public static String channel_huawei = "HuaWei";
    public static String channel_vivo = "VIVO";
    public static String channel_samsung = "SAMSUNG";
    public static String channel_m360 = "M360";
    public static String channel_google = "GooglePlay";
    public static String channel_oppo = "OPPO";
    public static String channel_yingyongbao = "YingYongBao";
    /**
     * Default is paired with an empty package below, so checkApplication reports it missing and
     * this channel always falls through to the web page.
     */
    public static String channel_default = "Default";//默认渠道和Default

    /**
     * Store app package names, used both for the install check and as the explicit target of the
     * store intent.
     */
    public static String google = "com.android.vending";
    public static String xiaomi = "com.xiaomi.market";
    public static String huawei = "com.huawei.appmarket";
    public static String vivo = "com.bbk.appstore";
    public static String samsung = "com.sec.android.app.samsungapps";
    public static String m360 = "com.qihoo.appstore";
    public static String oppo = "com.oppo.market";
    public static String yingyongbao = "com.tencent.android.qqdownloader";

    /**
     * Rebuilt from scratch on every go2store call, so each call re-checks what is installed.
     */
    private static List<Appinfomation> lst;

    public static void go2store(Context context, String curChannel, String webUrl) {
        lst = new ArrayList<>();
        lst.add(new Appinfomation(channel_default, ""));
        lst.add(new Appinfomation(channel_xiaomi, xiaomi));
        lst.add(new Appinfomation(channel_huawei, huawei));
        lst.add(new Appinfomation(channel_vivo, vivo));
        lst.add(new Appinfomation(channel_m360, m360));
        lst.add(new Appinfomation(channel_google, google));
        lst.add(new Appinfomation(channel_oppo, oppo));
        lst.add(new Appinfomation(channel_yingyongbao, yingyongbao));
        lst.add(new Appinfomation(channel_samsung, samsung));

        // Keyed by channel; a repeated channel would overwrite the earlier entry.
        HashMap<String, Appinfomation> map = new HashMap();
        for (int i = 0; i < lst.size(); i++) {
            // Writes the install result into each entry, which the lookup below reads.
            lst.get(i).isExist = checkApplication(context, lst.get(i).packageName);
            map.put(lst.get(i).channel, lst.get(i));
        }

        // An unknown channel gives null here and skips to the fallbacks; a known channel opens its
        // store only when that store app is installed.
        if (map.get(curChannel) != null && map.get(curChannel).isExist) {
            openStore(context, map.get(curChannel));
            return;
        }

        //谷歌渠道不跳转网页，只提示
        if (curChannel.equals(channel_google)) {
            // curChannel is dereferenced just above this line, so it must not be null when no
            // store entry matched.
            Toast.makeText(context, "请从Google Play上更新本App", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached for Default, for unknown channels, and for known channels whose store is not
        // installed.
        go2Web(context,webUrl);
    }

    public static void go2Web(Context context,String webUrl){
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(webUrl));
        context.startActivity(intent);
    }

    public static void openStore(Context context, Appinfomation appinfomation) {
        String pkn = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the running app's own package id, so the store shows this app's page.
        intent.setData(Uri.parse("market://details?id=" + pkn));
        // Restricts the intent to the chosen store app, so no app chooser appears.
        intent.setPackage(appinfomation.packageName);
        // NEW_TASK lets the store start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true when PackageManager knows the package. GET_UNINSTALLED_PACKAGES also counts
     * apps that were removed but kept their data.
     */
    public static boolean checkApplication(Context context, String packageName) {
        // Null or empty names return false without asking PackageManager, which is what makes the
        // Default entry never count as installed.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
