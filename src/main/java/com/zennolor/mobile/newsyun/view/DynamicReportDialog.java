/*
 * Presents a bottom sheet of four report-type checkboxes for one content item and submits the
 * chosen types through RequestCenter.upDynamicReport. Each checkbox change adds or removes its
 * code string in ser_up_report, so the set mirrors the boxes that are checked. Pressing the submit
 * text joins the set into a comma-separated string and sends it with the content id given at
 * construction. Success shows a toast and closes the sheet. showReportDialog is the entry point
 * that DynamicMoreDialog uses, and onCreate sizes the window to the full screen width at the
 * bottom.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zhl.channeltagview.util.ButtonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 *点击更多弹出，功能开头：举报、屏蔽用户
 * 点击举报（代码）提交举报类型
 */
public class DynamicReportDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context context;

    //弹出布局中对象（控件）声明
    private TextView rl_dialog_dy_back;
    private TextView tv_dynamic_report;
    private CheckBox cb_dy_report_eroticism;
    private CheckBox cb_dy_report_rumor;
    private CheckBox cb_dy_report_market;
    private CheckBox cb_dy_report_abuses;

    //把复选框选择的类型存在本地
    private Set<String> ser_up_report = new HashSet<>();
    //提交参数，动态举报类型集合，用传逗号来分开
    private String report = "";
    //提交举报时，需要动态id
    private String contentId;

    /**
     * Both other public constructors chain to this one, so init runs for them as well.
     */
    public DynamicReportDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * Sets neither context nor the cancel settings from init, so context stays null for dialogs
     * built this way.
     */
    protected DynamicReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DynamicReportDialog(Context context) {
        this(context, R.style.Theme_Dialog_From_Bottom);
    }

    /**
     * contentId is stored after the chained constructor returns and before any click can read it.
     */
    public DynamicReportDialog(Context context, String contentId) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        this.contentId = contentId;
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_report);
        initViews();
        initValues();
    }

    private void initValues() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        //修改dialog宽度，始终全屏宽度
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        params.gravity = Gravity.BOTTOM;//设置对话框位置
        win.setAttributes(params);
    }

    private void initViews() {
        rl_dialog_dy_back = findViewById(R.id.rl_dialog_dy_back);
        tv_dynamic_report = findViewById(R.id.tv_dynamic_report);
        rl_dialog_dy_back.setOnClickListener(this);
        tv_dynamic_report.setOnClickListener(this);

        cb_dy_report_eroticism = findViewById(R.id.cb_dy_report_eroticism);
        cb_dy_report_rumor = findViewById(R.id.cb_dy_report_rumor);
        cb_dy_report_market = findViewById(R.id.cb_dy_report_market);
        cb_dy_report_abuses = findViewById(R.id.cb_dy_report_abuses);

        cb_dy_report_eroticism.setOnCheckedChangeListener(this);
        cb_dy_report_rumor.setOnCheckedChangeListener(this);
        cb_dy_report_market.setOnCheckedChangeListener(this);
        cb_dy_report_abuses.setOnCheckedChangeListener(this);

    }

    /**
     * Builds and shows a dialog for the given id in one call, and returns it so the caller can
     * keep a reference.
     */
    public static DynamicReportDialog showReportDialog(Context context, String contentID) {
        DynamicReportDialog dynamicReportDialog = new DynamicReportDialog(context, contentID);
        dynamicReportDialog.show();
        return dynamicReportDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_dialog_dy_back:
                dismiss();
                break;

            case R.id.tv_dynamic_report:
                //防止重复点击提交
                if (ButtonUtils.isFastDoubleClick(v.getId(), 1500L))
                    return;
                // Reached only when ButtonUtils does not report a fast repeat tap on this id
                // within 1500 ms.
                upReport();

                break;
        }
    }

    /**
     * 提交举报
     */
    private void upReport() {
        // Copies the set into an array so the codes can be walked by index.
        int num = ser_up_report.size();
        String[] codes = new String[num];
        ser_up_report.toArray(codes);
        if (num > 0) {
            // Reset so that codes from an earlier failed attempt are not appended a second time.
            report = "";
            for (int i = 0; i < num; i++) {
                // Each code gets a leading comma; for checked codes 1 and 3 this builds ",1,3"
                // (the order may differ), and the substring below turns it into "1,3".
                report = report + "," + codes[i];
            }
            if (!TextUtils.isEmpty(report)) {
                // Drops only the leading comma that the loop adds.
                report = report.substring(1);
                //调取网络
                RequestCenter.upDynamicReport(contentId, report, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // On failure the dialog stays open with the selection kept, so the user can retry.
                        Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            // With nothing checked, no request is sent and the sheet stays open.
            Toast.makeText(context, "请选择举报类型", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Called whenever one of the four checkboxes changes; each box id maps to a fixed code string
     * from "1" to "4".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_dy_report_eroticism:
                if (isChecked) {
                    ser_up_report.add("1");
                } else {
                    // Removing a code that is not in the set leaves the set unchanged.
                    ser_up_report.remove("1");
                }
                break;

            case R.id.cb_dy_report_rumor:
                if (isChecked) {
                    ser_up_report.add("2");
                } else {
                    ser_up_report.remove("2");
                }
                break;

            case R.id.cb_dy_report_market:
                if (isChecked) {
                    ser_up_report.add("3");
                } else {
                    ser_up_report.remove("3");
                }
                break;

            case R.id.cb_dy_report_abuses:
                if (isChecked) {
                    ser_up_report.add("4");
                } else {
                    ser_up_report.remove("4");
                }
                break;
        }

    }

}
