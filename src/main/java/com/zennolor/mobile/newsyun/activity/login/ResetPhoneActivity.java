/*
 * Resets an account password after SMS verification, reusing the phone registration layout with
 * the button and hints relabelled for a reset. getVerNumber validates the form and asks the
 * singleton SMSManager to send a code to the chosen country code and number. SMSManager then
 * reports the resend countdown back through the TimeListener methods, which restyle and enable or
 * disable the code button. On the reset tap, resetPhonePassword validates again and has SMSManager
 * check the code. Only then does processPhoneResetPassword call the server, returning result 10007
 * to the starting activity on success.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.CnsCommonUtil;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.RegisterAgreementActivity;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.SMSCallback;
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.SMSManager;

public class ResetPhoneActivity extends BaseActivity implements View.OnClickListener, TimeListener {

    private ImageView ivPhoneRegisterReturn;
	private EditText etPhoneUsername;
	private EditText etPhonePassword;
	private EditText etPhonePasswordConfirm;
	private EditText etPhoneSetCode;
    private Button   btnGetVerCode;
    private Button   btnPhoneRegister;
    private CheckBox cbPhoneUser;
    private LinearLayout llChooseCountry;
    private TextView tvCountryAreaChoose;
    private TextView tvPhoneCountryCode;
    /**
     * Mainland mobile format: a 1, then a digit from 3 to 9, then nine more digits, so
     * "13812345678" passes and "12812345678" fails; it is applied only when the area is 中国 and the
     * code is 86.
     */
    private String phone_pattern = "^1[3456789][0-9]{9}$";
    /**
     * One or more ASCII letters or digits and nothing else, so "abc123" passes while "abc_123" or
     * an empty string fails.
     */
    private String password_pattern  = "^[A-Z0-9a-z]+$";
    private TextView tvUserAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_register_layout);
        setStatusBar(true);
        // initView must run before loadData, because loadData attaches listeners to the views that
        // initView looks up.
        initView();
        loadData();
    }

    private void initView() {
        etPhoneUsername = (EditText) findViewById(R.id.phone_username);
        etPhonePassword = (EditText) findViewById(R.id.phone_password);
        etPhonePasswordConfirm = (EditText) findViewById(R.id.phone_password_confirm);
        CnsCommonUtil.setEditTextInhibitInputSpace(etPhonePassword);
        CnsCommonUtil.setEditTextInhibitInputSpace(etPhonePasswordConfirm);
        btnGetVerCode = (Button) findViewById(R.id.phone_get_code_btn);
        ivPhoneRegisterReturn = (ImageView) findViewById(R.id.phone_register_return);
        btnPhoneRegister = (Button) findViewById(R.id.phone_register_btn);
        etPhoneSetCode = (EditText) findViewById(R.id.phone_set_code);
        tvPhoneCountryCode = (TextView) findViewById(R.id.phone_country_code);
        tvUserAgreement = (TextView) findViewById(R.id.tv_user_registration_content);
        cbPhoneUser = (CheckBox) findViewById(R.id.phone_user_checkbox);
        tvCountryAreaChoose = (TextView) findViewById(R.id.tv_country_area_choose);
        llChooseCountry = (LinearLayout) findViewById(R.id.choose_country_ll);
    }

    private void loadData() {
        tvUserAgreement.setOnClickListener(this);
        btnGetVerCode.setOnClickListener(this);
        btnPhoneRegister.setOnClickListener(this);
        ivPhoneRegisterReturn.setOnClickListener(this);
        llChooseCountry.setOnClickListener(this);
        // Registers this activity as SMSManager's TimeListener before any code is requested, so
        // the countdown can update the button; onDestroy calls stopMessage on the same singleton.
        initSMSSDK();
        // Country code defaults to 86 until the country picker returns a different one.
        tvPhoneCountryCode.setText("86");
        btnPhoneRegister.setText("重置密码");
        // A number passed in by the caller is prefilled so the user does not retype it; an absent
        // or empty extra leaves the field blank.
        String strEmailOrPhone = getIntent().getStringExtra("strEmailOrPhone");
        if (!TextUtils.isEmpty(strEmailOrPhone)) {
            etPhoneUsername.setText(strEmailOrPhone);
        }
        etPhonePassword.setHint("请输入新密码");
        etPhonePasswordConfirm.setHint("再次确认密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //用户许可证
            case R.id.tv_user_registration_content:
                Intent itRegister = new Intent(this,RegisterAgreementActivity.class);
                startActivity(itRegister);
                break;
            case R.id.choose_country_ll:
                Intent intent = new Intent();
                intent.setClass(this, ChooseCountryActivity.class);
                // The picker's answer is read in onActivityResult, which acts when the result code
                // equals 10002.
                startActivityForResult(intent, 10002);
                break;
            case R.id.phone_get_code_btn:
                getVerNumber();
                break;
            case R.id.phone_register_return:
                finish();
                break;
            case R.id.phone_register_btn:
                resetPhonePassword();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLastTimeNotify(int lastTime) {
        if (lastTime > 0) {
            btnGetVerCode.setText("获取验证码"+"("+lastTime+")");
            btnGetVerCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
            btnGetVerCode.setTextSize(12);
        } else {
            btnGetVerCode.setText("获取验证码");
            btnGetVerCode.setBackgroundColor(Color.parseColor("#189BEB"));
            btnGetVerCode.setTextSize(14);
        }
    }

    @Override
    public void onAbleNotify(boolean enable) {
        btnGetVerCode.setEnabled(enable);
    }

    /**初始化短信SDK*/
    private void initSMSSDK() {
        SMSManager.getInstance().registerTimeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing or empty country name or code fall back to 中国 and 86, which re-enables the
        // mainland phone format check in getVerNumber.
        if (resultCode == 10002) {
            Bundle bundle = data.getExtras();
            String tempCountry = bundle.getString("country");
            String tempNumber = bundle.getString("number");
            if (!TextUtils.isEmpty(tempCountry)) {
                tvCountryAreaChoose.setText(tempCountry);
            } else {
                tvCountryAreaChoose.setText("中国");
            }
            if (!TextUtils.isEmpty(tempNumber)) {
                tvPhoneCountryCode.setText(tempNumber);
            } else {
                tvPhoneCountryCode.setText("86");
            }
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, so at most one message
     * appears per tap. The password fields must already be valid before a code is sent. Numbers
     * for any area other than 中国/86 only need to be non-empty.
     */
    public void getVerNumber() {
        if (TextUtils.isEmpty(etPhoneUsername.getText().toString().trim())) {
            showToast("手机号码为空!");
            return;
        }
        if (TextUtils.isEmpty(tvPhoneCountryCode.getText().toString().trim())) {
            showToast("城市号码为空!");
            return;
        }
        if (TextUtils.isEmpty(etPhonePassword.getText().toString().trim())) {
            showToast("您输入的密码为空!");
            return;
        }
        if (!etPhonePassword.getText().toString().trim().matches(password_pattern)) {
            showToast("密码格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(etPhonePasswordConfirm.getText().toString().trim())) {
            showToast("您输入的重复密码为空!");
            return;
        }
        if (!etPhonePassword.getText().toString().trim().equals(etPhonePasswordConfirm.getText().toString().trim())) {
            showToast("两次输入的密码不一致!");
            return;
        }
        if (tvCountryAreaChoose.getText().toString().trim().equals("中国") &&
                tvPhoneCountryCode.getText().toString().trim().equals("86") &&
                !etPhoneUsername.getText().toString().trim().matches(phone_pattern)) {
            showToast("您输入的手机格式不正确!");
            return;
        }
        SMSManager.getInstance().sendMessage(this,
                tvPhoneCountryCode.getText().toString().trim(),
                etPhoneUsername.getText().toString().trim());
        // This toast appears right after sendMessage returns, without waiting for any delivery
        // result.
        showToast("短信验证码已经发送至您的手机:"+etPhoneUsername.getText().toString().trim()+",请注意查收!");
    }

    /**
     * Unlike getVerNumber, this skips the country code and phone format checks but requires the
     * SMS code and the agreement checkbox. The phone and password are captured as final locals so
     * the verification callback sends exactly what was validated.
     */
    private void resetPhonePassword() {
        if (TextUtils.isEmpty(etPhoneUsername.getText().toString().trim())) {
            showToast("手机号码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(etPhonePassword.getText().toString().trim())) {
            showToast("您输入的密码为空!");
            return;
        }
        if (!etPhonePassword.getText().toString().trim().matches(password_pattern)) {
            showToast("密码格式不正确!");
            return;
        }
        if (TextUtils.isEmpty(etPhonePasswordConfirm.getText().toString().trim())) {
            showToast("您输入的重复密码为空!");
            return;
        }
        if (TextUtils.isEmpty(etPhoneSetCode.getText().toString().trim())) {
            showToast("短信验证码为空!");
            return;
        }
        if (!etPhonePassword.getText().toString().trim().equals(etPhonePasswordConfirm.getText().toString().trim())) {
            showToast("两次输入的密码不一致!");
            return;
        }
        if (!cbPhoneUser.isChecked()) {
            showToast("您尚未阅读并同意用户注册协议!");
            return;
        }
        final String number = tvPhoneCountryCode.getText().toString().trim();
        final String phone = etPhoneUsername.getText().toString().trim();
        final String password = etPhonePassword.getText().toString().trim();
        String code = etPhoneSetCode.getText().toString().trim();
        // The server is contacted only from success(); any error from verification, whatever its
        // cause, is shown to the user as a wrong code.
        SMSManager.getInstance().verifyCode(this, number, phone, code, new SMSCallback() {
            @Override
            public void success() {
                processPhoneResetPassword(phone, password);
            }

            @Override
            public void error(Throwable throwable) {
                showToast("验证码错误!");
            }
        });
    }

    /**开始重置手机密码*/
    private void processPhoneResetPassword(final String phone, final String password) {
        // The response object is cast to MsgT, so the listener relies on RequestCenter delivering
        // that type.
        RequestCenter.processPhoneResetPassword(this, phone, password,new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MsgT response = (MsgT) responseObj;
                if (response.isSuccess()) {
                    showToast("重置密码成功");
                    // The intent is passed to setResult and never started, so it only carries data
                    // back to whichever activity started this one for a result. That data is the
                    // phone, the new password and type 7, bundled under "phone_and_password" with
                    // result code 10007.
                    Intent intent = new Intent(ResetPhoneActivity.this,LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("password", password);
                    bundle.putInt("type", 7);
                    intent.putExtra("phone_and_password", bundle);
                    setResult(10007, intent);
                    finish();
                } else {
                    // A server reply that is not successful and a transport failure show the same
                    // message and leave the screen open for another try.
                    showToast("重置失败");
                }
            }
            @Override
            public void onFailure(Object reasonObj) {
                showToast("重置失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the shared SMSManager that this activity is going away, matching the registration
        // made in initSMSSDK.
        SMSManager.getInstance().stopMessage(this);
    }
}
