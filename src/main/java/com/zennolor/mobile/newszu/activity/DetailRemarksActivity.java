/*
 * Lets the user edit one remark and hands it back to the screen that started this one. The
 * caller's "checkDes" extra prefills the field, and its "type" extra (1 or 2) picks the hint,
 * while a counter follows the text length as it changes. Save returns RESULT_OK with the edited
 * text under the same key. Leaving through the back arrow or system back sets no result, and asks
 * for confirmation first whenever the field holds text.
 */
package com.zennolor.mobile.newszu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

public class DetailRemarksActivity extends BaseActivity{
    private ImageView back;
    private EditText et_remarks;
    private TextView tv_words;
    private String checkDes;
    private TextView tv_save;
    private Dialog dialog;
    /**
     * Comes from the "type" extra and is 0 when the extra is absent, which leaves the layout's own
     * hint in place.
     */
    private int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_remarks);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        // Runs before setText below so the text watcher is already attached; prefilling "abc" then
        // sets the counter to "3".
        initView();
        Intent intent = getIntent();
        checkDes = intent.getStringExtra("checkDes");
        et_remarks.setText(checkDes);
        type = intent.getIntExtra("type", 0);
        if(type == 1){
            et_remarks.setHint("审核备注...");
        }
        if(type == 2){
            et_remarks.setHint("签发备注...");
        }
    }

    private void initView() {
        et_remarks = findViewById(R.id.et_remarks);
        tv_save = findViewById(R.id.tv_save);
        back = findViewById(R.id.back);
        tv_words = findViewById(R.id.tv_words);
        tv_save.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reads the field at tap time, so the result carries exactly what is shown, empty
                // text included.
                checkDes = et_remarks.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("checkDes",checkDes);
                // The edited text goes back under the same "checkDes" key the caller used to pass
                // in the starting text.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, not just the changed part, so the counter always
                // shows the full length.
                tv_words.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Only a non-empty field asks for confirmation, and an empty one closes at once.
                // Neither path sets a result, so the caller receives the default cancelled result.
                if (!StringUtils.isEmpty(et_remarks.getText().toString())) {
                    showBackDialog("是否返回");
                }
                else {
                    finish();
                }
            }
        });
    }

    // 返回的弹窗
    private void showBackDialog(String content) {
        // A new dialog is built on every call and kept in the field so both button handlers can
        // close it.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        ((TextView)view.findViewById(R.id.tv_title)).setText(content);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
                // Confirming closes the screen without a result, so the edited remark is dropped.
                DetailRemarksActivity.this.finish();
            }
        });
        //去除dialog窗口上方的标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        // 设置显示动画
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);
        // 设置显示位置
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /*
     * 关闭弹窗
     * */
    private void closeDialog(Dialog dialog) {
        // Does nothing for a null dialog or one that is no longer showing.
        if (null!=dialog&&dialog.isShowing()){
            dialog.cancel();
            dialog.dismiss();}
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the back arrow but with a different prompt. super.onBackPressed
        // is not called, so the screen closes only through finish here or through the dialog.
        if (!StringUtils.isEmpty(et_remarks.getText().toString())) {
            showBackDialog("是否退出编辑？");
        }
        else {
            finish();
        }
    }
}
