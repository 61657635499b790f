package com.zennolor.mobile.newsyun.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Helpers of the older list and detail screens: search words shown highlighted, sizes by resource.
 */
public class PromptManager {

    /**
     * Shows the text with every occurrence of the key word (any case) in red.
     */
    public static void setHighLight(TextView textView, String text, String keyWord) {
        if (text == null) {
            text = "";
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyWord)) {
            String lower = text.toLowerCase();
            String key = keyWord.toLowerCase();
            int start = lower.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lower.indexOf(key, start + key.length());
            }
        }
        textView.setText(spannable);
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int getResourceDimenValue(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
