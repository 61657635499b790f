/*
 * Hands out one shared VideoPlayView built eagerly from the App context when the class is
 * initialized; the private constructor blocks instantiation.
 */
package com.zennolor.mobile.newsyun.manager;

import android.content.Context;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.media.VideoPlayView;

/**
 * VideoPlayView 单例，通过 VideoPlayerUtil.getInstance() 获取
 */


public class VideoPlayerUtil {

    private static Context context = App.getInstance();

    private static VideoPlayView mVideoPlayView = null;

    /**
     * Static fields initialize in order, so context is already set here; App.getInstance() must be
     * non-null on first use.
     */
    private static final VideoPlayView single = new VideoPlayView(context);

    //静态工厂方法
    public static VideoPlayView getInstance() {
        return single;
    }

    private VideoPlayerUtil() {
    }
}
