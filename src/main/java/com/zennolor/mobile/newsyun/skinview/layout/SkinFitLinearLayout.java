package com.zennolor.mobile.newsyun.skinview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import skin.support.widget.SkinCompatSupportable;

/**
 * Linear layout for the top of an edge-to-edge screen: keeps its content below the status bar and
 * takes its background from the active skin.
 */
public class SkinFitLinearLayout extends LinearLayout implements SkinCompatSupportable {

    private final SkinFitHelper helper;

    public SkinFitLinearLayout(Context context) {
        this(context, null);
    }

    public SkinFitLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFitLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new SkinFitHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        helper.applySkin();
    }
}
