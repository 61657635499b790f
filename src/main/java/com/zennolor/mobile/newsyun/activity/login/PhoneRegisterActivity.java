/*
 * Runs the phone-number sign-up screen, where the user enters a country code, phone number,
 * password twice and an SMS code. Registration is a chain: local checks, SMS code verification
 * through SMSManager.verifyCode, the RequestCenter registration call, and then one of two endings.
 * If the second checkbox is ticked, a RequestCenter login stores the user in App and opens
 * GlobalEditRegistActivity; otherwise the credentials go back to the caller. The activity
 * registers itself as SMSManager's time listener so its countdown callbacks drive the get-code
 * button. Country name and dialling code come back from ChooseCountryActivity and default to 中国 /
 * 86.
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

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.RegisterAgreementActivity;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.entity.MsgT;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.entity.base.BaseSuccess;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.SMSCallback;
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.SMSManager;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newszu.activity.GlobalEditRegistActivity;
import com.zhl.channeltagview.util.ButtonUtils;

import java.util.List;

public class PhoneRegisterActivity extends NewsyunBaseActivity implements View.OnClickListener, TimeListener {
    /**
     * Read only after registration succeeds: ticked means log in right away through loginUser,
     * unticked means hand the credentials back through setResult(10000).
     */
    private CheckBox cb_phone_user_cz;
    private LinearLayout ll_ac_login;
    private TextView title;

    private EditText mEtPhoneUserName;
    private Button mBtnGetVerCode;
    private Button mBtnPhoneRegister;
    /**
     * Must be checked before registerPhoneAccount goes on to SMS verification.
     */
    private CheckBox mCbPhoneUser; // 协议
    private TextView mTvPhoneCoutryCode;
    private EditText mEtMessageCode;
    private EditText mEtPhonePassword;
    private EditText mEtPasswordConfirm;
    private TextView mTvUserAgreement;
    private TextView mTvCountryAreaChoose;
    private LinearLayout mChooseCountryLL;
    /**
     * Applied with String.matches, so the whole input must fit: a 1, then a digit from 3 to 9,
     * then nine digits, 11 digits in all. For example, 13812345678 passes, while 12812345678 and
     * 1381234567 fail.
     */
    private String phone_pattern = "^1(3|4|5|6|7|8|9)\\d{9}";
    private String password_pattern = "^[A-Z0-9a-z]+$";

    @Override
    protected void initView() {
        setStatusBar(true);
        mEtPhoneUserName = findViewById(R.id.phone_username);
        mEtPhonePassword = findViewById(R.id.phone_password);
        mEtPasswordConfirm = findViewById(R.id.phone_password_confirm);
        mBtnGetVerCode = findViewById(R.id.phone_get_code_btn);
        mBtnPhoneRegister = findViewById(R.id.phone_register_btn);
        mEtMessageCode = findViewById(R.id.phone_set_code);
        mTvPhoneCoutryCode = findViewById(R.id.phone_country_code);
        mTvUserAgreement = findViewById(R.id.tv_user_registration_content);
        mCbPhoneUser = findViewById(R.id.phone_user_checkbox);
        mTvCountryAreaChoose = findViewById(R.id.tv_country_area_choose);
        mChooseCountryLL = findViewById(R.id.choose_country_ll);
        cb_phone_user_cz = findViewById(R.id.cb_phone_user_cz);
        ll_ac_login = findViewById(R.id.ll_ac_login);
        title = findViewById(R.id.title);
        title.setText("注册");
    }

    @Override
    protected void setListenerEvent() {
        mBtnPhoneRegister.setOnClickListener(this);
        mBtnGetVerCode.setOnClickListener(this);
        mTvUserAgreement.setOnClickListener(this);
        mChooseCountryLL.setOnClickListener(this);
        ll_ac_login.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {
        // Subscribes this activity to SMSManager's countdown callbacks, onLastTimeNotify and
        // onAbleNotify; stopMessage in onDestroy is the counterpart call with the same activity.
        SMSManager.getInstance().registerTimeListener(this);
    }

    @Override
    protected void processLogic() {
        // Default dialling code, the same value onActivityResult falls back to when no number
        // comes back.
        mTvPhoneCoutryCode.setText("86");
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_phone_register_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_register_btn:
                // Ignores a second tap within 1000 ms, so one press cannot start two
                // verify-and-register chains.
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 1000)){
                    registerPhoneAccount();
                }
                break;
            case R.id.phone_get_code_btn:
                getVerNumber();
                break;
            case R.id.tv_user_registration_content:
                IntentUtils.startActivity(PhoneRegisterActivity.this, RegisterAgreementActivity.class);
                break;
            case R.id.choose_country_ll:
                Intent intent = new Intent();
                intent.setClass(this, ChooseCountryActivity.class);
                // The reply is handled in onActivityResult, which matches on resultCode 10002.
                startActivityForResult(intent, 10002);
                break;
            case R.id.ll_ac_login:
                finish();
                break;

            default:
                break;
        }
    }

    // 获取验证码
    public void getVerNumber() {
        // Checks run in order and stop at the first failure, each with its own toast. Both
        // password fields are validated here too, so a code can only be requested once everything
        // except the SMS code is filled in correctly.
        if (TextUtils.isEmpty(mEtPhoneUserName.getText().toString().trim())) {
            showToast("手机号码为空!");
        } else if (TextUtils.isEmpty(mTvPhoneCoutryCode.getText().toString().trim())) {
            showToast("城市号码为空!");
        } else if (TextUtils.isEmpty(mEtPhonePassword.getText().toString().trim())) {
            showToast("您输入的密码为空!");
        } else if (!RegexTool.regexPassWord(mEtPhonePassword.getText().toString().trim() )) {
            showToast("密码由10-18位的数字和字母组成！");
        } else if (TextUtils.isEmpty(mEtPasswordConfirm.getText().toString().trim())) {
            showToast("您输入的重复密码为空!");
        } else if (!mEtPhonePassword.getText().toString().trim().equals(mEtPasswordConfirm.getText().toString().trim())) {
            showToast("两次输入的密码不一致!");
        } else {
            // The phone format is enforced only for 中国 with code 86; any other country or code
            // sends the number unchecked.
            if (mTvCountryAreaChoose.getText().toString().trim().equals("中国") &&
                    mTvPhoneCoutryCode.getText().toString().trim().equals("86")
                    && !mEtPhoneUserName.getText().toString().trim().matches(phone_pattern)) {
                longToast("您输入的手机格式不正确!");
                return;
            }
            SMSManager.getInstance().sendMessage(this
                    , mTvPhoneCoutryCode.getText().toString().trim(),
                    mEtPhoneUserName.getText().toString().trim());

           // Shown as soon as the request is handed to SMSManager, without waiting for any
           // outcome.
           longToast("短信验证码已经发送至您的手机:" + mEtPhoneUserName.getText().toString().trim() + ",请注意查收!");
        }
    }

    /**
     * 注册用户
     */
    private void registerPhoneAccount() {
        // Same order-sensitive checks as getVerNumber, plus the SMS code and the agreement
        // checkbox; the first failing check shows a toast and nothing is sent.
        if (TextUtils.isEmpty(mEtPhoneUserName.getText().toString().trim())) {
            longToast("手机号码不能为空!");
        } else if (TextUtils.isEmpty(mEtPhonePassword.getText().toString().trim())) {
            longToast("您输入的密码为空!");
        } else if (!RegexTool.regexPassWord(mEtPhonePassword.getText().toString().trim())) {
            showToast("密码由10-18位的数字和字母组成！");
        } else if (TextUtils.isEmpty(mEtPasswordConfirm.getText().toString().trim())) {
            longToast("您输入的重复密码为空!");
        } else if (TextUtils.isEmpty(mEtMessageCode.getText().toString().trim())) {
            longToast("短信验证码为空!");
        } else if (!mEtPhonePassword.getText().toString().trim().equals(mEtPasswordConfirm.getText().toString().trim())) {
            longToast("两次输入的密码不一致!");
        } else if (!mCbPhoneUser.isChecked()) {
            longToast("您尚未阅读并同意用户注册协议!");
        } else {
            String countryCode = mTvPhoneCoutryCode.getText().toString().trim();
            String phoneNumber = mEtPhoneUserName.getText().toString().trim();
            String code = mEtMessageCode.getText().toString().trim();
            // The code is verified with SMSManager first. Only its success callback starts the
            // server registration, and any error is reported to the user as a wrong code.
            SMSManager.getInstance().verifyCode(this,
                    countryCode, phoneNumber, code, new SMSCallback() {
                        @Override
                        public void success() {
                            phoneRegister();
                        }

                        @Override
                        public void error(Throwable throwable) {
                            longToast("验证码错误!");
                        }
                    });
        }
    }

    private void phoneRegister() {
        // Fields are reread when verification succeeds, so whatever they hold at that moment is
        // what gets registered.
        final String strPhoneUserName = mEtPhoneUserName.getText().toString().trim();
        final String strPhonePassword = mEtPhonePassword.getText().toString().trim();

        RequestCenter.resgistUserByPhone(this, strPhoneUserName, strPhonePassword, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The listener hands back a ResultMsg here; isSuccess decides between continuing
                // and showing the server's message.
                ResultMsg ResultMsg = (ResultMsg) responseObj;
                if (ResultMsg.isSuccess()) {
                    longToast("注册成功!");

                    Bundle bundle = new Bundle() ;
                    bundle.putString("username",strPhoneUserName);
                    bundle.putString("password",strPhonePassword);
                    // Type 7 matches the loginType passed to loginUser in the ticked branch.
                    bundle.putInt("type", 7);

                    Intent intent=new Intent();
                    intent.putExtras(bundle);
                    // The intent carrying the credentials is returned only in the unticked branch;
                    // the ticked branch logs in itself and finishes from loginUser.
                    if (cb_phone_user_cz.isChecked()){
                        loginUser(strPhoneUserName, strPhonePassword, 7);
                    }else {
                        setResult(10000, intent);
                        finish();
                    }
                } else {
                    longToast(ResultMsg.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                longToast("网络错误");
            }
        });
    }

    @Override
    public void onLastTimeNotify(int lastTime) {
        // A lastTime above zero means the countdown is running, so the button shows the remaining
        // count with a grey background and smaller text. At zero or below it goes back to the
        // plain label on blue.
        if (lastTime > 0) {
            mBtnGetVerCode.setText("获取验证码(" + lastTime + ")");
            mBtnGetVerCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
            // 设置字体大小
            mBtnGetVerCode.setTextSize(12);
        } else {
            mBtnGetVerCode.setText("获取验证码");
            mBtnGetVerCode.setBackgroundColor(Color.parseColor("#189BEB"));
            // 设置字体大小
            mBtnGetVerCode.setTextSize(14);
        }
    }

    @Override
    public void onAbleNotify(boolean isAble) {
        // SMSManager decides when requesting a code is allowed; the button only mirrors that flag.
        mBtnGetVerCode.setEnabled(isAble);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSManager.getInstance().stopMessage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10002) {
            // Empty or missing values fall back to 中国 and 86, the same default that processLogic
            // sets, so a result with a country but no number still shows code 86.
            Bundle bundle = data.getExtras();
            String country = bundle.getString("country");
            String number = bundle.getString("number");
            if (!TextUtils.isEmpty(country)) {
                mTvCountryAreaChoose.setText(country);
            } else {
                mTvCountryAreaChoose.setText("中国");
            }
            if (!TextUtils.isEmpty(number)) {
                mTvPhoneCoutryCode.setText(number);
            } else {
                mTvPhoneCoutryCode.setText("86");
            }
        }

    }

    private void loginUser(final String strUserName, final String strPassword, final int loginType) {
        RequestCenter.loginUser(this, loginType, strUserName, strPassword, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is a JSON string that is parsed twice: first as BaseSuccess just to
                // read the success flag, then again with the full generic type for whichever
                // branch applies. An empty response does nothing.
                if (!TextUtils.isEmpty((String) responseObj)) {
                    String data = (String) responseObj;
                    BaseSuccess baseSuccess = JSONObject.parseObject(data, BaseSuccess.class);
                    if (baseSuccess.isSuccess()) {
                        MsgT<List<User>> userMsgT = JSONObject.parseObject(responseObj.toString(),
                                new TypeReference<MsgT<List<User>>>() {
                                });
                        // The first user in the returned list becomes the app-wide user through
                        // App.setUser.
                        User user = userMsgT.getMsg().get(0);
                        App.setUser(user);
                        Intent intent = new Intent(PhoneRegisterActivity.this, GlobalEditRegistActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", strUserName);
                        bundle.putString("password", strPassword);
                        intent.putExtras(bundle);
                        // GlobalEditRegistActivity is started with the phone and password. This
                        // activity then reports 10006 and finishes, so its caller gets that code
                        // instead of 10000.
                        startActivityForResult(intent, 1000);
                        setResult(10006);
                        finish();
                    } else {
                        // On failure the msg field is a plain string and is shown as the toast.
                        MsgT<String> msgT = JSONObject.parseObject(responseObj.toString(),
                                new TypeReference<MsgT<String>>() {
                                });
                        String msg = msgT.getMsg();
                        showToast(msg);
                    }
                }

            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("网络错误");
            }
        });
    }
}
