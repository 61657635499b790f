/*
 * Draws a vertical column of section strings, each centred in an equal slice of the view's height,
 * and turns a touch's y position into a section index. While the finger is down or moving, the
 * touched string goes into an optional float TextView and the index goes to an optional listener.
 * Any other action hides the float view. setSections swaps the whole list and requests a redraw.
 */
package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of section letters beside a list. Touching a letter shows it in the float view and reports
 * its index; the float view hides when the finger lifts.
 */
public class EasySidebar extends View {

    public interface OnClickSectionListener {
        void onClickSection(int sectionIndex);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mSections = new ArrayList<>();
    private OnClickSectionListener mListener;
    private TextView mFloatView;

    public EasySidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The 12sp text size is converted to pixels with this device's display metrics.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setFloatView(TextView floatView) {
        mFloatView = floatView;
    }

    public void setOnClickSectionListener(OnClickSectionListener listener) {
        mListener = listener;
    }

    public void setSections(List<String> sections) {
        // The list is kept as given, not copied.
        mSections = sections;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSections.isEmpty()) {
            return;
        }
        // Each section gets an equal slice of the height. For example, a height of 260 with 26
        // sections gives slot 10, so section 0 is centred at y 5.
        float slot = (float) getHeight() / mSections.size();
        for (int i = 0; i < mSections.size(); i++) {
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs sit centred on the slice's middle.
            float y = slot * i + slot / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(mSections.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSections.isEmpty()) {
            // With no sections, returning false lets the touch pass on instead of being consumed.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y 125 in a height of 260 with 26 sections gives 12.5, which
                // truncates to 12. The clamp on the next line keeps drags above or below the view
                // on the first or last section.
                int index = (int) (event.getY() / getHeight() * mSections.size());
                index = Math.max(0, Math.min(mSections.size() - 1, index));
                if (mFloatView != null) {
                    mFloatView.setText(mSections.get(index));
                    mFloatView.setVisibility(VISIBLE);
                }
                if (mListener != null) {
                    mListener.onClickSection(index);
                }
                return true;
            // UP, CANCEL and every other action land here. Returning true keeps the gesture coming
            // to this view.
            default:
                if (mFloatView != null) {
                    mFloatView.setVisibility(GONE);
                }
                return true;
        }
    }
}
