package com.zennolor.mobile.newsyun.utils;

import android.text.InputFilter;

/**
 * Keeps a text field to at most max characters: what is typed or pasted past that is cut off.
 */
public class CustomLengthFilter extends InputFilter.LengthFilter {

    public CustomLengthFilter(int max) {
        super(max);
    }
}
