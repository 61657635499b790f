/*
 * Screen that binds a phone number to the stored user account. The area code comes from
 * ChoicePhoneCodeActivity through an activity-result launcher. Tapping the get-code label requests
 * an SMS code and starts a 60-second countdown that blocks repeat requests. Submit is enabled only
 * once the phone field is non-empty and the code field holds exactly six characters. The bind
 * reply either finishes the screen (200) or, on 201, opens SelectUserDialog so the user picks
 * which account to keep, and that choice goes through mergeAccount before the screen closes.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.SelectUserDialog;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.listener.OnSelectUserListener;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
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
 * 绑定手机号
 */
public class BandPhoneActivity extends BarColorActivity {
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Compared against the picker's result code, not used as a request code: the picker must
     * finish with this value for the chosen area code to be applied.
     */
    public static final int CHOOSE_PHONE_COUNTRY = 300;

    private RelativeLayout back;
    private TextView title;
    private LinearLayout ll_phonebelong;
    private TextView tv_phonebelong;
    /**
     * Default area code used until the picker returns a result; initData sets the matching label
     * text.
     */
    private String quhao = "86";
    /**
     * Stays null until a country is picked, and is passed as-is to the bind request.
     */
    private String countryName;
    private EditText et_phone;
    /**
     * Captured only when the get-code label is tapped, so submit sends the number the code was
     * requested for, even if the field was edited afterwards.
     */
    private String phoneNum;
    private TextView tv_getcode;
    private static final int DOWNTIME = 60;
    /**
     * Seconds shown on the countdown label; onTick decrements it and onFinish restores it to
     * DOWNTIME.
     */
    private int time = DOWNTIME;
    private EditText et_code;
    private TextView btn_submit;
    private boolean flagPhone = false;
    private boolean flagCode = false;
    private CountDownTimerX timer;

