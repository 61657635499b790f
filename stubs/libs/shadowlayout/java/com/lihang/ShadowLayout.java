// Stand-in for the ShadowLayout library's view (not served): a FrameLayout drawn as a rounded card with fill, stroke and shadow.
package com.lihang;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The card sits inside the room its shadow needs (shadow limit, moved by the offsets), which is
 * added to the padding; a hidden side gets no room, so no shadow shows there. Children are clipped
 * to the rounded card, and the stroke is drawn over them along its inner edge.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();

    private float cornerRadius;
    /** Left-top, right-top, right-bottom, left-bottom; below 0 takes cornerRadius. */
    private final float[] corners = new float[4];
    private int layoutBackground;
    private final Integer backgroundDisabled, backgroundPressed, backgroundSelected;
    private final Integer gradientStart, gradientCenter, gradientEnd;
    private int strokeColor;
    private final Integer strokePressed, strokeSelected;
    private final float strokeWidth, dashWidth, dashGap;
    private final int shadowColor;
    private final float shadowLimit, offsetX, offsetY;
    private final boolean hideLeft, hideTop, hideRight, hideBottom;
    private final Integer rippleColor;
    private final int padLeft, padTop, padRight, padBottom;

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_slCornerRadius, 0);
        corners[0] = a.getDimension(R.styleable.ShadowLayout_slCornerRadiusLeftTop, -1);
        corners[1] = a.getDimension(R.styleable.ShadowLayout_slCornerRadiusRightTop, -1);
        corners[2] = a.getDimension(R.styleable.ShadowLayout_slCornerRadiusRightBottom, -1);
        corners[3] = a.getDimension(R.styleable.ShadowLayout_slCornerRadiusLeftBottom, -1);
        dashGap = a.getDimension(R.styleable.ShadowLayout_slDashGap, 0);
        dashWidth = a.getDimension(R.styleable.ShadowLayout_slDashWidth, 0);
        gradientCenter = color(a, R.styleable.ShadowLayout_slGradientCenterColor);
        gradientEnd = color(a, R.styleable.ShadowLayout_slGradientEndColor);
        gradientStart = color(a, R.styleable.ShadowLayout_slGradientStartColor);
        layoutBackground = a.getColor(R.styleable.ShadowLayout_slLayoutBackground, Color.WHITE);
        backgroundDisabled = color(a, R.styleable.ShadowLayout_slLayoutBackgroundDisabled);
        backgroundPressed = color(a, R.styleable.ShadowLayout_slLayoutBackgroundPressed);
        backgroundSelected = color(a, R.styleable.ShadowLayout_slLayoutBackgroundSelected);
        rippleColor = color(a, R.styleable.ShadowLayout_slRippleColor);
        boolean selected = a.getBoolean(R.styleable.ShadowLayout_slSelected, false);
        shadowColor = a.getColor(R.styleable.ShadowLayout_slShadowColor, 0x33000000);
        boolean hidden = a.getBoolean(R.styleable.ShadowLayout_slShadowHidden, false);
        hideBottom = hidden || a.getBoolean(R.styleable.ShadowLayout_slShadowHiddenBottom, false);
        hideLeft = hidden || a.getBoolean(R.styleable.ShadowLayout_slShadowHiddenLeft, false);
        hideRight = hidden || a.getBoolean(R.styleable.ShadowLayout_slShadowHiddenRight, false);
        hideTop = hidden || a.getBoolean(R.styleable.ShadowLayout_slShadowHiddenTop, false);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_slShadowLimit, 0);
        offsetX = a.getDimension(R.styleable.ShadowLayout_slShadowOffsetX, 0);
        offsetY = a.getDimension(R.styleable.ShadowLayout_slShadowOffsetY, 0);
        strokeColor = a.getColor(R.styleable.ShadowLayout_slStrokeColor, Color.TRANSPARENT);
        strokePressed = color(a, R.styleable.ShadowLayout_slStrokeColorPressed);
        strokeSelected = color(a, R.styleable.ShadowLayout_slStrokeColorSelected);
        strokeWidth = a.getDimension(R.styleable.ShadowLayout_slStrokeWidth, 0);
        a.recycle();

        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
        if (dashWidth > 0 && dashGap > 0) {
            stroke.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
        }
        if (drawsShadow()) {
            // A shadow layer on a shape needs software drawing on older hardware pipelines.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        padLeft = getPaddingLeft();
        padTop = getPaddingTop();
        padRight = getPaddingRight();
        padBottom = getPaddingBottom();
        super.setPadding(padLeft + room(hideLeft, -offsetX), padTop + room(hideTop, -offsetY),
                padRight + room(hideRight, offsetX), padBottom + room(hideBottom, offsetY));
        setSelected(selected);
        updateRipple();
    }

    private static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    private boolean drawsShadow() {
        return shadowLimit > 0 && !(hideLeft && hideTop && hideRight && hideBottom);
    }

    /** The room a side keeps for the shadow: the limit, grown or shrunk by the offset toward it. */
    private int room(boolean hidden, float offsetToward) {
        return hidden || shadowLimit <= 0 ? 0 : (int) Math.ceil(Math.max(0, shadowLimit + offsetToward));
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        corners[0] = corners[1] = corners[2] = corners[3] = -1;
        updateRipple();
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
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    private float[] radii(float inset) {
        float[] r = new float[8];
        for (int i = 0; i < 4; i++) {
            r[2 * i] = r[2 * i + 1] = Math.max(0, (corners[i] < 0 ? cornerRadius : corners[i]) - inset);
        }
        return r;
    }

    private void updateRipple() {
        if (rippleColor != null) {
            ShapeDrawable mask = new ShapeDrawable(new RoundRectShape(radii(0), null, null));
            setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, mask));
        }
    }

    private Integer stateColor(Integer disabled, Integer pressed, Integer selected) {
        if (!isEnabled() && disabled != null) {
            return disabled;
        }
        if (isPressed() && pressed != null) {
            return pressed;
        }
        return isSelected() ? selected : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        box.set(room(hideLeft, -offsetX), room(hideTop, -offsetY),
                getWidth() - room(hideRight, offsetX), getHeight() - room(hideBottom, offsetY));
        path.reset();
        path.addRoundRect(box, radii(0), Path.Direction.CW);

        Integer state = stateColor(backgroundDisabled, backgroundPressed, backgroundSelected);
        fill.setShader(null);
        fill.setColor(state != null ? state : layoutBackground);
        if (state == null && gradientStart != null && gradientEnd != null) {
            int[] colors = gradientCenter != null
                    ? new int[]{gradientStart, gradientCenter, gradientEnd} : new int[]{gradientStart, gradientEnd};
            fill.setShader(new LinearGradient(box.left, 0, box.right, 0, colors, null, Shader.TileMode.CLAMP));
        }
        if (drawsShadow()) {
            fill.setShadowLayer(shadowLimit, offsetX, offsetY, shadowColor);
        }
        canvas.drawPath(path, fill);

        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);

        if (strokeWidth > 0) {
            Integer strokeState = stateColor(null, strokePressed, strokeSelected);
            stroke.setColor(strokeState != null ? strokeState : strokeColor);
            float half = strokeWidth / 2;
            box.inset(half, half);
            path.reset();
            path.addRoundRect(box, radii(half), Path.Direction.CW);
            canvas.drawPath(path, stroke);
        }
    }
}
