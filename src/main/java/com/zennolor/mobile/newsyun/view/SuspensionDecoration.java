/*
 * Draws letter headers for a RecyclerView of BaseIndexPinyinBean rows. getItemOffsets leaves a
 * title-high gap above each row that starts a new tag, and onDraw paints that tag's bar into the
 * gap. onDrawOver paints the first visible row's tag pinned at the list's top and shifts it up as
 * the next tag arrives. Every step maps list positions to data rows through getBean, so the header
 * count and the data list must match what the adapter shows.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.view.indexBar.BaseIndexPinyinBean;

import java.util.List;

/**
 * Letter headers of an indexed list: a title bar (the row's suspension tag) above the first row of
 * each letter, and the current letter's title stuck to the top of the list, pushed up by the next.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference, not copied, so rows added to or reordered in this list are read on the
     * next layout and draw.
     */
    private List<? extends BaseIndexPinyinBean> mDatas;
    /**
     * One paint serves both background and text; drawTitle sets its colour before each use.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by drawTitle for each text measurement instead of a new rect per draw.
     */
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mTitlePaddingLeft;
    private int mColorTitleBg = Color.LTGRAY;
    private int mColorTitleFont = Color.DKGRAY;
    // Rows the list shows before the data rows.
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        // Title bar height is 30dp, e.g. 90px at density 3; the text is 16sp and the left inset
        // 16dp.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mTitlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    /**
     * Setters return this for chaining; a list set here only takes effect on the RecyclerView's
     * next layout and draw.
     */
    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        mDatas = datas;
        return this;
    }

    /**
     * Must match the adapter's leading non-data rows, or every title lands that many rows off.
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        mColorTitleBg = color;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int color) {
        mColorTitleFont = color;
        return this;
    }

    /** The data row at a list position, or null for header and other rows. */
    private BaseIndexPinyinBean getBean(int position) {
        // Example: with 1 header, list position 0 is the header (index -1, null) and position 1 is
        // data row 0; positions past the data, such as footers, also give null.
        int index = position - mHeaderViewCount;
        return mDatas == null || index < 0 || index >= mDatas.size() ? null : mDatas.get(index);
    }

    /** Whether the row at the position starts a letter, so has a title above it. */
    private boolean hasTitle(int position) {
        BaseIndexPinyinBean bean = getBean(position);
        // Rows opted out of headers, or with no tag yet because IndexBar has not set one, never
        // get a title.
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // The first data row's previous position is a header or -1, which gives null, so that row
        // always opens a title; otherwise a title appears only where the tag differs from the row
        // above, e.g. rows A, A, B get titles at the first A and at B.
        BaseIndexPinyinBean previous = getBean(position - 1);
        return previous == null || !bean.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Uses the view's layout position, the same kind onDraw reads, so reserved gaps and drawn
        // titles line up.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the top inset is set: a title row is pushed down by mTitleHeight, leaving the gap
        // that onDraw fills.
        outRect.set(0, hasTitle(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are walked, so titles are drawn just for rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (hasTitle(position)) {
                // The gap reserved by getItemOffsets sits right above the child's margin box, so
                // its bottom is the child's top minus its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, bottom, getBean(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The sticky title needs findFirstVisibleItemPosition, which LinearLayoutManager provides;
        // other layout managers get no sticky title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // NO_POSITION (-1) when nothing is shown; getBean then gives null and nothing is drawn.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        BaseIndexPinyinBean bean = getBean(position);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return;
        }
        // The child view is needed to know where the first row ends.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        // The sticky title sits at the list's top padding, not at 0.
        int top = parent.getPaddingTop();
        // save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        c.save();
        // The next letter's title pushes this one up as it reaches the top.
        BaseIndexPinyinBean next = getBean(position + 1);
        // Example: top 0, title 90px, first row's bottom at 60px and the next row tagged B: the
        // canvas moves up 30px, so the title spans -30 to 60 and its bottom meets the top of B's
        // title gap.
        if (next != null && !bean.getSuspensionTag().equals(next.getSuspensionTag())
                && child.getBottom() < top + mTitleHeight) {
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent, top, top + mTitleHeight, bean.getSuspensionTag());
        c.restore();
    }

    /**
     * Fills the bar between the list's side paddings, then writes the tag inset by
     * mTitlePaddingLeft; the baseline is the bar's middle plus half the text's bounds height, so
     * top 0, bottom 90 and text 30px high give baseline 60.
     */
    private void drawTitle(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, parent.getPaddingLeft() + mTitlePaddingLeft, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
