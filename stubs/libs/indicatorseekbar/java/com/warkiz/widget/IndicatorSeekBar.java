// Stand-in for the IndicatorSeekBar library's view (not served): a seek bar with tick marks, tick texts, thumb text and an indicator bubble.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Ticks (at least two) split min..max evenly, ends included. A tick at or below the progress is
 * "swept" and is drawn in the selected state of the tick colour list or drawable. A touch moves
 * the thumb to the touched point, landing on the nearest tick when snapping to ticks.
 */
public class IndicatorSeekBar extends View {

    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NONE = {};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dp;

    private final boolean clearDefaultPadding;
    private final int decimalScale;
    private final int indicatorColor;
    private final float indicatorRadius;
    private final boolean indicatorStayAlways;
    private final int indicatorTextColor;
    private final float indicatorTextSize;
    private final float max, min;
    private float progress;
    private final boolean onlyThumbDraggable, progressValueFloat, r2l;
    private final boolean showIndicator, showThumbText, showTickTexts, snapToTicks;
    private final int thumbColor, thumbColorPressed;
    private Drawable thumbDrawable;
    private final float thumbSize;
    private final int thumbTextColor;
    private ColorStateList tickMarksColor;
    private final Drawable tickMarksDrawable;
    private final boolean tickMarksEndsHide, tickMarksSweptHide;
    private final float tickMarksSize;
    private final int tickMarksType;
    private final CharSequence[] tickTexts;
    private final boolean tickTextsBold;
    private final int tickTextsColor;
    private final float tickTextsSize;
    private final int ticksCount;
    private int backgroundTrackColor, progressTrackColor;
    private final float backgroundTrackSize, progressTrackSize;
    private final boolean trackRoundedCorners, userSeekable;

