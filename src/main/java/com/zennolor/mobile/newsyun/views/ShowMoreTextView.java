/*
 * Shows text with a label that expands it to 100 lines or collapses it to 3. onLayout hides the
 * label whenever the text takes three lines or fewer. The hideOrShow field records the state: 0 at
 * the start, 2 when expanded, 1 when collapsed after expanding. States 0 and 1 behave the same on
 * a tap.
 */
package com.zennolor.mobile.newsyun.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class ShowMoreTextView extends LinearLayout{
    public TextView textView;
    public TextView button;
    public int hideOrShow = 0;

    /**
     * Inflates nothing, leaving textView and button null; only the two-argument constructor fills
     * them.
     */
    public ShowMoreTextView(Context context) {
      super(context);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =
          (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collapsible_textview, this);

        textView = (TextView)findViewById(R.id.desc_tv);

        button = (TextView)findViewById(R.id.desc_op_tv);
        button.setText("全文");
        hideOrShow();
    }
    public void setContent(String content){
        textView.setText(content);
        // Forces a new layout pass so onLayout rechecks the line count for the new text.
        requestLayout();
    }

    /**
     * Installs the tap listener once, from the constructor; each tap flips between 100 and 3 max
     * lines and swaps the label text.
     */
    public void hideOrShow(){
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(0==hideOrShow){
                    button.setText("收起");
                    textView.setMaxLines(100);
                    hideOrShow = 2;
                }else if(2==hideOrShow){
                    button.setText("全文");
                    textView.setMaxLines(3);
                    hideOrShow = 1;
                }else if(1==hideOrShow){
                    button.setText("收起");
                    textView.setMaxLines(100);
                    hideOrShow = 2;
                }
            }
        });
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // Runs after each layout, so the label tracks the current text; four or more lines show
        // it.
        if(textView.getLineCount()<=3){
            button.setVisibility(GONE);
        }else{
            button.setVisibility(VISIBLE);
        }
    }
}
