// Stand-in for the ShadowLayout library's view (not served): a FrameLayout drawn as a rounded card with a fill.
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Children are clipped to the rounded card. No layout sets a stroke width or a shadow, so neither is drawn; the
 * stroke colour is only kept.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();

    private float cornerRadius;
    private int layoutBackground;
    private int strokeColor = Color.TRANSPARENT;

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        layoutBackground = a.getColor(R.styleable.ShadowLayout_slLayoutBackground, Color.WHITE);
        a.recycle();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        box.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        fill.setColor(layoutBackground);
        canvas.drawPath(path, fill);

        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
