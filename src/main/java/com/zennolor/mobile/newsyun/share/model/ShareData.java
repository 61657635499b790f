/*
 * Holds an immutable pair of target platform and parameters, read by ShareManager.shareData.
 */
package com.zennolor.mobile.newsyun.share.model;

import com.zennolor.mobile.newsyun.share.ShareManager;

/**
 * What to share and where.
 */
public class ShareData {

    /**
     * The enum constant's SDK name selects the platform that receives shareParams.
     */
    private final ShareManager.PlatformType platformType;
    private final ShareParams shareParams;

    public ShareData(ShareManager.PlatformType platformType, ShareParams shareParams) {
        this.platformType = platformType;
        this.shareParams = shareParams;
    }

    public ShareManager.PlatformType getPlatformType() {
        return platformType;
    }

    public ShareParams getShareParams() {
        return shareParams;
    }
}
