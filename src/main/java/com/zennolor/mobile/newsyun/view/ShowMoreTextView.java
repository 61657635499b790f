/*
 * A LinearLayout holding a text and a toggle that expands or folds that text, with the toggle
 * shown only when the text runs past three lines. Only the AttributeSet constructor inflates the
 * layout and wires the toggle. setContent sets the text and requests a new layout, and onLayout
 * then decides whether the toggle is visible.
 */
package com.zennolor.mobile.newsyun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

/**
 * 在列表中根据行数判断是否显示全文收起文字
 */

public class ShowMoreTextView extends LinearLayout {

    public TextView textView;
    public TextView button;
    /**
     * Toggle state: 0 before any click, 2 expanded, 1 folded back to three lines; from both 0 and
     * 1 the next click expands the text.
     */
    public int hideOrShow = 0;

    public ShowMoreTextView(Context context) {
        super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.collapsible_textview, this);
        textView = (TextView) findViewById(R.id.desc_tv);
        button = (TextView) findViewById(R.id.desc_op_tv);
        button.setText("全文");
        hideOrShow();
    }


    public void setContent(String text) {
        textView.setText(text);
        requestLayout();
    }

    public void hideOrShow() {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideOrShow == 0) {
                    button.setText("收起");
                    textView.setMaxLines(100);//大于默认值就行
                    hideOrShow = 2;
                } else if (hideOrShow == 2) {
                    button.setText("全文");
                    textView.setMaxLines(3);//默认显示行数
                    hideOrShow = 1;
                } else if (hideOrShow == 1) {
                    button.setText("收起");
                    textView.setMaxLines(100);//大于默认值就行
                    hideOrShow = 2;
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int maxLine = 3;
        // For example, text that wraps to five lines shows the toggle and text that fits in three
        // hides it; this check runs on every layout pass.
        int line = textView.getLineCount();
        if (line <= maxLine) {
            // 如果行数在要显示的行数之内，则隐藏全文开关
            button.setVisibility(GONE);
        } else {
            // 如果行数超过要显示的行数，则显示全文开关
            button.setVisibility(VISIBLE);
        }

    }


}
