/*
 * Makes a shadow layout's background colour and stroke colour follow the active skin. The
 * constructor reads both colour resource ids from the layout attributes and stores them.
 * applyIndexBarResources resolves each non-zero id against the current skin, both right away and
 * on every applySkin call from the skin engine.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lihang.ShadowLayout;
import com.zennolor.mobile.newsyun.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinShadowLayout extends ShadowLayout implements SkinCompatSupportable {



    /**
     * Resource id of the layout background colour, not an ARGB value; 0 means unset.
     */
    private int mBackGroundColor = 0;

    private int stroke_color = 0;

    public SkinShadowLayout(Context context) {
        this(context, null);
    }

    public SkinShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // Gives every instance the same fixed content description before the skinned attributes
        // are applied.
        setContentDescription("SkinShadowLayout");
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);

        // 背景色
        mBackGroundColor = a.getResourceId(R.styleable.ShadowLayout_slLayoutBackground, 0);
        mBackGroundColor = SkinCompatHelper.checkResourceId(mBackGroundColor);

        // 描边颜色
        stroke_color = a.getResourceId(R.styleable.ShadowLayout_slStrokeColor, 0);
        stroke_color = SkinCompatHelper.checkResourceId(stroke_color);

        a.recycle();
        applyIndexBarResources();
    }

    private void applyIndexBarResources() {

        if (mBackGroundColor != 0) {
            // The colour is resolved through the skin resources on each call, so after a skin
            // switch the same id can yield a different colour.
            setLayoutBackground(SkinCompatResources.getColor(getContext(), mBackGroundColor));
        }

        if (stroke_color !=0){
            setStrokeColor(SkinCompatResources.getColor(getContext(), stroke_color));
        }
    }

    @Override
    public void applySkin() {
        applyIndexBarResources();
    }
}
