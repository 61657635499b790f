// Stand-in for ShareSDK, share and third-party sign-in (not served, not rebuilt); what it answers is told in Platform.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    static {
        for (Platform p : new Platform[]{new SinaWeibo(), new Wechat(), new WechatMoments(), new QQ(), new QZone(), new Facebook(), new Twitter()}) {
            platforms.put(p.getName(), p);
        }
    }

    /** Nothing to set up: no platform service is reached from here. */
    public static void initSDK(Context context, String appKey) {
    }

    /** The one platform of that name, kept for the process; null for a name it does not know. */
    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    /** No web sign-in runs here, so there are no cookies to drop. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
