/*
 * Lets a user reset a password by email: the account field is prefilled from the launching intent,
 * a verification code is requested, and the new password is then submitted with that code. The
 * activity registers itself with the MailManager singleton in loadData and unregisters in
 * onDestroy. Through that registration it receives countdown and enable callbacks that restyle and
 * lock the send-code button. On a successful reset, the email and new password go back to the
 * caller as the activity result.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.MailManager;

public class ResetMailActivity extends BaseActivity implements View.OnClickListener,TimeListener {


    // 邮箱地址正则表达式
    private String email_pattern = "(?i)^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]([-a-z0-9]*[a-z0-9])?.){1,63}[a-z0-9]+$";
    // 密码格式
    private String password_pattern = "^[A-Z0-9a-z]+$";

    private EditText etEmailUserName;
    private EditText etEmailPassword;
    private EditText etEmailPasswordConfirm;
    private EditText etEmailSetCode;
    private Button btnSendEmailCode;
    private Button btnEmailResetPassword;
    /**
     * Must be checked before a reset request is sent.
     */
    private CheckBox cbEmailResetPage;
    private LinearLayout llUserRegistration;
    private TextView title;
    private LinearLayout ll_ac_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the registration layout; loadData relabels it and hides its registration-only
        // parts.
        setContentView(R.layout.email_register_layout);
        setStatusBar(true);
        initView();
        // Must run after initView, because it dereferences the views that initView assigns.
        loadData();
    }

    private void initView(){
        etEmailUserName = (EditText) findViewById(R.id.email_username);
        etEmailPassword = (EditText) findViewById(R.id.email_password);
        etEmailPasswordConfirm = (EditText) findViewById(R.id.email_password_confirm);
        etEmailSetCode = (EditText) findViewById(R.id.email_set_code);
        btnSendEmailCode = (Button) findViewById(R.id.email_get_code_btn);
        btnEmailResetPassword = (Button) findViewById(R.id.email_register_btn);
        llUserRegistration = (LinearLayout) findViewById(R.id.ll_user_registration);
        cbEmailResetPage = (CheckBox) findViewById(R.id.email_user_checkbox);
        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        title = (TextView) findViewById(R.id.title);
        title.setText("重置密码");
    }

    private void loadData(){
        btnSendEmailCode.setOnClickListener(this);
        btnEmailResetPassword.setOnClickListener(this);
        ll_ac_login.setOnClickListener(this);
        // Paired with stopMessage in onDestroy; without that call the singleton would keep calling
        // back into a finished activity.
        MailManager.getInstance().registerTimeListener(this);
        String emailOrPhone = getIntent().getStringExtra("strEmailOrPhone");
        // The extra is optional; when it is absent or empty, the field keeps its layout default.
        if (!TextUtils.isEmpty(emailOrPhone)) etEmailUserName.setText(emailOrPhone);
        etEmailPassword.setHint("请输入新密码");
        etEmailPasswordConfirm.setHint("再次确认密码");
        // INVISIBLE keeps the hidden block's space in the layout, so the remaining views stay
        // where the shared layout places them.
        llUserRegistration.setVisibility(View.INVISIBLE);
        btnEmailResetPassword.setText("完成");
    }

    @Override
    public void onClick(View v) {
        // A view ID that is not handled here, such as an unexpected click source, falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.email_get_code_btn:
                processSendCode();
                break;
            case R.id.email_register_btn:
                processEmailResetPassword();
                break;
            case R.id.ll_ac_login:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void processSendCode() {
        String username = etEmailUserName.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            showToast("您输入的邮箱为空!");
            return;
        }
        // Checks go from first to last, and only the first failure is shown as a toast.
        if (!username.matches(email_pattern)) {
            showToast("您输入的邮箱格式不正确!");
            return;
        }
        // Sending a code also requires the new password to be non-empty, letters and digits only,
        // and equal to the confirmation field.
        if (TextUtils.isEmpty(etEmailUserName.getText().toString().trim())) {
            showToast("邮箱号不能为空!");
        } else if (!etEmailUserName.getText().toString().trim().matches(email_pattern)) {
            showToast("邮箱格式不正确!");
        } else if (TextUtils.isEmpty(etEmailPassword.getText().toString().trim())) {
            showToast("您输入的密码为空!");
        } else if (!etEmailPassword.getText().toString().trim().matches(password_pattern)) {
            showToast("密码格式不正确!");
        } else if (TextUtils.isEmpty(etEmailPasswordConfirm.getText().toString().trim())) {
            showToast("您输入的重复密码为空!");
        } else if (!etEmailPassword.getText().toString().trim().equals(etEmailPasswordConfirm.getText().toString().trim())) {
            showToast("两次输入密码不一致!");
        } else {
            // Called before the request is issued, so it runs whether the request later succeeds
            // or fails.
            MailManager.getInstance().sendMessage(ResetMailActivity.this);
            RequestCenter.sendSecurityForEmail(this, etEmailUserName.getText().toString().trim(), new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    // The response is cast to ResultMsg; if the server reports failure, its own
                    // message is shown.
                    if(((ResultMsg) responseObj).isSuccess()) {
                        // Re-reads the field when the callback runs, so an edit made during the
                        // request changes the echoed address.
                        String msg = "验证码已经发送到至您的邮箱:" + etEmailUserName.getText().toString().trim() + ",请注意查收!";
                        showToast(msg);
                    } else {
                        showToast(((ResultMsg) responseObj).getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    showToast("发送验证码失败");
                }
            });

        }
    }

    /**
     * 邮箱重置密码
     */
    private void processEmailResetPassword() {
        final String value_username = etEmailUserName.getText().toString().trim();
        final String value_password = etEmailPassword.getText().toString().trim();
        String passwordConfirm = etEmailPasswordConfirm.getText().toString().trim();
        String setCode = etEmailSetCode.getText().toString().trim();
        // A single combined test gates the request. An empty password fails the pattern match
        // because the pattern needs at least one character.
        if (value_username != null && value_username.length() > 0
                && value_username.matches(email_pattern)
                && value_password.matches(password_pattern)
                && value_password.equals(passwordConfirm)
                && setCode != null && setCode.length() > 0 && cbEmailResetPage.isChecked()) {
            // The code from etEmailSetCode is sent together with the email and the new password;
            // the server decides whether it is valid.
            RequestCenter.processEmailResetPassword(this, value_username, value_password, setCode
                    , new DisposeDataListener(){

                        @Override
                        public void onSuccess(Object responseObj) {
                            // This response is cast to MsgT, not to the ResultMsg type that the
                            // send-code callback uses.
                            if (((MsgT) responseObj).isSuccess()){
                                showToast("重置密码成功");
                                Intent intent = new Intent(ResetMailActivity.this,LoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("phone",value_username);
                                bundle.putString("password",value_password);
                                // The caller receives the credentials in a bundle under
                                // "phone_and_password", with type 6 and result code 10007, so it
                                // can fill its own login form.
                                bundle.putInt("type", 6);
                                intent.putExtra("phone_and_password",bundle);
                                setResult(10007,intent);
                                finish();
                            }else {
                                showToast("重置失败");
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            showToast("重置失败");
                        }
                    });
        } else if (TextUtils.isEmpty(value_username)) {
            showToast("邮箱号不能为空!");
        } else if (!value_username.matches(email_pattern)) {
            showToast("邮箱格式不正确!");
        } else if (TextUtils.isEmpty(value_password)) {
            showToast("您输入的密码为空!");
        } else if (!value_password.matches(password_pattern)) {
            showToast("密码格式不正确!");
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            showToast("您输入的重复密码为空!");
        } else if (!value_password.equals(passwordConfirm)) {
            showToast("两次输入密码不一致!");
        } else if (TextUtils.isEmpty(setCode)) {
            showToast("验证码不能为空!");
        } else if (!cbEmailResetPage.isChecked()) {
            showToast("您尚未阅读并同意用户注册协议!");
        }
    }

    @Override
    public void onLastTimeNotify(int lastTime) {
        // For example, lastTime 60 shows "获取验证码(60)" on a grey background in size 12 text. Zero or
        // a negative value restores the plain label, blue background and size 14 text.
        if (lastTime > 0) {
            btnSendEmailCode.setText("获取验证码(" + lastTime + ")");
            btnSendEmailCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
            // 设置字体大小
            btnSendEmailCode.setTextSize(12);
        } else {
            btnSendEmailCode.setText("获取验证码");
            btnSendEmailCode.setBackgroundColor(Color.parseColor("#189BEB"));
            // 设置字体大小
            btnSendEmailCode.setTextSize(14);
        }
    }

    @Override
    public void onAbleNotify(boolean isAble) {
        // Only the enabled state is changed here; the label and colour are set by
        // onLastTimeNotify.
        btnSendEmailCode.setEnabled(isAble);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from MailManager after the base teardown, which ends the link made in
        // loadData.
        MailManager.getInstance().stopMessage(this);
    }
}
