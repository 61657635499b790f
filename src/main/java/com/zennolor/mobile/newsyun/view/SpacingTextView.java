package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose letter spacing is set in pixels: the space put between letters stays the same
 * whatever the text size.
 */
public class SpacingTextView extends AppCompatTextView {

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the given number of pixels between letters. */
    @Override
    public void setLetterSpacing(float spacing) {
        super.setLetterSpacing(spacing / getTextSize());
    }
}
