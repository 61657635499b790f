/*
 * Adds skin support to a date-time picker. The theme colour resource id is read once from the
 * layout attributes during construction and kept. The colour is then resolved and applied at once,
 * and again each time the skin engine calls applySkin. Keeping the id rather than the colour lets
 * a skin switch resolve the same id against the new skin's resources.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loper7.date_time_picker.DateTimePicker;
import com.zennolor.mobile.newsyun.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinDateTimePicker extends DateTimePicker implements SkinCompatSupportable {
    /**
     * Holds a resource id of the theme colour, not a colour value; 0 means the attribute was
     * absent or rejected by checkResourceId, and then nothing is re-applied.
     */
    private int themeColor = 0;

    public SkinDateTimePicker(@NonNull Context context) {
        this(context, null);
    }

    public SkinDateTimePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDateTimePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the superclass constructor has applied its own attributes, so the skinned
        // colour set here overrides them.
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);

        // 主题色
        themeColor = a.getResourceId(R.styleable.DateTimePicker_dtpThemeColor, 0);
        themeColor = SkinCompatHelper.checkResourceId(themeColor);
        a.recycle();
        applyIndexBarResources();
    }

    private void applyIndexBarResources() {

        // With 0 the picker keeps the theme colour the superclass already set.
        if (themeColor != 0) {
            setThemeColor(SkinCompatResources.getColor(getContext(), themeColor));
        }
    }

    @Override
    public void applySkin() {
        applyIndexBarResources();
    }
}
