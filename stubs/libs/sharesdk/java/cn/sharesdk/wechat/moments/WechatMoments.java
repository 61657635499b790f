// Stand-in for ShareSDK's WechatMoments platform (not served, not rebuilt): answers as Platform describes.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
