/*
 * Bottom-sheet dialog with three option rows and a cancel row. Each option passes a fixed code
 * string to an OnPersonListener and then closes. Cancel closes without calling the listener.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnPersonListener;

public class SexDialog extends Dialog {


    private Activity mContext;
    private OnPersonListener mListener;

    public SexDialog(Activity context, OnPersonListener mListener) {
        this(context, R.style.CommonDialog,mListener);
    }

    public SexDialog(Activity context, int themeResId, OnPersonListener mListener) {
        super(context, themeResId);
        mContext = context;
        this.mListener = mListener;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.pop_sex));
        // The window is anchored to the bottom and widened to the display width in pixels, so the
        // sheet spans the screen from edge to edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.DialogAnimationFade);
        // The width is taken from the display metrics once, at construction.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        TextView tv_male = contentView.findViewById(R.id.tv_male);
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives "1", "2" or "3" depending on the row, before the dialog
                // dismisses. mListener is called without a null check, so it must be given.
                mListener.onClick("1");
                dismiss();
            }
        });

        TextView tv_female = contentView.findViewById(R.id.tv_female);
        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick("2");
                dismiss();
            }
        });
        TextView tv_secrecy = contentView.findViewById(R.id.tv_secrecy);
        tv_secrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick("3");
                dismiss();
            }
        });

        // Cancel closes without notifying the listener, so the caller receives no value.
        LinearLayout ll_cannel = contentView.findViewById(R.id.ll_cannel);
        ll_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private ViewGroup contentView;
    /**
     * Inflates without a parent and stores the root in contentView. It runs first in
     * initDialogStyle because the row lookups read that field.
     */
    private ViewGroup createDialogView(int layoutResID) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);
        return contentView;
    }
}
