// Stand-in for the date_time_picker library's NumberPicker (not served): a wheel of whole numbers that scrolls, flings and settles on one.
package com.loper7.date_time_picker.number_picker;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.loper7.date_time_picker.R;

import java.util.Locale;

/**
 * The value in the middle row, between the dividers, is the selected one. Dragging moves the
 * wheel, a fling keeps it turning, and it then settles on the nearest row; a tap above or below
 * the middle turns it to the tapped row. The listener hears of each settled change, not of
 * setValue.
 */
public class NumberPicker extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final OverScroller scroller;
    private final float dp;
    private final int touchSlop, minFling, maxFling;

    private float textSize;
    private int textColor;
    private int dividerColor;
    private final float dividerDistance;
    private float dividerThickness;
    private final boolean underline;
    private final boolean fadingEdgeEnabled;
    private final float fadingEdgeStrength;
    private final String format;
    private final float itemSpacing;
    private String label;
    private Integer labelColor;
    private final float lineSpacingMultiplier;
    private int max, min;
    private final boolean descending;
    private int rowCount;
    private final int scrollDuration;
    private final boolean scrollerEnabled;
    private final int selectedBackgroundColor;
    private final boolean selectedTextBold;
    private int selectedTextColor;
    private float selectedTextSize;
    private final int textAlign;
    private int value;
    private boolean wrapSelectorWheel;

    /** The wheel's place in rows: the index of the row in the middle, fractional while moving. */
    private float position;
    private OnValueChangeListener listener;
    private VelocityTracker velocity;
    private float downY, lastY;
    private boolean dragged;

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            position = scroller.getCurrY() / rowHeight();
            if (scroller.isFinished()) {
                settle();
            } else {
                postOnAnimation(this);
            }
            invalidate();
        }
    };

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyleAttr, 0);
        textSize = a.getDimension(R.styleable.NumberPicker_android_textSize, 16 * sp);
        textColor = a.getColor(R.styleable.NumberPicker_android_textColor, 0xFF999999);
        dividerColor = a.getColor(R.styleable.NumberPicker_npDividerColor, 0xFFDDDDDD);
        dividerDistance = a.getDimension(R.styleable.NumberPicker_npDividerDistance, -1);
        dividerThickness = a.getDimension(R.styleable.NumberPicker_npDividerThickness, dp);
        underline = a.getInt(R.styleable.NumberPicker_npDividerType, 0) == 1;
        fadingEdgeEnabled = a.getBoolean(R.styleable.NumberPicker_npFadingEdgeEnabled, true);
        fadingEdgeStrength = a.getFloat(R.styleable.NumberPicker_npFadingEdgeStrength, 0.8f);
        format = a.getString(R.styleable.NumberPicker_npFormat);
        itemSpacing = a.getDimension(R.styleable.NumberPicker_npItemSpacing, 0);
        label = a.getString(R.styleable.NumberPicker_npLabel);
        labelColor = a.hasValue(R.styleable.NumberPicker_npLabelColor)
                ? a.getColor(R.styleable.NumberPicker_npLabelColor, 0) : null;
        lineSpacingMultiplier = a.getFloat(R.styleable.NumberPicker_npLineSpacingMultiplier, 1.6f);
        max = a.getInt(R.styleable.NumberPicker_npMax, 0);
        maxFling = config.getScaledMaximumFlingVelocity()
                / Math.max(1, a.getInt(R.styleable.NumberPicker_npMaxFlingVelocityCoefficient, 8));
        min = a.getInt(R.styleable.NumberPicker_npMin, 0);
        descending = a.getInt(R.styleable.NumberPicker_npOrder, 0) == 1;
        rowCount = a.getInt(R.styleable.NumberPicker_npRowCount, 3);
        scrollDuration = a.getInt(R.styleable.NumberPicker_npScrollDuration, 300);
        scrollerEnabled = a.getBoolean(R.styleable.NumberPicker_npScrollerEnabled, true);
        selectedBackgroundColor = a.getColor(R.styleable.NumberPicker_npSelectedBackgroundColor, 0);
        selectedTextBold = a.getBoolean(R.styleable.NumberPicker_npSelectedTextBold, false);
        selectedTextColor = a.getColor(R.styleable.NumberPicker_npSelectedTextColor, 0xFF333333);
        selectedTextSize = a.getDimension(R.styleable.NumberPicker_npSelectedTextSize, textSize);
        textAlign = a.getInt(R.styleable.NumberPicker_npTextAlign, 1);
        value = a.getInt(R.styleable.NumberPicker_npValue, min);
        wrapSelectorWheel = a.getBoolean(R.styleable.NumberPicker_npWrapSelectorWheel, false);
        a.recycle();
        setValue(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int min) {
        this.min = min;
        setValue(value);
    }

    public void setMaxValue(int max) {
        this.max = max;
        setValue(value);
    }

    /** Shows the value, kept within min..max, without telling the listener. */
    public void setValue(int value) {
        scroller.forceFinished(true);
        this.value = Math.max(min, Math.min(Math.max(min, max), value));
        position = descending ? max - this.value : this.value - min;
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        requestLayout();
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerThickness(float thickness) {
        dividerThickness = thickness;
        invalidate();
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
        requestLayout();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    /** A word drawn after the selected value, such as a unit; it also names the wheel to a screen reader. */
    public void setLabel(String label) {
        this.label = label;
        setContentDescription(label);
        requestLayout();
        invalidate();
    }

    private int count() {
        return Math.max(1, max - min + 1);
    }

    private int valueAt(int index) {
        return descending ? max - index : min + index;
    }

    private String text(int value) {
        return format != null ? String.format(Locale.getDefault(), format, value) : String.valueOf(value);
    }

    private float rowHeight() {
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier + itemSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(Math.max(textSize, selectedTextSize));
        float width = Math.max(paint.measureText(text(min)), paint.measureText(text(max)));
        if (label != null) {
            paint.setTextSize(textSize);
            width += paint.measureText(label) * 2 + 4 * dp;
        }
        width += getPaddingLeft() + getPaddingRight() + 16 * dp;
        float height = rowCount * rowHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float distance = dividerDistance >= 0 ? dividerDistance : rowHeight;
        if (selectedBackgroundColor != 0) {
            paint.setColor(selectedBackgroundColor);
            canvas.drawRect(0, centerY - distance / 2, getWidth(), centerY + distance / 2, paint);
        }
        float left = getPaddingLeft() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        float x = textAlign == 0 ? left : textAlign == 2 ? right : (left + right) / 2;
        paint.setTextAlign(textAlign == 0 ? Paint.Align.LEFT : textAlign == 2 ? Paint.Align.RIGHT : Paint.Align.CENTER);

        int n = count();
        int half = rowCount / 2 + 1;
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            int index = wrapSelectorWheel ? Math.floorMod(i, n) : i;
            if (index < 0 || index >= n) {
                continue;
            }
            float offset = i - position;
            float near = Math.min(1, Math.abs(offset));
            paint.setTextSize(selectedTextSize + (textSize - selectedTextSize) * near);
            int color = (Integer) argb.evaluate(near, selectedTextColor, textColor);
            if (fadingEdgeEnabled) {
                float fade = 1 - fadingEdgeStrength * Math.min(1, Math.abs(offset) / (rowCount / 2f + 0.5f));
                color = (color & 0xFFFFFF) | ((int) ((color >>> 24) * fade) << 24);
            }
            paint.setColor(color);
            paint.setTypeface(selectedTextBold && near < 0.5f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = centerY + offset * rowHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text(valueAt(index)), x, y, paint);
        }
        paint.setTypeface(Typeface.DEFAULT);

        if (label != null) {
            paint.setTextSize(selectedTextSize);
            float valueWidth = paint.measureText(text(value));
            float labelX = textAlign == 0 ? x + valueWidth : textAlign == 2 ? x : x + valueWidth / 2;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(textSize);
            paint.setColor(labelColor != null ? labelColor : selectedTextColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(label, labelX + 2 * dp, centerY - (fm.ascent + fm.descent) / 2, paint);
        }

        paint.setColor(dividerColor);
        if (!underline) {
            canvas.drawRect(0, centerY - distance / 2 - dividerThickness / 2, getWidth(),
                    centerY - distance / 2 + dividerThickness / 2, paint);
        }
        canvas.drawRect(0, centerY + distance / 2 - dividerThickness / 2, getWidth(),
                centerY + distance / 2 + dividerThickness / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollerEnabled || !isEnabled()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    moveTo(position - (event.getY() - lastY) / rowHeight());
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                velocity.computeCurrentVelocity(1000, maxFling);
                float speed = velocity.getYVelocity();
                if (dragged && Math.abs(speed) > minFling) {
                    fling(-speed);
                } else if (dragged) {
                    settle();
                } else {
                    // A tap turns the wheel to the tapped row.
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    scrollTo(Math.round(position) + Math.round((event.getY() - centerY) / rowHeight()));
                    performClick();
                }
                velocity.recycle();
                velocity = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                velocity.recycle();
                velocity = null;
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float newPosition) {
        position = wrapSelectorWheel ? newPosition : Math.max(0, Math.min(count() - 1, newPosition));
        invalidate();
    }

    private void fling(float speed) {
        float rowHeight = rowHeight();
        int top = wrapSelectorWheel ? Integer.MIN_VALUE / 2 : 0;
        int bottom = wrapSelectorWheel ? Integer.MAX_VALUE / 2 : (int) ((count() - 1) * rowHeight);
        scroller.fling(0, Math.round(position * rowHeight), 0, Math.round(speed), 0, 0, top, bottom);
        postOnAnimation(animation);
    }

    /** Turns the wheel to the row (an index, beyond the ends when it wraps), then settles there. */
    private void scrollTo(int row) {
        if (!wrapSelectorWheel) {
            row = Math.max(0, Math.min(count() - 1, row));
        }
        float rowHeight = rowHeight();
        int from = Math.round(position * rowHeight);
        int to = Math.round(row * rowHeight);
        if (from == to) {
            settle();
            return;
        }
        scroller.startScroll(0, from, 0, to - from, scrollDuration);
        postOnAnimation(animation);
    }

    /** Lines up on the nearest row; once there, that row's value becomes the selected one. */
    private void settle() {
        int row = Math.round(position);
        if (Math.abs(position - row) * rowHeight() >= 1) {
            scrollTo(row);
            return;
        }
        int index = Math.floorMod(row, count());
        position = wrapSelectorWheel ? index : Math.max(0, Math.min(count() - 1, row));
        int old = value;
        value = valueAt((int) position);
        invalidate();
        if (value != old && listener != null) {
            listener.onValueChange(this, old, value);
        }
    }
}
