/*
 * Confirmation dialog for clearing the cache: Cancel dismisses it, and Confirm forwards the click
 * to a listener set with setOnClearClickListener.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zennolor.mobile.newsyun.R;

public class ClearCacshDialog extends Dialog {

    private Activity activity;

    private ViewGroup contentView;

    private TextView tv_cancel;

    private TextView tv_confirm;

    private View.OnClickListener listener;

    public ClearCacshDialog(@NonNull Activity context) {
        this(context, R.style.CommonDialog);
    }

    public ClearCacshDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
        initDialogStyle();
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.dialog_clearcacsh));
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss the dialog, so the click handler decides when to close it. The
        // listener is read at click time, so it may be set after construction; with no listener
        // the tap does nothing and the dialog stays open.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }

            }
        });
    }

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }

    /**
     * Replaces any earlier listener, and passing null turns Confirm into a no-op.
     */
    public void setOnClearClickListener(View.OnClickListener listener){
        this.listener = listener;
    }
}
