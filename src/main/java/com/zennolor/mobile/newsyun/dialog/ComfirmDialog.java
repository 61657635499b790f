/*
 * Generic confirm/cancel dialog whose message is supplied at show time. A position passed to
 * show(String, int) is kept and handed back to the MyItemClickListener when Confirm is tapped, so
 * one dialog can serve any row of a list. Both buttons dismiss.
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
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;

public class ComfirmDialog extends Dialog {

    private Activity activity;

    private ViewGroup contentView;

    private TextView tv_cancel,tv_confirm,content;

    private MyItemClickListener listener;

    /**
     * Starts at 0 and is changed only by show(String, int), so show(String) reuses the position
     * from the previous call.
     */
    private int position;

    public ComfirmDialog(@NonNull Activity context) {
        this(context, R.style.CommonDialog);
    }

    public ComfirmDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        activity = context;
        initDialogStyle();
    }

    private void initDialogStyle(){
        setContentView(createDialogView(R.layout.dialog_comfirm));
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        content = contentView.findViewById(R.id.content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and the dialog is dismissed even when no
                // listener is set.
                if(listener!=null){
                    listener.OnMyClick(v,position);
                }
                dismiss();
            }
        });
    }

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }

    public void setOnComfirmClickListener(MyItemClickListener listener){
        this.listener = listener;
    }

    public void show(String message){
        content.setText(message);
        super.show();
    }

    /**
     * Example: show("Delete?", 3) stores 3, and a later Confirm calls OnMyClick(v, 3).
     */
    public void show(String message,int position){
        this.position = position;
        show(message);
    }

    /**
     * Changes only the Confirm label; the Cancel text is never set in code.
     */
    public void setComfirmText(String message){
        tv_confirm.setText(message);
    }
}
