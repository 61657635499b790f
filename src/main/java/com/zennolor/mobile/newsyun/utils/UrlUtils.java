package com.zennolor.mobile.newsyun.utils;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/**
 * Web addresses in a text.
 */
public class UrlUtils {

    /** The text with each web address made a link that opens it. */
    public static SpannableStringBuilder formatUrlString(String contentStr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);
        Linkify.addLinks(builder, Linkify.WEB_URLS);
        return builder;
    }
}
