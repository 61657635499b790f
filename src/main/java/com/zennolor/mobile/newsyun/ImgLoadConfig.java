package com.zennolor.mobile.newsyun;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * The Universal-Image-Loader display settings of the older screens: pictures cached in memory and
 * on disk, with a placeholder while loading and on failure.
 */
public class ImgLoadConfig {

    private static DisplayImageOptions.Builder base(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /** News and city pictures. */
    public static DisplayImageOptions getDisplayImageOptions() {
        return base(R.drawable.ic_placeholder_text).build();
    }

    /** A user's head picture, shown round. */
    public static DisplayImageOptions getHeadDisplayImageOptions() {
        return base(R.drawable.ic_head).displayer(new CircleBitmapDisplayer()).build();
    }

    /** Pictures with rounded corners. */
    public static DisplayImageOptions getRoundDisplayImageOptions() {
        return base(R.drawable.ic_placeholder_text).displayer(new RoundedBitmapDisplayer(10)).build();
    }
}
