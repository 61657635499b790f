/*
 * Wraps a text view and a toggle label so that long text is cut to showLines lines. The 全文 label
 * expands the text and the 收起 label folds it back. setText waits for the next pre-draw pass to
 * learn the real line count, then shows or hides the toggle and applies the stored expanded state.
 * The toggle flips the state by reading its own label and reports the new state to
 * ExpandStatusListener.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

/**
 * 可展开/收起的文本，超过指定行数时显示“全文”按钮
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Used when no showLines attribute is given, and by the code-only constructor.
     */
    public static final int DEFAULT_MAX_LINES = 3;
    /**
     * Line limit while collapsed; text with more lines than this gets the toggle.
     */
    private int showLines;
    /**
     * Kept across setText calls, so new text opens in the state that was last chosen or set.
     */
    private boolean isExpand;
    private TextView contentText;
    private TextView textPlus;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        showLines = DEFAULT_MAX_LINES;
        initView();

    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();

    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        textPlus = findViewById(R.id.textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label decides the direction: 全文 means the text is collapsed now, and any
                // other label means it is expanded.
                if ("全文".equals(textPlus.getText().toString().trim())) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    textPlus.setText("收起");
                    setExpand(true);

                } else {
                    contentText.setMaxLines(showLines);
                    textPlus.setText("全文");
                    setExpand(false);
                }
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand());
                }
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            // Falls back to 3 when the attribute is absent.
            showLines = obtainStyledAttributes.getInt(R.styleable.ExpandTextView_showLines, DEFAULT_MAX_LINES);

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it fails.
            obtainStyledAttributes.recycle();
        }

    }

    public void setText(CharSequence text) {

        // The line count is known only after layout, so the check waits until just before the next
        // draw.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the check runs a single time for each setText call.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example with showLines 3: text that wraps to 5 lines shows the toggle, and text
                // of 3 lines hides it.
                if (contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                // Returning true lets this frame draw.
                return true;
            }
        });
        contentText.setText(text);
        contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.text_third)));


    }

    /**
     * Only stores the flag; the line limit and the label change on the next setText call or toggle
     * tap.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }


}
