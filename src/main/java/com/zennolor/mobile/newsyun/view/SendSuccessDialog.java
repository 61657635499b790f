/*
 * Shows a fixed confirmation layout in a Dialog, using the MyCommonDialog style by default. The
 * content is set in the constructor, so the dialog is ready to show as soon as it is created, and
 * contentView keeps the inflated root.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zennolor.mobile.newsyun.R;

public class SendSuccessDialog extends Dialog {
    private ViewGroup contentView;
    private Context context;

    public SendSuccessDialog(Context context) {
        this(context, R.style.MyCommonDialog);
    }

    public SendSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_sendsuccess));
    }

    private ViewGroup createDialogView(int layoutResID) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);
        return contentView;
    }

}
