/*
 * Lets a number picker take its selected-text colour and divider colour from the active skin. Both
 * colour resource ids are read from the layout attributes in the constructor and stored.
 * applyIndexBarResources resolves each non-zero id against the current skin, once at construction
 * and again whenever the skin engine calls applySkin after a skin change.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.zennolor.mobile.newsyun.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinNumberPicker extends NumberPicker implements SkinCompatSupportable {

    /**
     * Colour resource id for the selected item's text; it is 0 when the attribute is unset or when
     * checkResourceId rejected it.
     */
    private int mSelectedTextColor = 0;
    private int mDividerColor = 0;

    public SkinNumberPicker(@NonNull Context context) {
        this(context, null);
    }

    public SkinNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after super so the skinned colours override what the superclass set from the same
        // attributes.
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);

        // 选中文字颜色
        mSelectedTextColor = a.getResourceId(R.styleable.NumberPicker_npSelectedTextColor, 0);
        mSelectedTextColor = SkinCompatHelper.checkResourceId(mSelectedTextColor);

        // 分割线颜色
        mDividerColor = a.getResourceId(R.styleable.NumberPicker_npDividerColor, 0);
        mDividerColor = SkinCompatHelper.checkResourceId(mDividerColor);

        a.recycle();
        applyIndexBarResources();
    }

    private void applyIndexBarResources() {

        // Each colour is checked and applied on its own, so a layout may set only one of the two
        // attributes.
        if (mSelectedTextColor != 0) {
            setSelectedTextColor(SkinCompatResources.getColor(getContext(), mSelectedTextColor));
        }

        if (mDividerColor != 0) {
            setDividerColor(SkinCompatResources.getColor(getContext(), mDividerColor));
        }
    }

    @Override
    public void applySkin() {
        applyIndexBarResources();
    }
}
