/*
 * Shows a full-width bottom sheet with report and shield actions for one piece of content. Callers
 * pass the content id and the list position through show(String, int), which stores them before
 * the sheet appears, and the plain show() is overridden to do nothing. In onCreate the window is
 * widened to the screen width and pinned to the bottom. Report closes this sheet and opens
 * DynamicReportDialog with the same id. Shield hands both values to the registered
 * DialogClickListener.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

/**
 *点击更多弹出，功能：举报、屏蔽
 */
public class DynamicMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to read display metrics in initValues and to open the report dialog.
     */
    private Context context;

    //弹出布局中对象（控件）声明
    private TextView rl_dialog_dy_back;
    private LinearLayout ll_report;
    private LinearLayout ll_shield;

    //固定的要传递数据
    private String contentId;

    //传递数据，屏蔽信息需要
    private int position;

    private DialogClickListener confirmListener;

    /**
     * Only this constructor runs init, which makes the sheet cancelable by the back key and by
     * touches outside it.
     */
    public DynamicMoreDialog(Context context) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        init();
    }

    public DynamicMoreDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Stores the values before showing so onClick can read them when a button is tapped; each call
     * replaces the values from the previous show.
     */
    public void show(String contentId, int position) {
        this.contentId = contentId;
        this.position = position;
        super.show();
    }

    /**
     * Left empty, so a plain show() call displays nothing; the sheet appears only through
     * show(String, int).
     */
    @Override
    public void show() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_more);
        initViews();
        initValues();
    }

    private void initValues() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        //修改dialog宽度，始终全屏宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: on a 1080-pixel-wide screen the window becomes 1080 pixels wide, whatever width
        // the theme sets.
        params.width = metrics.widthPixels;

        params.gravity = Gravity.BOTTOM;//设置对话框位置
        win.setAttributes(params);
    }

    private void initViews() {
        rl_dialog_dy_back = findViewById(R.id.rl_dialog_dy_back);
        rl_dialog_dy_back.setOnClickListener(this);

        ll_report = findViewById(R.id.ll_report);
        ll_report.setOnClickListener(this);
        ll_shield = findViewById(R.id.ll_shield);
        ll_shield.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog_dy_back:
                dismiss();
                break;

            case R.id.ll_report:
                this.dismiss();
                DynamicReportDialog.showReportDialog(context, contentId);
                break;

            case R.id.ll_shield:
                // If no listener is registered, tapping shield does nothing and the sheet stays
                // open.
                if (null != confirmListener) {
                    //有两个参数contentId,position;
                    confirmListener.onDialogClick(contentId,position);
                    //点击屏蔽后，执行后再返回
                    dismiss();
                }
                break;
        }
    }

    /**
     * Receives the content id and position that were passed to show(String, int).
     */
    public interface DialogClickListener {
        void onDialogClick(String contentId, int position);
    }

    public void setOnConfirmClickListener(DialogClickListener listener) {
        confirmListener = listener;
    }
}
