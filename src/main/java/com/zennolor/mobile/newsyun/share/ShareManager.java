/*
 * Wraps the share SDK as one shared ShareManager for sharing content and fetching a signed-in
 * account from a platform. Both shareData and getUserInfo first check the privacy answer, which
 * submitPolicyGrantResult only holds in memory. isPolicyGranted writes that answer to preferences
 * and reads it back. Each SDK callback is posted to the activity's main thread before the listener
 * runs. Missing WeChat or QQ clients are turned into their own messages.
 */
package com.zennolor.mobile.newsyun.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zennolor.mobile.newsyun.share.interfaces.SharePlatformListener;
import com.zennolor.mobile.newsyun.share.interfaces.UserPlatformListener;
import com.zennolor.mobile.newsyun.share.model.ShareData;
import com.zennolor.mobile.newsyun.share.model.ShareUserData;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQClientNotExistException;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

/**
 * Sharing and third-party sign-in through the share SDK. Nothing reaches the SDK before the user
 * has agreed to the privacy policy (submitPolicyGrantResult); the answer is kept across launches.
 * Listeners are told on the main thread.
 */
public class ShareManager {

    /**
     * Each constant holds the share SDK's name for its platform, which ShareSDK.getPlatform looks
     * up.
     */
    public enum PlatformType {
        Wechat(cn.sharesdk.wechat.friends.Wechat.NAME),
        WechatMoment(WechatMoments.NAME),
        QQ(cn.sharesdk.tencent.qq.QQ.NAME),
        Weibo(SinaWeibo.NAME),
        Facebook(cn.sharesdk.facebook.Facebook.NAME),
        Twitter(cn.sharesdk.twitter.Twitter.NAME);

        private final String platformName;

        PlatformType(String platformName) {
            this.platformName = platformName;
        }
    }

    private static final String SP_NAME = "share_manager";
    private static final String SP_POLICY_GRANT = "policyGrant";

    /**
     * volatile, so a thread that sees the instance without taking the lock also sees it fully
     * built.
     */
    private static volatile ShareManager instance;

    /** The answer given in this process, stored on the next use. */
    private Boolean policyGrant;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is saved here; the next isPolicyGranted call writes the answer to preferences.
     */
    public void submitPolicyGrantResult(boolean granted) {
        policyGrant = granted;
    }

    public void shareData(final Activity activity, ShareData data, final SharePlatformListener listener) {
        // Stops before any share SDK call, so without consent the SDK is never reached and the
        // listener gets an error at once.
        if (!isPolicyGranted(activity)) {
            listener.onError("请先同意隐私政策");
            return;
        }
        Platform platform = ShareSDK.getPlatform(data.getPlatformType().platformName);
        // The listener is set before share is called, so no outcome of this share is missed.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
                // runOnUiThread runs the listener on the main thread, whichever thread the SDK
                // calls back from.
                activity.runOnUiThread(() -> listener.onComplete(platform.getName()));
            }

            @Override
            public void onError(Platform platform, int action, final Throwable t) {
                activity.runOnUiThread(() -> listener.onError(errorText(t, "分享失败")));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                activity.runOnUiThread(listener::onCancel);
            }
        });
        platform.share(data.getShareParams().getPlatformParams());
    }

    /**
     * Authorises the platform afresh and fetches the profile of the account signed in there.
     */
    public void getUserInfo(final Activity activity, PlatformType platformType, final UserPlatformListener listener) {
        if (!isPolicyGranted(activity)) {
            listener.onError("请先同意隐私政策");
            return;
        }
        Platform platform = ShareSDK.getPlatform(platformType.platformName);
        // Removes any saved authorisation first, so the user is asked again and the profile
        // belongs to the account chosen now.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // Reads the id, name and avatar from the platform's stored data, filled in by the
                // authorisation that just finished.
                PlatformDb db = platform.getDb();
                final ShareUserData userData = new ShareUserData(db.getUserId(), db.getUserName(), db.getUserIcon());
                activity.runOnUiThread(() -> listener.onComplete(userData));
            }

            @Override
            public void onError(Platform platform, int action, final Throwable t) {
                activity.runOnUiThread(() -> listener.onError(errorText(t, "授权失败")));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                activity.runOnUiThread(listener::onCancel);
            }
        });
        // null asks for the profile of the authorised account itself; the result arrives through
        // the listener set above.
        platform.showUser(null);
    }

    /**
     * Saves any answer from this run and then reads the stored one, defaulting to false. Example:
     * true submitted in this run is saved and returned as true; on a later launch the field is
     * null again, but the saved true is still returned.
     */
    private boolean isPolicyGranted(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (policyGrant != null) {
            sp.edit().putBoolean(SP_POLICY_GRANT, policyGrant).apply();
        }
        return sp.getBoolean(SP_POLICY_GRANT, false);
    }

    /**
     * Only a missing WeChat or QQ client gets its own message; every other error shows the
     * caller's fallback text.
     */
    private static String errorText(Throwable t, String otherwise) {
        if (t instanceof WechatClientNotExistException) {
            return "请先安装微信客户端";
        } else if (t instanceof QQClientNotExistException) {
            return "请先安装QQ客户端";
        }
        return otherwise;
    }
}
