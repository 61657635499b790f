package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zennolor.mobile.newsyun.entity.WebShareEntity;
import com.zennolor.mobile.newsyun.util.ShareDialogUtils;

/**
 * Sharing asked for by a web page's script: the page hands its share data as JSON (title,
 * shareUrl or linkUrlString, imgUrl, desc), which fills in what the caller leaves null; the
 * one-key share shows the platforms.
 */
public class ShareUtil {

    public static void showShare(Context context, String title, String url, String contentId, String json, String desc) {
        WebShareEntity page = TextUtils.isEmpty(json) ? new WebShareEntity() : JSONObject.parseObject(json, WebShareEntity.class);
        if (url == null) {
            url = TextUtils.isEmpty(page.getShareUrl()) ? page.getLinkUrlString() : page.getShareUrl();
        }
        ShareDialogUtils.showShare(context, title == null ? page.getTitle() : title, url, contentId,
                page.getImgUrl(), desc == null ? page.getDesc() : desc);
    }
}
