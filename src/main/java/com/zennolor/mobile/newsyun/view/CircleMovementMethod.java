/*
 * Handles touches on text with clickable spans. On press it finds the span under the finger,
 * shades and selects it. On release it clicks that span only if the finger is still over the same
 * one. The pressed span and its shade live in fields from ACTION_DOWN until ACTION_UP or
 * ACTION_CANCEL, so one instance follows one gesture at a time.
 */
package com.zennolor.mobile.newsyun.view;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Taps on the clickable spans of a text (names, links): the pressed span is shaded and clicked on
 * release. A touch outside every span is passed to the text view (isPassToTv), which then handles
 * it as a tap on the whole row.
 */
public class CircleMovementMethod extends BaseMovementMethod {

    private final int clickableSpanBgColor;
    /**
     * Background given to the whole text view when a press misses every span. The one-argument
     * constructor makes it transparent.
     */
    private final int textViewBgColor;
    /**
     * Kept from press to release, so the shade can be removed and the click checked against the
     * span under the finger.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBg;
    /**
     * Starts true, so before any touch no span counts as hit.
     */
    private boolean isPassToTv = true;

    public CircleMovementMethod(int clickableSpanBgColor) {
        this(clickableSpanBgColor, Color.TRANSPARENT);
    }

    public CircleMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    /** True when the last touch hit no span. */
    public boolean isPassToTv() {
        return isPassToTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            isPassToTv = pressedSpan == null;
            if (pressedSpan != null) {
                pressedBg = new BackgroundColorSpan(clickableSpanBgColor);
                // The shade covers exactly the pressed span's range.
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else {
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Saved before clearPressed resets the field. A release off the span, or on a
            // different span, removes the shade without clicking.
            ClickableSpan span = pressedSpan;
            clearPressed(buffer);
            if (span != null && span == spanAt(widget, buffer, event)) {
                span.onClick(widget);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed(buffer);
        }
        // isPassToTv is set only on press, so it keeps that value through release. The event is
        // consumed when a span was hit. Otherwise the result is whatever the base method returns.
        return !isPassToTv || super.onTouchEvent(widget, buffer, event);
    }

    private void clearPressed(Spannable buffer) {
        if (pressedBg != null) {
            buffer.removeSpan(pressedBg);
            pressedBg = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
    }

    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch point to text coordinates by removing padding and adding scroll. For
        // example, a tap at x=50 with 16 px of left padding and no scroll gives x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // When spans overlap at the offset, the first one returned is used.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
