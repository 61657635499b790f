package com.zennolor.mobile.newsyun.skinview.layout;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * What the SkinFit layouts share. Fit: the status bar's height is added to the layout's top padding,
 * and taken from the insets its children get, so a SkinFit layout inside another is not pushed down
 * twice. Skin: the android:background resource is taken from the active skin.
 */
class SkinFitHelper {

    private final View view;
    private final int backgroundId;

    SkinFitHelper(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        backgroundId = SkinCompatHelper.checkResourceId(a.getResourceId(0, 0));
        a.recycle();
        applySkin();
        final int paddingTop = view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), paddingTop + statusBar, v.getPaddingRight(), v.getPaddingBottom());
            return insets.inset(0, statusBar, 0, 0);
        });
    }

    void applySkin() {
        if (backgroundId != SkinCompatHelper.INVALID_ID) {
            int left = view.getPaddingLeft(), top = view.getPaddingTop();
            int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), backgroundId));
            view.setPadding(left, top, right, bottom);
        }
    }
}