    private User user;
    private SelectUserDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_phone);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps ticks from updating tv_getcode after the activity is gone.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }

    /**
     * Kept in step with btn_submit's selected state by check(); the submit click ignores taps
     * while false.
     */
    private boolean canSubmin = false;

    //初始化
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back button through the dispatcher so it behaves the same as the
                // system back gesture.
                BandPhoneActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.bandphone);
        ll_phonebelong = (LinearLayout) findViewById(R.id.ll_phonebelong);
        tv_phonebelong = (TextView) findViewById(R.id.tv_phonebelong);
        ll_phonebelong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BandPhoneActivity.this, ChoicePhoneCodeActivity.class);
                intent.putExtra("type", ChoicePhoneCodeActivity.PHONE);
                launcher.launch(intent);
            }
        });
        // Registered during onCreate, as the Activity Result API requires before the activity
        // reaches STARTED; launching from the click above works because the click can only happen
        // after this runs.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any other result code, such as a plain back press from the picker, leaves the
                // current area code and label unchanged.
                if (result.getResultCode() == CHOOSE_PHONE_COUNTRY) {
                    quhao = result.getData().getStringExtra("code");
                    countryName = result.getData().getStringExtra("countryName");
                    tv_phonebelong.setText(countryName+" +"+quhao);
                }
            }
        });
        et_phone = (EditText) findViewById(R.id.et_phone);
        Utils.setEditTextInhibitInputOnlyNo(et_phone);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the number's format is left to the server.
                if (s.length() > 0) {
                    flagPhone = true;
                } else {
                    flagPhone = false;
                }
                check();
            }
        });
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is read now and kept in phoneNum for the later bind call.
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
                // The same timer object is reused for every request; the label stays unclickable
                // until onFinish re-enables it, so only one code request can run per countdown.
                timer.start();
                tv_getcode.setClickable(false);
            }
        });
        // 60 seconds total with a one-second tick, e.g. DOWNTIME 60 gives 60000 ms and 1000 ms
        // steps.
        timer = new CountDownTimerX(time * 1000, 1000L);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The post-decrement shows the current value before lowering it, so the first tick
                // reads 60s, the next 59s, and so on.
                tv_getcode.setText(getResources().getString(R.string.repetcode) + "(" + time-- + "s)");
            }

            @Override
            public void onFinish() {
                time = DOWNTIME;
                tv_getcode.setClickable(true);
                // Clears the label text once the countdown ends, leaving whatever the layout shows
                // for empty text.
                tv_getcode.setText("");
            }

            @Override
            public void onCancel() {

            }
        });
        et_code = (EditText) findViewById(R.id.et_code);
        Utils.setEditTextInhibitInputOnlyNo(et_code, 6);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code counts as complete only at exactly six characters; five or fewer keeps
                // submit disabled.
                if (s.length() == 6) {
                    flagCode = true;
                } else {
                    flagCode = false;
                }
                check();
            }
        });
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check below is a second guard, since canSubmin already requires six
                // characters.
                if (canSubmin) {
                    String code = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        showToast(getString(R.string.inputcode));
                        return;
                    }
                    bandPhone(quhao, phoneNum, countryName, code);
                }
            }
        });
    }

    /**
     * Called from both text watchers so the submit state reflects the latest phone and code flags
     * together.
     */
    private void check() {
        if (flagPhone && flagCode) {
            canSubmin = true;
            btn_submit.setSelected(true);
        } else {
            canSubmin = false;
            btn_submit.setSelected(false);
        }
    }

    private void bandPhone(String areacode, String phone, String country, String code) {
        RequestCenter.bandPhone(this, areacode, phone, country, code, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseStr) {
                // Parsed with a TypeReference so that info is typed as User, which the 201 branch
                // needs.
                JsonFromServer<User> jsonFromServer = JSONObject.parseObject(responseStr, new TypeReference<JsonFromServer<User>>() {
                });
                switch (jsonFromServer.code) {
                    case 200:
                        //绑定成功
                        EventBus.getDefault().post(new LoginEvent("change"));
                        showToast(jsonFromServer.msg);
                        finish();
                        break;
                    case 201:
                        //需要选择要保留的账号
                        choiseUser(jsonFromServer.info);
                        break;
                    default:
                        showToast(jsonFromServer.msg);
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                showToast(getString(R.string.bandf));
            }
        });
    }

    private void initData() {
        // The locally stored user is loaded here so the merge dialog can show it beside the
        // server's account.
        user = MySpUtils.getUser(this);
        tv_phonebelong.setText(R.string._86);
    }

    private void getCode(String areacode, String phone) {
        RequestCenter.getPhoneCode(this, areacode, phone, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseStr) {
                // Parsed without a type argument because only msg is read from the reply.
                JsonFromServer jsonFromServer = JSONObject.parseObject(responseStr, JsonFromServer.class);
                showToast(jsonFromServer.msg);
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                showToast(getString(R.string.getcodef));
            }
        });
    }

    private void choiseUser(User target) {
        // The listener hands back the area, phone and user of the account picked in the dialog.
        dialog = new SelectUserDialog(this, user, target, new OnSelectUserListener() {
            @Override
            public void onClick(String area, String phone, User user) {
                mergeAccount(area, phone, user);
            }
        });
        dialog.show();
    }

    /**
     * The user parameter hides the field of the same name; it is the picked account, stored
     * locally only after the server confirms the merge.
     */
    private void mergeAccount(String area, String phone, User user) {
        RequestCenter.mergeAccount(this, area, phone, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseStr) {
                // Dismissed before parsing so the dialog closes whatever code the server returns.
                dialog.dismiss();
                JsonFromServer jsonFromServer = JSONObject.parseObject(responseStr, JsonFromServer.class);
                if (jsonFromServer.code == 200) {
                    //切换用户成功刷新数据
                    MySpUtils.setUser(BandPhoneActivity.this, user);
                    EventBus.getDefault().post(new LoginEvent("ok"));
                    showToast(jsonFromServer.msg);
                    finish();
                } else {
                    // On a non-200 reply the screen stays open with the message shown, so the user
                    // can try again.
                    showToast(jsonFromServer.msg);
                }
            }

            @Override
            public void onFailure(OkHttpException failuerException) {
                showToast(getString(R.string.bandf));
                // The dialog is closed on network failure too, so the user is not left on a dialog
                // whose request has ended.
                dialog.dismiss();
            }
        });
    }
}
