/*
 * Reserves a strip of mHeight above each row whose header differs from the row before it, and
 * paints the headers over the list after the rows are drawn. startsHeader builds the set of
 * positions that start a header from the adapter and caches it until invalidateHeaders is called.
 * Until then, offsets and headers follow the old positions. onDrawOver paints each visible group's
 * header in its reserved gap, then paints the first visible row's header at the top.
 */
package com.zennolor.mobile.newsyun.widget.stickyrecyclerview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws a header above the first row of each run of rows that share one, and keeps the header of the
 * top row stuck to the top of the list, pushed up by the next one.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final VehicleDetectionAdapter mAdapter;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private final int mPadding;
    /** Positions that start a header, worked out from the adapter on first use. */
    private Set<Integer> mStarts;

    public StickyRecyclerHeadersDecoration(VehicleDetectionAdapter adapter) {
        mAdapter = adapter;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // 28dp and 14dp are converted with the system's display metrics, not a context's.
        mHeight = (int) (28 * metrics.density);
        mPadding = (int) (14 * metrics.density);
        // scaledDensity makes the 14 act as sp, following the user's font scale.
        mPaint.setTextSize(14 * metrics.scaledDensity);
    }

    /** Forgets where the headers start, for when the rows change. */
    public void invalidateHeaders() {
        mStarts = null;
    }

    private boolean startsHeader(int position) {
        if (mStarts == null) {
            mStarts = new HashSet<>();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                // Only neighbouring rows are compared. For example, categories A, A, B, A give
                // starts {0, 2, 3}, so the second run of A gets its own header.
                if (i == 0 || !mAdapter.getHeader(i).equals(mAdapter.getHeader(i - 1))) {
                    mStarts.add(i);
                }
            }
        }
        return mStarts.contains(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a top offset is set, which pushes a group's first row down and leaves the gap its
        // header is drawn in.
        outRect.set(0, position != RecyclerView.NO_POSITION && startsHeader(position) ? mHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsHeader(position)) {
                // child.getTop() minus mHeight is the top of the gap that getItemOffsets reserved
                // above this row.
                drawHeader(c, parent, child.getTop() - mHeight, mAdapter.getHeader(position));
            }
        }
        if (parent.getChildCount() == 0) {
            return;
        }
        // The parent's first child is taken as the top row for the sticky header.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = 0;
        // If the next row starts a new group and the first row's bottom is above mHeight, the
        // sticky header is pushed up with it. For example, with mHeight 84 and the first row's
        // bottom at 50, top becomes -34. Otherwise it stays at 0.
        if (position + 1 < mAdapter.getItemCount() && startsHeader(position + 1) && first.getBottom() < mHeight) {
            top = first.getBottom() - mHeight;
        }
        // This is drawn last, so it covers any in-list header that has scrolled under the top.
        drawHeader(c, parent, top, mAdapter.getHeader(position));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String header) {
        // The color is set on every draw because one Paint serves both the background and the
        // text.
        mPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
        mPaint.setColor(Color.DKGRAY);
        // Subtracting half of ascent plus descent centres the text vertically in the strip, since
        // ascent is negative.
        c.drawText(header, parent.getPaddingLeft() + mPadding, top + mHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
