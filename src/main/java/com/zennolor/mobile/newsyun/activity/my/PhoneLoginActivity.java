/*
 * Phone-number login screen with a WeChat, QQ and Weibo alternative. The user picks an area code
 * in a chooser screen, requests an SMS code, and the request starts a 60-second countdown that
 * locks the resend label; then the user submits the code. Both login paths, on server code 200,
 * save the returned User through MySpUtils, post a LoginEvent, set the LOGIN_SUCCESS result and
 * finish. Area code, country name and phone number live in fields that are written at different
 * moments and read at submit time. The agreement checkbox gates the submit button and all three
 * platform buttons.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.share.interfaces.UserPlatformListener;
import com.zennolor.mobile.newsyun.share.model.ShareUserData;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import in.xiandan.countdowntimer.CountDownTimerX;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;

/**
 * showToast and LOGIN_SUCCESS are not declared in this class and there are no static imports, so
 * both come from BarColorActivity or one of its ancestors.
 */
public class PhoneLoginActivity extends BarColorActivity {

    private RelativeLayout back;
    private LinearLayout ll_phonebelong;
    private TextView tv_phonebelong;
    /**
     * Area code without a plus sign. It is sent to both the code request and the phone login, and
     * it is replaced only by a chooser result with code 300.
     */
    private String quhao = "86";
    public static final int CHOOSE_PHONE_COUNTRY = 300;
    private EditText et_phone;
    private TextView tv_getcode;
    /**
     * One constant drives both the timer length in milliseconds and the seconds counter reset in
     * onFinish, so changing it keeps the two in step.
     */
    private static final int DOWNTIME = 60;
    /**
     * Seconds shown on the resend label. onTick posts it and then decrements it: 60, 59, and so
     * on. onFinish restores it, but onCancel does not.
     */
    private int time = DOWNTIME;
    private CountDownTimerX timer;
    private EditText et_code;
    private CheckBox cb_ok;
    private TextView tv_loginTips;
    private TextView btn_submit;
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_weibo;
    /**
     * Written only by the get-code click and read by submit.
     */
    private String phoneNum;
    /**
     * Stays null until a country is picked, so logging in with the default +86 sends a null
     * country name.
     */
    private String countryName;
    private RelativeLayout rl_cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        // initView must run first: initData writes to tv_loginTips and tv_phonebelong, which are
        // only looked up there, so reversing the calls would throw a NullPointerException.
        initView();
        initData();
    }

    private void initView() {

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_phonebelong = findViewById(R.id.ll_phonebelong);
        tv_phonebelong = findViewById(R.id.tv_phonebelong);
        ll_phonebelong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhoneLoginActivity.this, ChoicePhoneCodeActivity.class);
                // Tells the chooser which list to show; the same chooser class is opened with
                // other type values elsewhere.
                intent.putExtra("type", ChoicePhoneCodeActivity.PHONE);
                launcher.launch(intent);
            }
        });
        // Registered during onCreate, because the launcher has to exist before the activity
        // starts. The click that uses it can only come later.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The chooser reports a pick with the custom code 300, not RESULT_OK. Any other
                // result leaves the current area code and name unchanged.
                if (result.getResultCode() == CHOOSE_PHONE_COUNTRY) {
                    // getData() is assumed non-null whenever the code is 300. A missing extra
                    // makes quhao null, which the empty check before sending a code then catches.
                    quhao = result.getData().getStringExtra("code");
                    countryName = result.getData().getStringExtra("countryName");
                    // With a picked name "China" and code "86", the label reads "China +86".
                    tv_phonebelong.setText(countryName + " +" + quhao);
                }
            }
        });

        et_phone = findViewById(R.id.et_phone);
        Utils.setEditTextInhibitInputOnlyNo(et_phone);
        tv_getcode = findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is captured only here. Login reuses this value, not the current
                // field, so edits made after requesting a code are ignored. If no code was ever
                // requested, login sends null.
                phoneNum = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(quhao)) {
                    showToast(getString(R.string.pleasechoicequhao));
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.inputphonenum));
                    return;
                }
                getCode(quhao, phoneNum);
                // The countdown starts and the button locks whatever the request's outcome, so a
                // failed request still has to wait the full 60 s.
                timer.start();
                // Only onFinish turns clicking back on, so the label stays locked for the whole
                // countdown.
                tv_getcode.setClickable(false);
            }
        });
        // 60 000 ms total with a tick every 1000 ms.
        timer = new CountDownTimerX(DOWNTIME * 1000, 1000);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label is the repetcode string followed by "(Ns)". The first tick shows
                // "(60s)" and leaves time at 59.
                tv_getcode.setText(getResources().getString(R.string.repetcode) + "(" + (time--) + "s)");
            }

            @Override
            public void onFinish() {
                // Without this reset the next countdown would continue from the last decremented
                // value instead of 60.
                time = DOWNTIME;
                tv_getcode.setClickable(true);
                // The label is cleared to empty text, not reset to a string resource.
                tv_getcode.setText("");
            }

            @Override
            public void onCancel() {

            }
        });

        et_code = findViewById(R.id.et_code);
        // 6 is passed as the length limit for the verification code field.
        Utils.setEditTextInhibitInputOnlyNo(et_code, 6);
        cb_ok = findViewById(R.id.cb_ok);
        tv_loginTips = findViewById(R.id.tv_loginTips);
        rl_cb = findViewById(R.id.rl_cb);
        // The checkbox is toggled through the surrounding layout, and the submit button's
        // clickable and selected state is kept in step with it.
        rl_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new checkbox state and the button state are always set together, so the
                // button is clickable and selected exactly when the box is checked.
                if (cb_ok.isChecked()) {
                    cb_ok.setChecked(false);
                    btn_submit.setClickable(false);
                    btn_submit.setSelected(false);
                } else {
                    cb_ok.setChecked(true);
                    btn_submit.setClickable(true);
                    btn_submit.setSelected(true);
                }
            }
        });
        // btn_submit is assigned after the rl_cb listener is registered. That listener only runs
        // on a click after initView returns, so the field is non-null by then.
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the button's clickable state before the first toggle
                // comes from the layout.
                if (!cb_ok.isChecked()) {
                    showToast(getString(R.string.pleasecheck));
                    return;
                }
                String code = et_code.getText().toString().trim();
                // Only emptiness is checked here; the input helper applied above is what limits
                // the code's length.
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.inputcode));
                    return;
                }
                // quhao is read now, while phoneNum was captured at the last get-code click, so
                // the two values can come from different moments if a new area code was picked in
                // between.
                loginByPhone(quhao, phoneNum, countryName, code);
            }
        });
        rl_weixin = findViewById(R.id.rl_weixin);
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button repeats the same agreement gate before contacting the
                // platform.
                if (!cb_ok.isChecked()) {
                    showToast(getString(R.string.pleasecheck));
                    return;
                }
                // The platform reports back through one of three callbacks. Only onComplete
                // reaches the server, passing the platform's user id, name and icon.
                ShareManager.getInstance().getUserInfo(PhoneLoginActivity.this, ShareManager.PlatformType.Wechat, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        // Each platform sends its own type number: Weibo 1, QQ 2, WeChat 3.
                        loginByThird(3, shareUserData.getUserId(), shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCancel() {
                        showToast(getString(R.string.cannellogin));
                    }
                });
            }
        });
        rl_qq = findViewById(R.id.rl_qq);
        rl_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_ok.isChecked()) {
                    showToast(getString(R.string.pleasecheck));
                    return;
                }
                // Same flow as WeChat, except it uses the QQ platform type and login type 2.
                ShareManager.getInstance().getUserInfo(PhoneLoginActivity.this, ShareManager.PlatformType.QQ, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        loginByThird(2, shareUserData.getUserId(), shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCancel() {
                        showToast(getString(R.string.cannellogin));
                    }
                });
            }
        });
        rl_weibo = findViewById(R.id.rl_weibo);
        rl_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_ok.isChecked()) {
                    showToast(getString(R.string.pleasecheck));
                    return;
                }
                // Same flow again, with the Weibo platform type and login type 1.
                ShareManager.getInstance().getUserInfo(PhoneLoginActivity.this, ShareManager.PlatformType.Weibo, new UserPlatformListener() {
                    @Override
                    public void onComplete(ShareUserData shareUserData) {
                        loginByThird(1, shareUserData.getUserId(), shareUserData.getUserName(), shareUserData.getUserIcon());
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCancel() {
                        showToast(getString(R.string.cannellogin));
                    }
                });
            }
        });
    }

    /**
     * Declared here but assigned in initView during onCreate, before any click can call launch.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    protected void onDestroy() {
        // timer is non-null here whenever onCreate completed, because initView always builds it.
        timer.stop();
        super.onDestroy();
    }

    private void initData() {
        String tips = getString(R.string.logintips);
        SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
        // The URL passed to URLSpan is empty and never opened. The overridden onClick instead
        // builds a URL-type News item for the registration page and opens it through
        // JumpUtils.jumpToDetail.
        ssb.setSpan(new URLSpan("") {
            @Override
            public void onClick(@NonNull View widget) {
                News news1 = new News();
                news1.setContentTypeId(News.URL);
                news1.setContentStaticPage("https://m.portal.example/web/registration.html");
                JumpUtils.jumpToDetail(PhoneLoginActivity.this, news1);
            }
        }, tips.indexOf("《账户注册协议》") + 1, tips.indexOf("《账户注册协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The phrase here is six characters long with its brackets. The clickable range idx+1 to
        // idx+5 covers only the four inner characters, so clicking a bracket does nothing.
        ssb.setSpan(new URLSpan("") {
            @Override
            public void onClick(@NonNull View widget) {
                News news1 = new News();
                news1.setContentTypeId(News.URL);
                news1.setContentStaticPage("https://m.portal.example/web/userPrivacyPolicy.html");
                JumpUtils.jumpToDetail(PhoneLoginActivity.this, news1);
            }
        }, tips.indexOf("《隐私政策》") + 1, tips.indexOf("《隐私政策》") + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans cover the whole bracketed phrase: idx to idx+8 for the eight-character
        // registration title and idx to idx+6 for the privacy title. If a phrase is missing from
        // the resource, indexOf returns -1 and setSpan throws on the negative start.
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue_42_42)), tips.indexOf("《账户注册协议》"), tips.indexOf("《账户注册协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue_42_42)), tips.indexOf("《隐私政策》"), tips.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already gives the view. The movement method is what
        // makes the URLSpan clicks fire at all.
        tv_loginTips.append(ssb);
        tv_loginTips.setMovementMethod(LinkMovementMethod.getInstance());
        // Matches the default area code "86" set on quhao.
        tv_phonebelong.setText(R.string._86);

    }


    //获取验证码
    private void getCode(String quhao, String phone) {
        // The number and area code are passed as given. The countdown was already started by the
        // caller, whether or not this call succeeds.
        RequestCenter.getPhoneCode(this, quhao, phone, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String str) {
                // The server message is shown whatever code it returns.
                JsonFromServer fromServer = JSONObject.parseObject(str, JsonFromServer.class);
                showToast(fromServer.msg);
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A transport failure shows a fixed message instead of any server text.
                showToast(getString(R.string.getcodef));
            }
        });
    }

    //提交登陆
    private void loginByPhone(String quhao, String phone, String quhaoName, String code) {
        // countryName is forwarded here as quhaoName; it can be null when the default +86 was
        // never changed.
        RequestCenter.loginByPhone(this, quhao, phone, quhaoName, code, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String str) {
                JsonFromServer<User> fromServer = JSONObject.parseObject(str, new TypeReference<JsonFromServer<User>>() {
                });
                // 200 is the only success code. Any other code shows the server message and keeps
                // the screen open, so the user can retry with the same inputs.
                if (fromServer.code != 200) {
                    showToast(fromServer.msg);
                    return;
                }
                // The user is stored before LoginEvent is posted, so anything reacting to the
                // event finds the new user already saved.
                MySpUtils.setUser(PhoneLoginActivity.this, fromServer.info);
                EventBus.getDefault().post(new LoginEvent("ok"));
                // Result 100 tells the caller that login succeeded.
                PhoneLoginActivity.this.setResult(LOGIN_SUCCESS);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Network or HTTP failures leave the screen open and only show a generic failure
                // toast.
                showToast(getString(R.string.loginf));
            }
        });
    }


    //第三方登陆
    private void loginByThird(int type, String userId, String userName, String userIcon) {
        // Unlike phone login, no area code or verification code is sent. The platform's id, name
        // and icon identify the account.
        RequestCenter.loginByThird(this, type, userId, userName, userIcon, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String str) {
                JsonFromServer<User> fromServer = JSONObject.parseObject(str, new TypeReference<JsonFromServer<User>>() {
                });
                if (fromServer.code != 200) {
                    showToast(fromServer.msg);
                    return;
                }
                User user = fromServer.info;
                // As with phone login, the user is saved before the event is posted and before any
                // follow-up screen opens.
                MySpUtils.setUser(PhoneLoginActivity.this, user);
                EventBus.getDefault().post(new LoginEvent("ok"));
                // A first login with no phone number on the account opens the bind-phone screen.
                // This screen still finishes and reports success.
                if (user.getFrontUserLoginCount() == 1 && TextUtils.isEmpty(user.getFrontUserMobile())) {
                    Intent intent = new Intent(PhoneLoginActivity.this, BandPhoneActivity.class);
                    startActivity(intent);
                }
                // Result and finish run in both branches, so a login that opens the bind-phone
                // screen still reports success to the caller.
                PhoneLoginActivity.this.setResult(LOGIN_SUCCESS);
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Matches the phone login failure handling: same toast, and the screen stays open.
                showToast(getString(R.string.loginf));
            }
        });
    }

}
