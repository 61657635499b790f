// Stand-in for the date_time_picker library's NumberPicker (not served): a wheel of whole numbers that a finger drags
// and that settles on one.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.loper7.date_time_picker.R;

/**
 * Three rows: the value in the middle one, between the dividers, is the selected one. Dragging moves the wheel, which
 * then settles on the nearest row; a tap above or below the middle turns it to the tapped row. The listener hears of
 * each settled change, not of setValue.
 */
public class NumberPicker extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private static final int ROWS = 3;
    private static final int TEXT_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final int touchSlop;

    private int dividerColor;
    private int selectedTextColor;
    private String label;
    private int max, min, value;

    /** The wheel's place in rows: the index of the row in the middle, fractional while dragged. */
    private float position;
    private OnValueChangeListener listener;
    private float downY, lastY;
    private boolean dragged;

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker, defStyleAttr, 0);
        dividerColor = a.getColor(R.styleable.NumberPicker_npDividerColor, 0xFFDDDDDD);
        selectedTextColor = a.getColor(R.styleable.NumberPicker_npSelectedTextColor, 0xFF333333);
        a.recycle();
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
        this.value = Math.max(min, Math.min(Math.max(min, max), value));
        position = this.value - min;
        requestLayout();
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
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

    private float rowHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * 1.6f;
    }

    private float centerY() {
        return (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = Math.max(paint.measureText(String.valueOf(min)), paint.measureText(String.valueOf(max)));
        if (label != null) {
            width += paint.measureText(label) * 2 + 4 * dp;
        }
        width += getPaddingLeft() + getPaddingRight() + 16 * dp;
        float height = ROWS * rowHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = centerY();
        float x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = (int) Math.floor(position) - ROWS; i <= (int) Math.ceil(position) + ROWS; i++) {
            if (i < 0 || i >= count()) {
                continue;
            }
            float offset = i - position;
            paint.setColor(Math.abs(offset) < 0.5f ? selectedTextColor : TEXT_COLOR);
            canvas.drawText(String.valueOf(min + i), x, centerY + offset * rowHeight + baseline, paint);
        }
        if (label != null) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(selectedTextColor);
            canvas.drawText(label, x + paint.measureText(String.valueOf(value)) / 2 + 2 * dp, centerY + baseline, paint);
        }

        paint.setColor(dividerColor);
        for (float y : new float[]{centerY - rowHeight / 2, centerY + rowHeight / 2}) {
            canvas.drawRect(0, y - dp / 2, getWidth(), y + dp / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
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
                    position = Math.max(0, Math.min(count() - 1, position - (event.getY() - lastY) / rowHeight()));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    settle(Math.round(position));
                } else {
                    // A tap turns the wheel to the tapped row.
                    settle(Math.round(position) + Math.round((event.getY() - centerY()) / rowHeight()));
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(Math.round(position));
                return true;
            default:
                return false;
        }
    }

    /** Lines up on the row; its value becomes the selected one. */
    private void settle(int row) {
        position = Math.max(0, Math.min(count() - 1, row));
        int old = value;
        value = min + (int) position;
        invalidate();
        if (value != old && listener != null) {
            listener.onValueChange(this, old, value);
        }
    }
}
