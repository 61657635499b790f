package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zennolor.mobile.newsyun.entity.WebShareEntity;
import com.zennolor.mobile.newsyun.view.ShareDialog;

/**
 * Opens the share sheet for what a web page asks to share. The page hands its title, link, picture
 * and summary as JSON (the fields of WebShareEntity); a value given as an argument takes the place
 * of the page's.
 */
public class ShareUtil {

    public static void showShare(final Context context, String sharetext, String url, final String contentId, String json, String content) {
        WebShareEntity page = TextUtils.isEmpty(json) ? new WebShareEntity() : JSON.parseObject(json, WebShareEntity.class);
        final String title = sharetext != null ? sharetext : page.getTitle();
        final String link = url != null ? url : page.getLinkUrlString();
        final String image = page.getImgUrl();
        final String desc = content != null ? content : page.getDesc();
        // Pages call in on their own thread; the sheet shows on the screen's.
        new Handler(Looper.getMainLooper()).post(() -> new ShareDialog(context, title, link, contentId, image, desc).show());
    }
}
