// Stand-in for the IndicatorSeekBar library's view (not served): a seek bar from 0 to 100 with tick marks, which a
// touch moves to the nearest tick.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ticks (at least two) split 0..100 evenly, ends included. A tick at or below the progress is
 * "swept" and is drawn in the selected state of the tick colour list.
 */
public class IndicatorSeekBar extends View {

    /**
     * The range is fixed at 0..100 in this stub, while the real IndicatorSeekBar takes its min and
     * max from attributes and from setMin and setMax.
     */
    private static final float MAX = 100;
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] NONE = {};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    private float progress;
    private final int ticksCount;
    private ColorStateList tickMarksColor;
    private int backgroundTrackColor, progressTrackColor;
    private Drawable thumbDrawable;

    private OnSeekChangeListener listener;

    /**
     * Only this three-argument constructor is declared here; the real view also has constructors
     * taking just a Context, and a Context with an AttributeSet.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar, defStyleAttr, 0);
        thumbDrawable = a.getDrawable(R.styleable.IndicatorSeekBar_isbThumbDrawable);
        tickMarksColor = a.getColorStateList(R.styleable.IndicatorSeekBar_isbTickMarksColor);
        if (tickMarksColor == null) {
            tickMarksColor = ColorStateList.valueOf(0xFFBBBBBB);
        }
        ticksCount = a.getInt(R.styleable.IndicatorSeekBar_isbTicksCount, 0);
        backgroundTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isbTrackBackgroundColor, 0xFFDDDDDD);
        progressTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isbTrackProgressColor, 0xFF2196F3);
        a.recycle();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the progress, kept within 0..100; a change is reported as not from the user. */
    public void setProgress(float progress) {
        change(progress, false);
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
        value = Math.max(0, Math.min(MAX, value));
        if (value != progress) {
            progress = value;
            if (listener != null) {
                listener.onSeeking(new SeekParams(Math.round(progress), fromUser));
            }
        }
        invalidate();
    }

    /** The thumb (14dp) is the tallest part, and half of it is kept free at each end of the track. */
    private float thumbSize() {
        return 14 * dp;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbSize() / 2;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbSize() / 2;
    }

    private float xOf(float value) {
        return trackStart() + value / MAX * (trackEnd() - trackStart());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float height = getPaddingTop() + thumbSize() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) (200 * dp), widthMeasureSpec),
                resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + thumbSize() / 2;
        float x = xOf(progress);
        paint.setStrokeWidth(2 * dp);
        paint.setColor(backgroundTrackColor);
        canvas.drawLine(trackStart(), y, trackEnd(), y, paint);
        paint.setColor(progressTrackColor);
        canvas.drawLine(trackStart(), y, x, y, paint);

        for (int i = 0; ticksCount >= 2 && i < ticksCount; i++) {
            float value = i * MAX / (ticksCount - 1);
            int[] state = value <= progress ? SELECTED : NONE;
            paint.setColor(tickMarksColor.getColorForState(state, tickMarksColor.getDefaultColor()));
            canvas.drawCircle(xOf(value), y, 5 * dp, paint);
        }

        float half = thumbSize() / 2;
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
            thumbDrawable.draw(canvas);
        } else {
            paint.setColor(progressTrackColor);
            canvas.drawCircle(x, y, half, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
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
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    /** Moves the thumb under the finger, onto the nearest tick. */
    private void seekTo(float x) {
        float value = Math.max(0, Math.min(1, (x - trackStart()) / (trackEnd() - trackStart()))) * MAX;
        if (ticksCount >= 2) {
            float step = MAX / (ticksCount - 1);
            value = Math.round(value / step) * step;
        }
        change(Math.round(value), true);
    }
}