    private OnSeekChangeListener listener;
    private boolean touching;

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar, defStyleAttr, 0);
        clearDefaultPadding = a.getBoolean(R.styleable.IndicatorSeekBar_isbClearDefaultPadding, false);
        decimalScale = a.getInt(R.styleable.IndicatorSeekBar_isbDecimalScale, 1);
        progressTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isbTrackProgressColor, 0xFF2196F3);
        indicatorColor = a.getColor(R.styleable.IndicatorSeekBar_isbIndicatorColor, progressTrackColor);
        indicatorRadius = a.getDimension(R.styleable.IndicatorSeekBar_isbIndicatorRadius, 4 * dp);
        indicatorStayAlways = a.getBoolean(R.styleable.IndicatorSeekBar_isbIndicatorStayAlways, false);
        indicatorTextColor = a.getColor(R.styleable.IndicatorSeekBar_isbIndicatorTextColor, Color.WHITE);
        indicatorTextSize = a.getDimension(R.styleable.IndicatorSeekBar_isbIndicatorTextSize, 13 * sp);
        max = a.getFloat(R.styleable.IndicatorSeekBar_isbMax, 100);
        min = a.getFloat(R.styleable.IndicatorSeekBar_isbMin, 0);
        onlyThumbDraggable = a.getBoolean(R.styleable.IndicatorSeekBar_isbOnlyThumbDraggable, false);
        progress = Math.max(min, Math.min(max, a.getFloat(R.styleable.IndicatorSeekBar_isbProgress, min)));
        progressValueFloat = a.getBoolean(R.styleable.IndicatorSeekBar_isbProgressValueFloat, false);
        r2l = a.getBoolean(R.styleable.IndicatorSeekBar_isbR2L, false);
        showIndicator = a.getBoolean(R.styleable.IndicatorSeekBar_isbShowIndicator, false);
        showThumbText = a.getBoolean(R.styleable.IndicatorSeekBar_isbShowThumbText, false);
        showTickTexts = a.getBoolean(R.styleable.IndicatorSeekBar_isbShowTickTexts, false);
        snapToTicks = a.getBoolean(R.styleable.IndicatorSeekBar_isbSnapToTicks, true);
        thumbColor = a.getColor(R.styleable.IndicatorSeekBar_isbThumbColor, progressTrackColor);
        thumbColorPressed = a.getColor(R.styleable.IndicatorSeekBar_isbThumbColorPressed, thumbColor);
        thumbDrawable = a.getDrawable(R.styleable.IndicatorSeekBar_isbThumbDrawable);
        thumbSize = a.getDimension(R.styleable.IndicatorSeekBar_isbThumbSize, 14 * dp);
        thumbTextColor = a.getColor(R.styleable.IndicatorSeekBar_isbThumbTextColor, 0xFF888888);
        tickMarksColor = a.getColorStateList(R.styleable.IndicatorSeekBar_isbTickMarksColor);
        if (tickMarksColor == null) {
            tickMarksColor = ColorStateList.valueOf(0xFFBBBBBB);
        }
        tickMarksDrawable = a.getDrawable(R.styleable.IndicatorSeekBar_isbTickMarksDrawable);
        tickMarksEndsHide = a.getBoolean(R.styleable.IndicatorSeekBar_isbTickMarksEndsHide, false);
        tickMarksSize = a.getDimension(R.styleable.IndicatorSeekBar_isbTickMarksSize, 10 * dp);
        tickMarksSweptHide = a.getBoolean(R.styleable.IndicatorSeekBar_isbTickMarksSweptHide, false);
        tickMarksType = a.getInt(R.styleable.IndicatorSeekBar_isbTickMarksType, 1);
        tickTexts = a.getTextArray(R.styleable.IndicatorSeekBar_isbTickTextsArray);
        tickTextsBold = a.getBoolean(R.styleable.IndicatorSeekBar_isbTickTextsBold, false);
        tickTextsColor = a.getColor(R.styleable.IndicatorSeekBar_isbTickTextsColor, 0xFF888888);
        tickTextsSize = a.getDimension(R.styleable.IndicatorSeekBar_isbTickTextsSize, 13 * sp);
        ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isbTicksCount, 0);
        backgroundTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isbTrackBackgroundColor, 0xFFDDDDDD);
        backgroundTrackSize = a.getDimension(R.styleable.IndicatorSeekBar_isbTrackBackgroundSize, 2 * dp);
        progressTrackSize = a.getDimension(R.styleable.IndicatorSeekBar_isbTrackProgressSize, 2 * dp);
        trackRoundedCorners = a.getBoolean(R.styleable.IndicatorSeekBar_isbTrackRoundedCorners, false);
        userSeekable = a.getBoolean(R.styleable.IndicatorSeekBar_isbUserSeekable, true);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the progress, kept within min..max; a change is reported as not from the user. */
    public void setProgress(float progress) {
        change(progress, false);
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgressTrackColor(int color) {
        progressTrackColor = color;
        invalidate();
    }

    public void setBackgroundTrackColor(int color) {
        backgroundTrackColor = color;
        invalidate();
    }

    public void setTickMarksColor(ColorStateList colors) {
        tickMarksColor = colors;
        invalidate();
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable;
        invalidate();
    }

    private void change(float value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onSeeking(new SeekParams(Math.round(progress), fromUser));
            }
        }
        invalidate();
    }

    private String text(float value) {
        return progressValueFloat ? String.format(Locale.US, "%." + decimalScale + "f", value)
                : String.valueOf(Math.round(value));
    }

    private float textHeight(float size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float bodyHeight() {
        return Math.max(Math.max(thumbSize, tickMarksSize), Math.max(backgroundTrackSize, progressTrackSize));
    }

    /** Room above the track for the indicator bubble. */
    private float indicatorHeight() {
        return showIndicator ? textHeight(indicatorTextSize) + 12 * dp : 0;
    }

    /** Room below the track for tick texts and the thumb text. */
    private float textRowHeight() {
        return showTickTexts || showThumbText ? textHeight(tickTextsSize) + 4 * dp : 0;
    }

    private float trackStart() {
        return getPaddingLeft() + (clearDefaultPadding ? 0 : Math.max(thumbSize, tickMarksSize) / 2);
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - (clearDefaultPadding ? 0 : Math.max(thumbSize, tickMarksSize) / 2);
    }

    private float trackY() {
        return getPaddingTop() + indicatorHeight() + bodyHeight() / 2;
    }

    private float xOf(float value) {
        float f = (value - min) / (max - min);
        return trackStart() + (r2l ? 1 - f : f) * (trackEnd() - trackStart());
    }

    private float tickValue(int i) {
        return min + i * (max - min) / (ticksCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = getPaddingTop() + indicatorHeight() + bodyHeight() + textRowHeight() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (200 * dp), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float x = xOf(progress);
        paint.setStrokeCap(trackRoundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(backgroundTrackColor);
        paint.setStrokeWidth(backgroundTrackSize);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(progressTrackColor);
        paint.setStrokeWidth(progressTrackSize);
        canvas.drawLine(xOf(min), y, x, y, paint);

        textPaint.setTextSize(tickTextsSize);
        float textBaseline = y + bodyHeight() / 2 + 4 * dp - textPaint.getFontMetrics().ascent;
        for (int i = 0; ticksCount >= 2 && i < ticksCount; i++) {
            float value = tickValue(i);
            float tx = xOf(value);
            boolean swept = value <= progress;
            boolean end = i == 0 || i == ticksCount - 1;
            if (tickMarksType != 0 && !(tickMarksEndsHide && end) && !(tickMarksSweptHide && swept)) {
                drawTick(canvas, tx, y, swept ? SELECTED : NONE);
            }
            if (showTickTexts) {
                textPaint.setColor(tickTextsColor);
                textPaint.setTypeface(tickTextsBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                CharSequence label = tickTexts != null && i < tickTexts.length ? tickTexts[i] : text(value);
                canvas.drawText(label.toString(), inside(tx, textPaint.measureText(label.toString()) / 2), textBaseline, textPaint);
            }
        }

        float half = thumbSize / 2;
        if (thumbDrawable != null) {
            thumbDrawable.setState(touching ? PRESSED : NONE);
            thumbDrawable.setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(touching ? thumbColorPressed : thumbColor);
            canvas.drawCircle(x, y, half, paint);
        }
        if (showThumbText) {
            textPaint.setColor(thumbTextColor);
            textPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(text(progress), inside(x, textPaint.measureText(text(progress)) / 2), textBaseline, textPaint);
        }
        if (showIndicator && (touching || indicatorStayAlways)) {
            String label = text(progress);
            float h = textHeight(indicatorTextSize) + 8 * dp;
            float w = textPaint.measureText(label) + 16 * dp;
            float bottom = y - bodyHeight() / 2 - 4 * dp;
            float center = inside(x, w / 2);
            rect.set(center - w / 2, bottom - h, center + w / 2, bottom);
            paint.setColor(indicatorColor);
            canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, paint);
            textPaint.setColor(indicatorTextColor);
            textPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(label, center, rect.top + 4 * dp - textPaint.getFontMetrics().ascent, textPaint);
        }
    }

    /** Moves a centre so that something of that half width stays inside the padding. */
    private float inside(float x, float halfWidth) {
        return Math.max(getPaddingLeft() + halfWidth, Math.min(getWidth() - getPaddingRight() - halfWidth, x));
    }

    private void drawTick(Canvas canvas, float x, float y, int[] state) {
        float half = tickMarksSize / 2;
        if (tickMarksDrawable != null) {
            tickMarksDrawable.setState(state);
            tickMarksDrawable.setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
            tickMarksDrawable.draw(canvas);
            return;
        }
        paint.setColor(tickMarksColor.getColorForState(state, tickMarksColor.getDefaultColor()));
        if (tickMarksType == 1) {
            canvas.drawCircle(x, y, half, paint);
        } else if (tickMarksType == 2) {
            canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        } else {
            canvas.drawRect(x - dp / 2, y - half, x + dp / 2, y + half, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userSeekable || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onlyThumbDraggable && Math.abs(event.getX() - xOf(progress)) > thumbSize) {
                    return false;
                }
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                seekTo(event.getX());
                performClick();
                // falls through
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void seekTo(float x) {
        float f = Math.max(0, Math.min(1, (x - trackStart()) / (trackEnd() - trackStart())));
        float value = min + (r2l ? 1 - f : f) * (max - min);
        if (snapToTicks && ticksCount >= 2) {
            float step = (max - min) / (ticksCount - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        change(progressValueFloat ? value : Math.round(value), true);
    }
}
