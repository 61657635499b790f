/*
 * Turns each row's target text into upper-case, toneless pinyin with pinyin4j and takes its first
 * letter, or "#", as the row's tag. It then sorts the rows unless told they are already sorted,
 * and draws the letters in a vertical bar. Touching or sliding on the bar picks the letter under
 * the finger and shows it in the hint view. It also scrolls the LinearLayoutManager to the first
 * row with that tag, shifted by the header count. The bar shows A–Z and #, or only the tags
 * present when real index is on.
 */
package com.zennolor.mobile.newsyun.view.indexBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennolor.mobile.newsyun.R;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Side bar of index letters for a list of BaseIndexPinyinBean rows. Given the rows, it works out
 * each row's pinyin and letter (and sorts them unless they are already sorted); touching a letter
 * shows it in the hint view and scrolls the list to the first row under it.
 */
public class IndexBar extends View {

    private static final List<String> ALL_LETTERS = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fixed list is shared and never changed; the real-index path builds a new list instead.
     */
    private List<String> mIndexDatas = ALL_LETTERS;
    // Only the letters that rows have, instead of A–Z and #.
    private boolean isNeedRealIndex;
    private boolean isSourceDatasAlreadySorted;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;
    // Rows the list shows before the source rows.
    private int mHeaderViewCount;
    private TextView mPressedShowTextView;
    private Drawable mPressedBackground;
    private Drawable mNormalBackground;

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        mPaint.setTextSize(a.getDimension(R.styleable.IndexBar_indexBarTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        a.recycle();
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_gray_a4_a4));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * Recomputes the letters at once, so it works before or after setmSourceDatas.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceDatasAlreadySorted(boolean alreadySorted) {
        isSourceDatasAlreadySorted = alreadySorted;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * Sets the rows up (pinyin, letter, order – the list is sorted in place) and shows their letters.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        // Rows kept out of pinyin keep whatever tag they had, possibly none; initIndexDatas skips
        // null tags.
        for (BaseIndexPinyinBean bean : sourceDatas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget(), format);
                bean.setBaseIndexPinyin(pinyin);
                // Empty pinyin, or a first character outside A–Z such as a digit, gives "#": "3D"
                // gets tag "#", while "Bob" gets pinyin "BOB" and tag "B".
                char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            }
        }
        if (!isSourceDatasAlreadySorted) {
            // Collections.sort is stable, so rows that compare equal keep their order; the
            // caller's list itself is reordered.
            Collections.sort(sourceDatas, (a, b) -> {
                // Rows kept out of pinyin stay first, in their order; "#" rows come last.
                if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                    // false sorts before true, so a non-pinyin row goes first; two non-pinyin rows
                    // compare equal and keep their order.
                    return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
                }
                boolean aOther = "#".equals(a.getSuspensionTag());
                boolean bOther = "#".equals(b.getSuspensionTag());
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                // Within the letters, order follows the whole pinyin string, e.g. "BAI" before
                // "BEN".
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            });
        }
        initIndexDatas();
        return this;
    }

    /**
     * Shown while the bar is pressed; the background in place at ACTION_DOWN comes back on
     * release.
     */
    public void setPressedBackground(Drawable pressedBackground) {
        mPressedBackground = pressedBackground;
    }

    private static String toPinyin(String text, HanyuPinyinOutputFormat format) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            // Each character is converted alone: one with several readings takes the first, and
            // one with no pinyin, such as Latin letters, digits or punctuation, is added
            // upper-cased.
            for (char c : text.trim().toCharArray()) {
                String[] pinyins = null;
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // pinyins stays null here, so the character is added as itself, upper-cased.
                    e.printStackTrace();
                }
                sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0] : String.valueOf(Character.toUpperCase(c)));
            }
        }
        return sb.toString();
    }

    private void initIndexDatas() {
        if (isNeedRealIndex) {
            // Tags in row order without repeats, so after the sort the bar lists them
            // alphabetically with # last.
            List<String> letters = new ArrayList<>();
            if (mSourceDatas != null) {
                for (BaseIndexPinyinBean bean : mSourceDatas) {
                    String tag = bean.getSuspensionTag();
                    if (tag != null && !letters.contains(tag)) {
                        letters.add(tag);
                    }
                }
            }
            mIndexDatas = letters;
        } else {
            mIndexDatas = ALL_LETTERS;
        }
        // The letter count changes the wanted size, so a new measure is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String letter : mIndexDatas) {
            textWidth = Math.max(textWidth, mPaint.measureText(letter));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Width is twice the widest letter; height allows 1.4 text lines per letter, e.g. 16px
        // lines and 27 letters give ceil(604.8) = 605 plus padding.
        int wanted = (int) Math.ceil(textWidth) * 2 + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil((fm.descent - fm.ascent) * 1.4f * mIndexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float getGapHeight() {
        // Each letter gets an equal share of the height inside the padding; with no letters this
        // is 0, and touches then do nothing.
        return mIndexDatas.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getGapHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Subtracting the mean of ascent and descent puts the text's middle on the slot's
            // centre.
            float centerY = getPaddingTop() + gap * i + gap / 2;
            canvas.drawText(mIndexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Remembered so that release can put it back.
                mNormalBackground = getBackground();
                setBackground(mPressedBackground);
                // fall through: the touched letter counts at once
            case MotionEvent.ACTION_MOVE:
                float gap = getGapHeight();
                if (gap > 0) {
                    // Example: top padding 10, gap 20 and finger at y 55 give (55-10)/20 = 2.25,
                    // so index 2, "C" in the full list; touches above or below the bar clamp to
                    // the first or last letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / gap);
                    index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                    onIndexPressed(mIndexDatas.get(index));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackground(mNormalBackground);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Always consumes the touch, so the bar keeps receiving the moves and the release.
        return true;
    }

    private void onIndexPressed(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            // Finds the first row with that letter; a letter with no rows, possible in the full
            // list, leaves the list where it is. Adding the header count turns the data index into
            // a list position, and offset 0 puts the row at the top.
            for (int i = 0; i < mSourceDatas.size(); i++) {
                if (letter.equals(mSourceDatas.get(i).getSuspensionTag())) {
                    mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                    break;
                }
            }
        }
    }
}
