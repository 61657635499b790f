/*
 * Password-recovery entry screen that reads one field holding either a phone number or an email
 * address and checks it locally against two patterns. It then asks RequestCenter.isEmailExist
 * whether the account exists and, if it does, opens ResetMailActivity or ResetPhoneActivity with
 * the text under the extra strEmailOrPhone. When that next screen returns result code 10007, the
 * result and its data are passed on and this screen closes too.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.CnsCommonUtil;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.entity.Status;
import com.zennolor.mobile.newsyun.http.RequestCenter;

public class ForgetPasswordActivity extends NewsyunBaseActivity implements View.OnClickListener {

    private Button btnNext;
    private EditText etEmailOrPhone;
    private LinearLayout ll_ac_login;
    private TextView title;

    /**
     * Kept in a field because the request callback reads it after processNext returns; a second
     * tap before the reply arrives overwrites it.
     */
    private String strEmailOrPhone;

    // 正则
    private String phone_pattern = "^[0-9]*$";
    /**
     * phone_pattern accepts digits only and would also accept an empty string, which processNext
     * rules out first; email_pattern needs an @, so no input can match both and the branch in
     * onSuccess is never ambiguous.
     */
    private String email_pattern = "^[a-zA-Z0-9]+([._\\-]*[a-zA-Z0-9])*@([a-zA-Z0-9]([-a-zA-Z0-9]*[a-zA-Z0-9])?.){1,63}[a-zA-Z0-9]+$";

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_reset_password_layout;
    }

    @Override
    protected void initView() {
        setStatusBar(true);

        btnNext = (Button) findViewById(R.id.btn_next);
        etEmailOrPhone = (EditText) findViewById(R.id.et_email_or_phone);
        CnsCommonUtil.setEditTextInhibitInputSpace(etEmailOrPhone);
        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        title = (TextView) findViewById(R.id.title);
        title.setText("忘记密码");
    }

    @Override
    protected void setListenerEvent() {
        btnNext.setOnClickListener(this);
        ll_ac_login.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void processBaseData() {

    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.btn_next) {
            processNext();

        } else if (i == R.id.ll_ac_login) {
            finish();
        }
    }

    /**
     * 跳下步
     */
    private void processNext() {
        // Trimmed before checking, so leading or trailing spaces never count against the patterns.
        strEmailOrPhone = etEmailOrPhone.getText().toString().trim();

        if (TextUtils.isEmpty(strEmailOrPhone)) {
            showToast("您输入的邮箱号或手机号为空!");
            return;
        }

        if (!strEmailOrPhone.matches(phone_pattern) && !strEmailOrPhone.matches(email_pattern)) {
            showToast("您输入的邮箱号或手机号不对!");
            return;
        }

        RequestCenter.isEmailExist(this, strEmailOrPhone, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                Status status = (Status) responseObj;

                if (status.isSuccess()) {
                    if (strEmailOrPhone.matches(email_pattern)) {
                        Intent intent = new Intent();
                        intent.setClass(ForgetPasswordActivity.this, ResetMailActivity.class);
                        intent.putExtra("strEmailOrPhone", strEmailOrPhone);
                        startActivityForResult(intent, 1000);//requestCode==1000
                    } else if (strEmailOrPhone.matches(phone_pattern)) {
                        Intent intent = new Intent();
                        intent.setClass(ForgetPasswordActivity.this, ResetPhoneActivity.class);
                        intent.putExtra("strEmailOrPhone", strEmailOrPhone);
                        startActivityForResult(intent, 1000);//requestCode==1000
                    }

                    return;
                }

                // On a failed status a toast appears only if the server sent a non-empty message;
                // otherwise the tap has no visible effect.
                if (!TextUtils.isEmpty(status.getMsg())) {
                    showToast(status.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("网络异常，请稍后重试!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child activity returning 10007 triggers this.
        if (resultCode == 10007) {// 把下一页的结果传回上一页
            setResult(10007, data);
            finish();
        }
    }
}
