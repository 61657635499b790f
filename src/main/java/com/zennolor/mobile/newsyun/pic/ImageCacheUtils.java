/*
 * Gets the local file that holds a URL's image by blocking on a Glide download-only request. There
 * is one variant for each Glide API generation. Any exception is printed and turned into a null
 * result, so callers only ever see a File or null.
 */
package com.zennolor.mobile.newsyun.pic;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {

    /**
     * 获取Glide造成的缓存目录 V4.x
     */
    public static File getCacheFileTo4x(Context context, String url) {
        // get() holds the calling thread until the download finishes or fails. A failure lands in
        // the catch below and gives null.
        try {
            // 需要在子线程中执行
            return Glide
                    .with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Glide造成的缓存目录V3.x
     */
    public static File getCacheFileTo3x(Context context, String url) {
        // Passing SIZE_ORIGINAL for both width and height asks for the file at the image's source
        // dimensions rather than a resized copy.
        try {
            // 需要在子线程中执行
            return Glide
                    .with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
