/*
 * Gives the picture selector a cache file path for an image URL. It does this by asking
 * ImageCacheUtils for the file that Glide 4's download-only request produces. A single shared
 * instance is created lazily through createCacheEngine.
 */
package com.zennolor.mobile.newsyun.pic;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;
    // 此引擎适配glide V4 的缓存获取
    private final static int GLIDE_VERSION = 4;

    /**
     * 获取图片的缓存路径，获取失败时返回空字符串
     */
    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        // An empty string is returned on failure, because getCacheFileTo4x returns null whenever
        // the Glide request throws.
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
