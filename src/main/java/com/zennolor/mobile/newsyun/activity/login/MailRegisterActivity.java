/*
 * Runs an email sign-up screen: it checks the typed email, password and repeated password, asks
 * the server to mail a verification code, then registers the account with that code. MailManager
 * drives the code button's countdown through the TimeListener callbacks, from registerTimeListener
 * in processBaseData until stopMessage in onDestroy. Each click reads the fields' current trimmed
 * text, so nothing typed is cached. After a successful registration the activity either returns
 * the credentials to its caller or, when cb_mail_user_cz is ticked, logs in at once and opens
 * GlobalEditRegistActivity.
 */
package com.zennolor.mobile.newsyun.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zennolor.mobile.newsyun.listener.TimeListener;
import com.zennolor.mobile.newsyun.manager.MailManager;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.RegexTool;
import com.zennolor.mobile.newszu.activity.GlobalEditRegistActivity;
import com.zhl.channeltagview.util.ButtonUtils;

import java.util.List;

/**
 * 邮箱注册页面
 */

public class MailRegisterActivity extends NewsyunBaseActivity implements View.OnClickListener, TimeListener {

    private EditText mEtEmailUserName;
    private ImageView mIvUserNameDel;
    private EditText mEtEmailPassword;
    private EditText mEtEmailPasswordConfirm;
    private EditText mEtMessageCode;
    private Button mBtnGetVerCode;

    private Button mBtnEmailRegister;

    /**
     * Agreement checkbox; registration is refused with a toast until it is ticked.
     */
    private CheckBox mCbEmailUser;
    /**
     * Its checked state decides, after a successful registration, whether to log in right away or
     * hand the credentials back to the caller.
     */
    private CheckBox cb_mail_user_cz;
    private TextView mTvRegisterAgreement;
    private LinearLayout ll_ac_login;
    /**
     * matches() needs the whole string to fit; letter case is ignored and the domain needs a dot.
     */
    private String email_pattern = "(?i)^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]([-a-z0-9]*[a-z0-9])?\\.){1,63}[a-z0-9]+$";
    /**
     * Only letters and digits, at least one, with no length bound here: "abc123" passes, "abc-123"
     * and the empty string fail.
     */
    private String password_pattern = "^[A-Z0-9a-z]+$";
    private TextView title;

