// Stand-in for ShareSDK's Facebook platform (not served, not rebuilt): answers as Platform describes.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME);
    }
}
