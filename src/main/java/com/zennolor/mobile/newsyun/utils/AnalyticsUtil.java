// Plain stand-in for the statistics service (not rebuilt here): reading, sharing, liking and commenting events are recorded nowhere.
package com.zennolor.mobile.newsyun.utils;

/**
 * Reports what the user does with an article (type 1 read, 2 share, 3 like, 6 comment).
 */
public class AnalyticsUtil {

    private static final AnalyticsUtil INSTANCE = new AnalyticsUtil();

    public static AnalyticsUtil getInstance() {
        return INSTANCE;
    }

    public void updata(String contentId, String url, int type) {
    }

    public void updata(String contentId, String url, int type, String video) {
    }

    public void updata(String contentId, String url, int type, String video, String commentText) {
    }
}
