package com.zennolor.mobile.newsyun.Interface;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable part of a text (a name) drawn in its own colour, without underline.
 */
public abstract class SpannableClickable extends ClickableSpan {

    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
