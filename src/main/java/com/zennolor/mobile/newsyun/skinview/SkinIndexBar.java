/*
 * Makes the index bar's pressed-state background follow the active skin. The drawable resource id
 * is captured from the layout attributes in the constructor. applyIndexBarResources loads the
 * drawable for that id from the current skin, both at construction and whenever the skin engine
 * calls applySkin.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.indexBar.IndexBar;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinIndexBar extends IndexBar implements SkinCompatSupportable {
    /**
     * Drawable resource id for the pressed background; stays 0 when the attribute is missing or
     * checkResourceId rejects the id, in which case the bar keeps its own background.
     */
    private int mPressedBackground = 0;

    public SkinIndexBar(Context context) {
        this(context, null);
    }

    public SkinIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexBar);

        // 按下时的背景
        mPressedBackground = a.getResourceId(R.styleable.IndexBar_indexBarPressBackground, 0);
        mPressedBackground = SkinCompatHelper.checkResourceId(mPressedBackground);
        // The TypedArray is recycled before applying, because only the stored id is needed from
        // here on.
        a.recycle();
        applyIndexBarResources();
    }

    private void applyIndexBarResources() {

        if (mPressedBackground != 0) {
            setPressedBackground(SkinCompatResources.getDrawable(getContext(), mPressedBackground));
        }
    }

    @Override
    public void applySkin() {
        applyIndexBarResources();
    }
}
