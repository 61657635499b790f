// Stand-in for LikeView (not served): a heart, filled when checked, that pops when checked with animation.
package com.jaren.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeView extends View {

    private static final int CHECKED_COLOR = Color.rgb(0xE5, 0x39, 0x35);
    private static final int UNCHECKED_COLOR = Color.GRAY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean mChecked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        // XML attributes go only to View here, so the colours stay fixed; the LikeView library
        // reads its colours from attrs.
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            // Only a scale pop here; the library's check animation also bursts a ring and dots.
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = mPaint.getStrokeWidth();
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        mHeart.reset();
        mHeart.moveTo(pad + w / 2, pad + h * 0.3f);
        mHeart.cubicTo(pad + w * 0.5f, pad, pad, pad, pad, pad + h * 0.35f);
        mHeart.cubicTo(pad, pad + h * 0.65f, pad + w * 0.4f, pad + h * 0.8f, pad + w / 2, pad + h);
        mHeart.cubicTo(pad + w * 0.6f, pad + h * 0.8f, pad + w, pad + h * 0.65f, pad + w, pad + h * 0.35f);
        mHeart.cubicTo(pad + w, pad, pad + w * 0.5f, pad, pad + w / 2, pad + h * 0.3f);
        mHeart.close();
        mPaint.setColor(mChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(mHeart, mPaint);
    }
}