    /**
     * Binds every view field used later; setListenerEvent depends on these being non-null.
     */
    @Override
    protected void initView() {
        setStatusBar(true);

        mEtEmailUserName = (EditText) findViewById(R.id.email_username);
        mIvUserNameDel = (ImageView) findViewById(R.id.email_username_del);
        mEtEmailPassword = (EditText) findViewById(R.id.email_password);
        mEtEmailPasswordConfirm = (EditText) findViewById(R.id.email_password_confirm);
        mEtMessageCode = (EditText) findViewById(R.id.email_set_code);
        mBtnGetVerCode = (Button) findViewById(R.id.email_get_code_btn);
        mCbEmailUser = (CheckBox) findViewById(R.id.email_user_checkbox);
        mBtnEmailRegister = (Button) findViewById(R.id.email_register_btn);
        mTvRegisterAgreement = (TextView) findViewById(R.id.tv_user_registration_content);
        cb_mail_user_cz = findViewById(R.id.cb_mail_user_cz);
        ll_ac_login = findViewById(R.id.ll_ac_login);
        title = findViewById(R.id.title);
        title.setText("注册");

    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_email_register_layout;
    }


    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListenerEvent() {
        // Must run after initView, or these calls would hit null fields.
        mIvUserNameDel.setOnClickListener(this);
        mCbEmailUser.setOnClickListener(this);
        mBtnEmailRegister.setOnClickListener(this);
        mTvRegisterAgreement.setOnClickListener(this);
        mBtnGetVerCode.setOnClickListener(this);
        // Keeps the clear icon in step with the email field.
        mEtEmailUserName.addTextChangedListener(mUserNameTextWatcher);
        ll_ac_login.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {
        // Starts countdown callbacks to this activity; stopped again in onDestroy.
        MailManager.getInstance().registerTimeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.email_get_code_btn:
                getVerificationCode();
                break;
            //确认注册按钮
            case R.id.email_register_btn:
                // registerAccount runs only when ButtonUtils does not report a fast double click
                // for this view id, with 2000 passed as the window.
                if (!ButtonUtils.isFastDoubleClick(view.getId(), 2000)) {
                    registerAccount();
                }
                break;
            //点击右部的按钮，清除文本
            case R.id.email_username_del:
                // The watcher then hides the clear icon, since the length becomes zero.
                mEtEmailUserName.setText("");
                break;
            //标题返回按钮
            case R.id.ll_ac_login:
                finish();
                break;
            //跳转到用户协议界面
            case R.id.tv_user_registration_content:
                IntentUtils.startActivity(MailRegisterActivity.this, RegisterAgreementActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Checks run in order and only the first failing one is toasted, so the user fixes one
        // field at a time; the password fields are checked here even though only the email is
        // sent.
        if (TextUtils.isEmpty(mEtEmailUserName.getText().toString().trim())) {
            longToast("您输入的邮箱为空!");
        } else if (!mEtEmailUserName.getText().toString().trim().matches(email_pattern)) {
            longToast("您输入的邮箱格式不正确!");
        } else if (TextUtils.isEmpty(mEtEmailPassword.getText().toString().trim())) {
            longToast("您输入的密码为空!");
        } else if (!RegexTool.regexPassWord(mEtEmailPassword.getText().toString().trim())) {
            longToast("密码由10-18位的数字和字母组成！");
        } else if (TextUtils.isEmpty(mEtEmailPasswordConfirm.getText().toString().trim())) {
            longToast("您输入的重复密码为空!");
        } else if (!mEtEmailPassword.getText().toString().trim().equals(mEtEmailPasswordConfirm.getText().toString().trim())) {
            longToast("两次输入密码不一致!");
        } else {

            // The countdown starts before the request is made, so it runs whatever the server
            // answers.
            MailManager.getInstance().sendMessage(this);

            //请求服务器获取验证码
            RequestCenter.sendSecurityForEmail(MailRegisterActivity.this, mEtEmailUserName.getText().toString().trim(),
                    new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            // A rejected reply shows the server's message; a failed request a
                            // network error.
                            if (((ResultMsg) responseObj).isSuccess()) {

                                // Quotes the email as read now, after the reply, not as it was
                                // when the request was sent.
                                String successMessage = "验证码已经发送到至您的邮箱:" +
                                        mEtEmailUserName.getText().toString().trim() + ",请注意查收!";
                                longToast(successMessage);
                            } else {
                                longToast(((ResultMsg) responseObj).getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Object reasonObj) {
                            longToast("验证码发送失败,请检查网络!");
                        }
                    });
        }
    }

    /**
     * 用户名输入框控制
     */
    private TextWatcher mUserNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // INVISIBLE keeps the icon's space in the layout, so the field does not shift as text
            // comes and goes.
            int length = s.length();
            if (length != 0)
                mIvUserNameDel.setVisibility(View.VISIBLE);
            else
                mIvUserNameDel.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 注册账号
     */
    private void registerAccount() {
        // These two are final because the callback below reads them after this method returns.
        final String strEmailUserName = mEtEmailUserName.getText().toString().trim();
        final String strEmailPassword = mEtEmailPassword.getText().toString().trim();

        String strEmailPasswordConfirm = mEtEmailPasswordConfirm.getText().toString().trim();
        String strMessageCode = mEtMessageCode.getText().toString().trim();
        // One combined test decides whether to send; the else-if chain below only picks which
        // message to show, in the same field order as getVerificationCode.
        if (strEmailUserName == null || strEmailUserName.length() <= 0
                || !strEmailUserName.matches(email_pattern)
                || !strEmailPassword.matches(password_pattern)
                || !strEmailPassword.equals(strEmailPasswordConfirm)
                || strMessageCode == null || strMessageCode.length() <= 0
                || !mCbEmailUser.isChecked()) {
            if (TextUtils.isEmpty(strEmailUserName)) {
                longToast("邮箱号不能为空!");
            } else if (!strEmailUserName.matches(email_pattern)) {
                longToast("邮箱格式不正确!");
            } else if (TextUtils.isEmpty(strEmailPassword)) {
                longToast("您输入的密码为空!");
            } else if (!RegexTool.regexPassWord(mEtEmailPassword.getText().toString().trim())) {
                longToast("密码由10-18位的数字和字母组成！");
            } else if (TextUtils.isEmpty(strEmailPasswordConfirm)) {
                longToast("您输入的重复密码为空!");
            } else if (!strEmailPassword.equals(strEmailPasswordConfirm)) {
                longToast("两次输入密码不一致!");
            } else if (TextUtils.isEmpty(strMessageCode)) {
                longToast("验证码不能为空!");
            } else if (!mCbEmailUser.isChecked()) {
                longToast("您尚未阅读并同意用户注册协议!");
            }
        } else {
            //请求服务器注册一条邮箱账号
            RequestCenter.resgistUserByEmail(strEmailUserName, strEmailPassword, strMessageCode, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    ResultMsg resultMsg = (ResultMsg) responseObj;
                    if (resultMsg.isSuccess()) {
                        longToast("注册成功!");

                        //传递账号密码给上个页面，以便自动填充
                        Bundle bundle = new Bundle();
                        bundle.putString("username", strEmailUserName);
                        bundle.putString("password", strEmailPassword);
                        // The value 6 is the same login type passed to loginUser below.
                        bundle.putInt("type", 6);
                        Intent mIntent = new Intent();
                        mIntent.putExtras(bundle);
                        // When ticked, the bundle built above is not sent back; loginUser sets the
                        // result instead.
                        if (cb_mail_user_cz.isChecked()) {
                            loginUser(strEmailUserName, strEmailPassword, 6);
                        } else {
                            // The caller receives result code 10000 with username, password and
                            // type in the extras.
                            setResult(10000, mIntent);
                            finish();
                        }
                    } else {
                        longToast(resultMsg.getMsg());
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    longToast("注册失败,请检查网络!");
                }
            });
        }
    }

    @Override
    public void onLastTimeNotify(int lastTime) {
        // Example: 42 shows the label with "(42)" appended, the first background color and text
        // size 12; 0 or below restores the plain label, the second color and size 14.
        if (lastTime > 0) {
            mBtnGetVerCode.setText("获取验证码(" + lastTime + ")");
            mBtnGetVerCode.setBackgroundColor(Color.parseColor("#D7D7D7"));
            mBtnGetVerCode.setTextSize(12);
        } else {
            mBtnGetVerCode.setText("获取验证码");
            mBtnGetVerCode.setBackgroundColor(Color.parseColor("#189BEB"));
            mBtnGetVerCode.setTextSize(14);
        }
    }

    @Override
    public void onAbleNotify(boolean able) {
        // Whether the button can be pressed is set only by MailManager through this callback, not
        // by the click handling here.
        mBtnGetVerCode.setEnabled(able);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from MailManager so its callbacks no longer reach this activity's
        // views.
        MailManager.getInstance().stopMessage(this);
    }

    /**
     * Logs in with the freshly registered credentials; called only from the registration success
     * path.
     */
    private void loginUser(final String userName, final String password, int type) {
        RequestCenter.loginUser(this, type, userName, password, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                // The reply is a JSON string; an empty one shows nothing and leaves the activity
                // open.
                String mStr = (String) responseObj;
                if (!TextUtils.isEmpty(mStr)) {
                    // Parsed once just for the success flag, then parsed again below into the
                    // matching message type.
                    BaseSuccess baseSuccess = JSONObject.parseObject(mStr, BaseSuccess.class);
                    if (baseSuccess.isSuccess()) {
                        MsgT<List<User>> data = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<List<User>>>() {
                        });
                        List<User> users = data.getMsg();
                        // Takes the first user of the list, so a successful reply is expected to
                        // carry at least one.
                        App.setUser(users.get(0));
                        Intent intent = new Intent(MailRegisterActivity.this, GlobalEditRegistActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("mail", userName);
                        mBundle.putString("password", password);
                        intent.putExtras(mBundle);
                        // The next screen receives the mail and password; this activity then sets
                        // result code 10006 and finishes, so the result for request code 1000
                        // comes back to a finished activity.
                        startActivityForResult(intent, 1000);
                        setResult(10006);
                        finish();
                    } else {
                        // On a rejected login the message is a plain string, shown as a toast.
                        MsgT<String> data = JSONObject.parseObject(responseObj.toString(), new TypeReference<MsgT<String>>() {
                        });
                        String s = data.getMsg();
                        showToast(s);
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
