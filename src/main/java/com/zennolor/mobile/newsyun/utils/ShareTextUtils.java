package com.zennolor.mobile.newsyun.utils;

import android.text.TextUtils;

import com.zennolor.mobile.newsyun.http.HttpConstants;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares an article straight to one platform, named by the share sheet's number: 101 Weibo,
 * 102 WeChat, 103 WeChat Moments, 104 QZone, 105 QQ, 106 Facebook, 107 Twitter.
 */
public class ShareTextUtils {

    private static final ShareTextUtils INSTANCE = new ShareTextUtils();

    public static ShareTextUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Facebook and Twitter share the text as it was edited (the link is in it); the others share
     * the summary, or the title when there is none. Relative links and pictures get the host.
     */
    public void shareUtil(String sharetext, String url, String contentId, String titleUrl, String content, int type) {
        String link = url.startsWith("http") ? url : HttpConstants.HOST_IP + url;
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(sharetext);
        params.setTitleUrl(link);
        params.setUrl(link);
        params.setText(type >= 106 || TextUtils.isEmpty(content) ? sharetext : content);
        if (!TextUtils.isEmpty(titleUrl)) {
            params.setImageUrl(titleUrl.startsWith("http") ? titleUrl : HttpConstants.HOST_IP + titleUrl);
        }
        String[] names = {SinaWeibo.NAME, Wechat.NAME, WechatMoments.NAME, QZone.NAME, QQ.NAME, Facebook.NAME, Twitter.NAME};
        ShareSDK.getPlatform(names[type - 101]).share(params);
    }
}
