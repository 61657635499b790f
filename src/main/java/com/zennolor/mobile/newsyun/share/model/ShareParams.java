package com.zennolor.mobile.newsyun.share.model;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

/**
 * The fields of one share, kept as the share SDK takes them. Share type 4 is a web page, 2 an
 * image.
 */
public class ShareParams {

    private final Platform.ShareParams params = new Platform.ShareParams();

    public void setShareType(int shareType) {
        params.setShareType(shareType);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    /** The link for QQ, which takes it here instead of in setUrl. */
    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setHashtag(String hashtag) {
        params.setHashtag(hashtag);
    }

    public Platform.ShareParams getPlatformParams() {
        return params;
    }
}
