/*
 * Holds the download page address of the app for each app store, with a default entry. Every field
 * is a plain non-final static string that nothing here derives or changes.
 */
package com.zennolor.mobile.newsyun.http;

public class UpdateConstants {
    public static String NEWSYUN_DEFAULT_DOWNLOADURL = "http://cms.example/newsyun/qrcode.html"; // 默认下载地址

    /**
     * Holds the same address as the default entry.
     */
    public static String NEWSYUN_OPPO_DOWNLOADURL = "http://cms.example/newsyun/qrcode.html"; // oppo下载地址
    public static String NEWSYUN_VIVO_DOWNLOADURL = "http://info.appstore.vivo.com.cn/detail/898886?source=7"; // vivo下载地址
    public static String NEWSYUN_HUAWEI_DOWNLOADURL = "http://appstore.huawei.com/app/C10683257"; // huawei下载地址
    public static String NEWSYUN_XIAOMI_DOWNLOADURL = "http://app.mi.com/details?id=com.zennolor.mobile.newsyun&ref=search"; // 小米下载地址
    /**
     * The query value is already percent-encoded, so it should be used as it stands rather than
     * encoded again.
     */
    public static String NEWSYUN_YINGYONGBAO_DOWNLOADURL = "http://android.myapp.com/myapp/search.htm?kw=%E5%8D%8E%E8%88%86"; // 应用宝下载地址
    public static String NEWSYUN_WANDOUJIA_DOWNLOADURL = "http://www.wandoujia.com/apps/com.zennolor.mobile.newsyun"; // 豌豆荚下载地址
    public static String NEWSYUN_M360_DOWNLOADURL = "http://zhushou.360.cn/detail/index/soft_id/3505817?recrefer=SE_D_华舆"; // 360下载地址
    public static String NEWSYUN_BAIDU_DOWNLOADURL = "http://shouji.baidu.com/software/10059921.html"; // 百度下载地址
    public static String NEWSYUN_GOOGLEPLAY_DOWNLOADURL = "https://play.google.com/store/apps/details?id=com.zennolor.mobile.newsyun"; // 谷歌下载地址
}
