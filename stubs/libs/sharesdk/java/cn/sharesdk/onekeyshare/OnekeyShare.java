// Stand-in for ShareSDK's one-key share (not served, not rebuilt): a plain platform list, then Platform.share.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * show() lists the platforms by name. Picking one builds the parameters set here, hands them to the
 * customize callback and shares them on that platform, which answers the callback as Platform
 * describes; closing the list answers onCancel(null, ACTION_SHARE).
 */
public class OnekeyShare {

    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME, Facebook.NAME, Twitter.NAME};

    private final Platform.ShareParams params = new Platform.ShareParams();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    /** Whether to skip an edit page before sharing; there is none here either way. */
    public void setSilent(boolean silent) {
    }

    /** No platform app is used here, so there is no app sign-in to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, (dialog, which) -> {
                    Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                    if (customizeCallback != null) {
                        customizeCallback.onShare(platform, params);
                    }
                    platform.setPlatformActionListener(callback);
                    platform.share(params);
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel(null, Platform.ACTION_SHARE);
                    }
                })
                .show();
    }
}
