// Stand-in for ShareSDK's QQ platform (not served, not rebuilt): answers as Platform describes.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
