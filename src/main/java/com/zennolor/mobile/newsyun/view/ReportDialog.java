/*
 * Builds and shows a report dialog with a text box and cancel and submit buttons, centered and
 * with a window animation. Its views are kept in static fields, so the getters return those of the
 * dialog built most recently, and null before the first call to initReportDialog. Only cancel gets
 * a listener here; the caller attaches the submit action through getBtnSubmitDialogReportLayout
 * and reads the text through getEtDialogReportLayout.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;

public class ReportDialog implements View.OnClickListener {
    private static final String TAG = ReportDialog.class.getSimpleName();
    private static EditText mEtDialogReportLayout;
    private static Button mBtnCancelDialogReportLayout;
    private static Button mBtnSubmitDialogReportLayout;

    public ReportDialog() {
    }

    public static Dialog initReportDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report_layout, null);
        mEtDialogReportLayout = (EditText) view.findViewById(R.id.dialog_report_layout_et);
        mBtnCancelDialogReportLayout = (Button) view.findViewById(R.id.dialog_report_layout_cancel_btn);
        mBtnSubmitDialogReportLayout = (Button) view.findViewById(R.id.dialog_report_layout_submit_btn);
        // Bounds what can be typed into the report text box, using a filter built with the limit
        // 300.
        CustomLengthFilter mCustomLengthFilter = new CustomLengthFilter(300);
        mBtnCancelDialogReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mEtDialogReportLayout.setFilters(new InputFilter[]{mCustomLengthFilter});
        // The title feature has to be dropped before setContentView, because Android rejects
        // requestWindowFeature once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //底部设置
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // This later call overrides the BOTTOM gravity set above, so the dialog ends up centered,
        // full width and as tall as its content.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
    }

    public static EditText getEtDialogReportLayout() {
        return mEtDialogReportLayout;
    }


    public static Button getBtnCancelDialogReportLayout() {
        return mBtnCancelDialogReportLayout;
    }

    public static Button getBtnSubmitDialogReportLayout() {
        return mBtnSubmitDialogReportLayout;
    }

}
