/*
 * Re-skins four parts of an indicator seek bar: the progress track colour, the background track
 * colour, the tick mark colours and the thumb drawable. Each resource id is read from the layout
 * attributes once, checked and stored. applyIndexBarResources then resolves every non-zero id
 * against the current skin, both at the end of construction and on every applySkin call from the
 * skin engine. A part whose id is 0 is left as the superclass configured it.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zennolor.mobile.newsyun.R;
import com.warkiz.widget.IndicatorSeekBar;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinIndicatorSeekBar extends IndicatorSeekBar implements SkinCompatSupportable {

    /**
     * These fields hold resource ids, not resolved values, so a later skin change can look the
     * same ids up again.
     */
    private int mProgressTrackColor = 0;
    private int mBackgroundTrackColor = 0;
    private int mTickMarksColor = 0;
    private int mThumbDrawable = 0;

    public SkinIndicatorSeekBar(Context context) {
        this(context, null);
    }

    public SkinIndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinIndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super so the skinned values replace those the superclass read from the same
        // attributes.
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);

        // 进度条颜色
        mProgressTrackColor = a.getResourceId(R.styleable.IndicatorSeekBar_isbTrackProgressColor, 0);
        mProgressTrackColor = SkinCompatHelper.checkResourceId(mProgressTrackColor);

        // 背景轨道颜色
        mBackgroundTrackColor = a.getResourceId(R.styleable.IndicatorSeekBar_isbTrackBackgroundColor, 0);
        mBackgroundTrackColor = SkinCompatHelper.checkResourceId(mBackgroundTrackColor);

        // 刻度颜色
        mTickMarksColor = a.getResourceId(R.styleable.IndicatorSeekBar_isbTickMarksColor, 0);
        mTickMarksColor = SkinCompatHelper.checkResourceId(mTickMarksColor);

        // 滑块图片
        mThumbDrawable = a.getResourceId(R.styleable.IndicatorSeekBar_isbThumbDrawable, 0);
        mThumbDrawable = SkinCompatHelper.checkResourceId(mThumbDrawable);

        a.recycle();
        applyIndexBarResources();
    }

    private void applyIndexBarResources() {

        if (mProgressTrackColor != 0) {
            setProgressTrackColor(SkinCompatResources.getColor(getContext(), mProgressTrackColor));
        }

        if (mBackgroundTrackColor != 0) {
            setBackgroundTrackColor(SkinCompatResources.getColor(getContext(), mBackgroundTrackColor));
        }

        if (mTickMarksColor != 0) {
            // Unlike the two track colours, this is resolved as a colour state list, so a selector
            // resource keeps its per-state colours for the tick marks.
            setTickMarksColor(SkinCompatResources.getColorStateList(getContext(), mTickMarksColor));
        }

        // The thumb is loaded as a drawable from the current skin; with id 0 the seek bar keeps
        // whatever thumb it already has.
        if (mThumbDrawable != 0) {
            setThumbDrawable(SkinCompatResources.getDrawable(getContext(), mThumbDrawable));
        }
    }
    @Override
    public void applySkin() {
        applyIndexBarResources();
    }
}
