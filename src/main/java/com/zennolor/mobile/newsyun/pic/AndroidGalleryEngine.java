package com.zennolor.mobile.newsyun.pic;

import android.content.Context;
import android.os.Build;

import spa.lyh.cn.chooser.engine.OpenGalleryEngine;

/**
 * From Android 13 the app asks for no storage permission, so pictures are picked in the system's
 * own gallery there; below it, in the picture selector's album.
 */
public class AndroidGalleryEngine implements OpenGalleryEngine {

    @Override
    public boolean openSystemGallery(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
