/*
 * Runs a multi-page flow that closes the signed-in account, taking one of two paths chosen in
 * initData from the stored user. Users with a mobile number go agreement, then SMS code, then
 * confirm, and the confirm calls cancellation with the typed code. Users without one go agreement,
 * then a third-party authorization, then confirm, and the confirm calls cancelThird with the
 * authorized platform id. The integer pageIndex records the current page and is shared by the Next
 * buttons, the platform callbacks and the back handler, which reverses one step at a time. On
 * server success the stored user is cleared, a LoginEvent is posted and the activity finishes with
 * AccountInfoActivity.SUCCESS.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.model.BandThird;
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

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;

/**
 * Pages are LinearLayouts in one layout that are switched by visibility, so every page transition
 * must hide the old page, show the new one and move pageIndex by exactly one to keep the back
 * handler in step.
 */
public class CancelLationActivity extends BarColorActivity {
    private ImageView iv_user_default;
    private TextView tv_account;
    private TextView tv_cancellation;
    private TextView tv_giveup;
    private CheckBox cb_ok;
    private EditText et_code;
    private TextView tv_againcode;
    private TextView tv_next1;
    private TextView tv_next2;
    private RelativeLayout rl_cb;
    private RelativeLayout back;
    private TextView title;
    private TextView tv_next3;
    /**
     * Counts the 60 second resend lockout. It is created in initPage2 during onCreate, which is
     * why onDestroy can stop it without a null check.
     */
    private CountDownTimerX timer;
    private LinearLayout ll_weibo;
    private LinearLayout ll_qq;
    private LinearLayout ll_weixin;
    private LinearLayout ll_page1;
    private LinearLayout ll_page2;
    private LinearLayout ll_page3;
    private LinearLayout ll_page_result;
    private TextView tv_loginTips;
    /**
     * Verification code captured when leaving the SMS page. The back handler clears it on the way
     * back from the confirm page, so a stale code is not resent.
     */
    private String code;
    private User user;
    private int pageIndex = 10; //10是账号注销1 20是解绑1
    /**
     * Selects which request the confirm button on the result page sends.
     */
    private boolean flag = true; //true无第三方  false是第三方
    private static final int DOWNTIME = 60;
    private int type = 3; // 1微博 2QQ 3微信
    /**
     * Set only by a successful platform authorization and cleared by an error or cancel. It gates
     * the page 3 Next button.
     */
    private boolean unBandFlag = false;
    /**
     * Result of the last successful platform authorization. Its user id is sent by cancelThird.
     */
    private ShareUserData thirdData;
    private List<BandThird> bandThirdList;
    /**
     * Seconds shown in the resend label. onTick post-decrements it, so the label reads 60s, 59s
     * and so on, and onFinish restores DOWNTIME.
     */
    private int time = DOWNTIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_lation);
        // initView must run before initData, because initData writes into title, tv_account,
        // tv_loginTips and iv_user_default.
        initView();
        initData();
        // Hardware back and the toolbar back button both arrive here. On a first page (10 or 20)
        // the activity closes. On any other page the handler undoes one forward step: it hides the
        // current page, shows the previous one and restores the title.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                // For example, on the phone path going back from pageIndex 12 restores the SMS
                // page at 11, and a further back restores page 1 at 10.
                if (pageIndex == 10 || pageIndex == 20) {
                    finish();
                } else if (pageIndex == 11) {
                    pageIndex = pageIndex - 1;
                    ll_page2.setVisibility(View.GONE);
                    ll_page1.setVisibility(View.VISIBLE);
                    title.setText(R.string.cancellation);
                } else if (pageIndex == 12) {
                    code = "";
                    pageIndex = pageIndex - 1;
                    ll_page_result.setVisibility(View.GONE);
                    ll_page2.setVisibility(View.VISIBLE);
                    title.setText(R.string.authentication);
                } else if (pageIndex == 22) {
                    pageIndex = pageIndex - 1;
                    ll_page_result.setVisibility(View.GONE);
                    ll_page3.setVisibility(View.VISIBLE);
                    title.setText(R.string.authentication);
                } else if (pageIndex == 21) {
                    pageIndex = pageIndex - 1;
                    ll_page3.setVisibility(View.GONE);
                    ll_page1.setVisibility(View.VISIBLE);
                    title.setText(R.string.cancellation);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its tick and finish callbacks from touching views after the
        // activity is gone.
        timer.stop();
        super.onDestroy();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the dispatcher so the toolbar button gets the same page-by-page
                // behavior as the system back key.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        title = findViewById(R.id.title);
        initPage1();
        initPage2();
        initPage3();
        initPageResult();
    }

    private void initPage1() {
        ll_page1 = findViewById(R.id.ll_page1);
        iv_user_default = findViewById(R.id.iv_user_default);
        tv_account = findViewById(R.id.tv_account);
        rl_cb = findViewById(R.id.rl_cb);
        cb_ok = findViewById(R.id.cb_ok);
        tv_next1 = findViewById(R.id.tv_next1);
        tv_next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox must be ticked before either path can advance.
                if (!cb_ok.isChecked()) {
                    showToast(getString(R.string.pleasecheck));
                    return;
                }
                ll_page1.setVisibility(View.GONE);
                // On page 1, pageIndex is still 10 for the phone path or 20 for the third-party
                // path, so this decides which second page to show.
                if (pageIndex == 10) {
                    ll_page2.setVisibility(View.VISIBLE);
                    // tv_againcode stays unclickable while a countdown runs. Checking it means
                    // that returning to page 1 and pressing Next again during the lockout does not
                    // request a second code.
                    if (tv_againcode.isClickable()) {
                        getCode();
                        timer.start();
                        tv_againcode.setClickable(false);
                    }
                } else {
                    ll_page3.setVisibility(View.VISIBLE);
                }
                title.setText(R.string.authentication);
                // Moves pageIndex from 10 to 11 or from 20 to 21, matching the page just shown.
                pageIndex = pageIndex + 1;
            }
        });
        rl_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the checkbox. Next is kept selected and clickable in step
                // with the tick so its look reflects whether it can proceed.
                if (cb_ok.isChecked()) {
                    cb_ok.setChecked(false);
                    tv_next1.setClickable(false);
                    tv_next1.setSelected(false);
                } else {
                    cb_ok.setChecked(true);
                    tv_next1.setClickable(true);
                    tv_next1.setSelected(true);
                }
            }
        });
        tv_loginTips = findViewById(R.id.tv_loginTips);
    }

    private void initPage2() {
        ll_page2 = findViewById(R.id.ll_page2);
        et_code = findViewById(R.id.et_code);
        Utils.setEditTextInhibitInputOnlyNo(et_code, 6);
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The Next button on the code page is enabled only when exactly six characters are
                // entered. tv_next2 checks this selected state before it accepts the code.
                if (s.toString().length() == 6) {
                    tv_next2.setSelected(true);
                } else {
                    tv_next2.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_againcode = findViewById(R.id.tv_againcode);
        tv_againcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the 60 second lockout and requests a new code. The button is disabled
                // until onFinish enables it again.
                timer.start();
                getCode();
                tv_againcode.setClickable(false);
            }
        });
        // Counts 60000 ms in 1000 ms ticks, with the total derived from the time field when the
        // timer is built.
        timer = new CountDownTimerX(time * 1000, 1000);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onTick(long millisUntilFinished) {
                tv_againcode.setText(getResources().getString(R.string.repetcode) + "(" + time-- + "s)");
            }

            @Override
            public void onFinish() {
                // Resets the counter so the next start counts from DOWNTIME again, and re-enables
                // resend.
                time = DOWNTIME;
                tv_againcode.setClickable(true);
                tv_againcode.setText("");
            }
        });
        tv_next2 = findViewById(R.id.tv_next2);
        tv_next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_next2.isSelected()) {
                    // The code is trimmed and kept in the field. cancellation later sends it to
                    // the server, and nothing on this page validates it.
                    code = et_code.getText().toString().trim();
                    pageIndex = pageIndex + 1;
                    ll_page2.setVisibility(View.GONE);
                    ll_page_result.setVisibility(View.VISIBLE);
                    title.setText(R.string.cancellation);
                }
            }
        });
    }

    private void initPage3() {
        ll_page3 = findViewById(R.id.ll_page3);
        tv_next3 = findViewById(R.id.tv_next3);
        tv_next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only after a platform authorization has succeeded.
                if (unBandFlag) {
                    pageIndex = pageIndex + 1;
                    ll_page3.setVisibility(View.GONE);
                    ll_page_result.setVisibility(View.VISIBLE);
                    title.setText(R.string.authentication);
                }
            }
        });
        ll_weixin = findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type follows the numbering of the type field: 1 Weibo, 2 QQ, 3 WeChat. It is
                // sent with cancelThird as the platform id.
                type = 3;
                ShareManager.getInstance()
                        .getUserInfo(CancelLationActivity.this, ShareManager.PlatformType.Wechat,
                                new UserPlatformListener() {

                                    @Override
                                    public void onComplete(ShareUserData shareUserData) {
                                        // A successful authorization moves straight from page 3
                                        // (21) to the confirm page (22) without pressing Next.
                                        // Unlike the other transitions, it leaves the title
                                        // unchanged.
                                        unBandFlag = true;
                                        thirdData = shareUserData;
                                        if (unBandFlag) {
                                            pageIndex = pageIndex + 1;
                                            ll_page3.setVisibility(View.GONE);
                                            ll_page_result.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        // An error or cancel clears the flag, so any earlier
                                        // authorization no longer unlocks Next.
                                        unBandFlag = false;
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onCancel() {
                                        unBandFlag = false;
                                        showToast(getString(R.string.cannellogin));
                                    }
                                });
            }
        });
        ll_qq = findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the WeChat row but for QQ, with type 2.
                type = 2;
                ShareManager.getInstance()
                        .getUserInfo(CancelLationActivity.this, ShareManager.PlatformType.QQ,
                                new UserPlatformListener() {

                                    @Override
                                    public void onComplete(ShareUserData shareUserData) {
                                        unBandFlag = true;
                                        thirdData = shareUserData;
                                        if (unBandFlag) {
                                            pageIndex = pageIndex + 1;
                                            ll_page3.setVisibility(View.GONE);
                                            ll_page_result.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        unBandFlag = false;
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onCancel() {
                                        unBandFlag = false;
                                        showToast(getString(R.string.cannellogin));
                                    }
                                });
            }
        });
        ll_weibo = findViewById(R.id.ll_weibo);
        ll_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the WeChat row but for Weibo, with type 1.
                type = 1;
                ShareManager.getInstance()
                        .getUserInfo(CancelLationActivity.this, ShareManager.PlatformType.Weibo,
                                new UserPlatformListener() {

                                    @Override
                                    public void onComplete(ShareUserData shareUserData) {
                                        unBandFlag = true;
                                        thirdData = shareUserData;
                                        if (unBandFlag) {
                                            pageIndex = pageIndex + 1;
                                            ll_page3.setVisibility(View.GONE);
                                            ll_page_result.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        unBandFlag = false;
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onCancel() {
                                        unBandFlag = false;
                                        showToast(getString(R.string.cannellogin));
                                    }
                                });
            }
        });
        // Runs after all three platform rows are found, because the response handler changes their
        // visibility.
        getBandThirdList();
    }


    /**
     * Shows only the platforms the account is bound to. Every row is hidden first, then a row is
     * shown for each list entry whose typeId is 1, 2 or 3. Other ids are ignored and duplicates
     * show the same row again. When the list is null, all three rows stay hidden.
     */
    private void changeThirdState() {
        ll_weibo.setVisibility(View.GONE);
        ll_qq.setVisibility(View.GONE);
        ll_weixin.setVisibility(View.GONE);
        if (bandThirdList != null) {
            for (int i = 0; i < bandThirdList.size(); i++) {
                // This local type hides the field of the same name, so the loop never changes the
                // platform chosen for unbinding.
                int type = bandThirdList.get(i).getTypeId();
                if (type == 1) {
                    ll_weibo.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    ll_qq.setVisibility(View.VISIBLE);
                } else if (type == 3) {
                    ll_weixin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initPageResult() {
        ll_page_result = findViewById(R.id.ll_page_result);
        tv_cancellation = findViewById(R.id.tv_cancellation);
        tv_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag was fixed by initData: true sends the phone cancellation with the SMS code,
                // false unbinds the authorized third-party account.
                if (flag) {
                    cancellation(user);
                } else {
                    cancelThird(type, thirdData.getUserId());
                }
            }
        });
        tv_giveup = findViewById(R.id.tv_giveup);
        tv_giveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives up the whole flow from the confirm page without sending any request.
                finish();
            }
        });
    }

    private void initData() {
        // The presence of a mobile number decides the path: a non-empty number starts at page 10
        // with the SMS flow, and an empty one starts at page 20 with third-party authorization.
        user = MySpUtils.getUser(this);
        if (!TextUtils.isEmpty(user.getFrontUserMobile())) {
            pageIndex = 10;
            flag = true;
        } else {
            pageIndex = 20;
            flag = false;
        }
        title.setText(R.string.cancellation);
        tv_account.setText(user.getFrontUserName());
        String tips = getString(R.string.cancellationtips);
        // Makes the bracketed agreement title inside the tips text tappable and colored. The
        // resource text must contain that six-character marker; if it does not, indexOf gives -1
        // and setSpan rejects the negative start.
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new URLSpan("") {
            @Override
            public void onClick(View widget) {
                // Opens the agreement as a URL-type News item through the shared detail screen,
                // instead of following the span's empty URL.
                News news = new News();
                news.setContentTypeId(News.URL);
                news.setContentStaticPage("https://m.portal.example/web/userCancelAgreement.html");
                JumpUtils.jumpToDetail(CancelLationActivity.this, news);
            }
        }, tips.indexOf("《注销协议》") + 1, tips.indexOf("《注销协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.color_blue_42_42)),
                tips.indexOf("《注销协议》"), tips.indexOf("《注销协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the styled text to whatever the view already holds. LinkMovementMethod is
        // what makes the URLSpan react to taps.
        tv_loginTips.append(builder);
        tv_loginTips.setMovementMethod(LinkMovementMethod.getInstance());
        ImageLoadUtil.displayImage(this, user.getFrontUserImage(),iv_user_default, new RequestOptions().circleCrop());
    }

    /**
     * Sends area code, user id, mobile and the code captured on the SMS page. Only a body code of
     * 200 counts as success. Any other code shows the server message and keeps the user on the
     * confirm page.
     */
    private void cancellation(User user) {
        RequestCenter.cancellation(this, user.getAreaCode(), user.getFrontUserId(),
                user.getFrontUserMobile(), code, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Headers responseHeaders, String response) {
                        JsonFromServer object = JSONObject.parseObject(response, JsonFromServer.class);
                        if (object.code != 200) {
                            showToast(object.msg);
                            return;
                        }
                        showToast(object.msg);
                        // Clears the saved user before posting the event, so listeners that reread
                        // stored login state already see the user as signed out.
                        MySpUtils.setUser(CancelLationActivity.this, null);
                        EventBus.getDefault().post(new LoginEvent("bu_ok"));
                        setResult(AccountInfoActivity.SUCCESS);
                        finish();
                    }

                    @Override
                    public void onFailure(OkHttpException object) {
                        showToast(getString(R.string.cancellationf));
                    }
                });
    }

    /**
     * Requests an SMS code for the stored user's area code and mobile. Any parsed response shows
     * the server message, and only a transport failure shows the local error string.
     */
    private void getCode() {
        RequestCenter.getPhoneCode(this, user.getAreaCode(),
                user.getFrontUserMobile(), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Headers responseHeaders, String response) {
                        JsonFromServer object = JSONObject.parseObject(response, JsonFromServer.class);
                        showToast(object.msg);
                    }

                    @Override
                    public void onFailure(OkHttpException object) {
                        showToast(getString(R.string.getcodef));
                    }
                });
    }

    /**
     * Unbinds the account identified by the platform user id and type. A non-200 body shows the
     * generic failure string instead of the server message, and a 200 body runs the same sign-out
     * steps as cancellation.
     */
    private void cancelThird(int type, String thirdId) {
        RequestCenter.cancelThird(this, thirdId, type, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers responseHeaders, String response) {
                JsonFromServer object = JSONObject.parseObject(response, JsonFromServer.class);
                if (object.code != 200) {
                    showToast(getString(R.string.cancellationf));
                    return;
                }
                MySpUtils.setUser(CancelLationActivity.this, null);
                showToast(object.msg);
                EventBus.getDefault().post(new LoginEvent("bu_ok"));
                setResult(AccountInfoActivity.SUCCESS);
                finish();
            }

            @Override
            public void onFailure(OkHttpException object) {
                showToast(getString(R.string.cancellationf));
            }
        });
    }

    /**
     * Loads the platforms the account is bound to. A TypeReference is needed so fastjson2 keeps
     * the generic element type of info as BandThird. A non-200 code or a transport failure leaves
     * bandThirdList unset and the rows unchanged.
     */
    private void getBandThirdList() {
        RequestCenter.getBandThirdList(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers responseHeaders, String response) {
                JsonFromServer<List<BandThird>> object =
                        JSONObject.parseObject(response,
                                new TypeReference<JsonFromServer<List<BandThird>>>() {
                                });
                if (object.code != 200) {
                    return;
                }
                bandThirdList = object.info;
                changeThirdState();
            }

            @Override public void onFailure(OkHttpException object) {

            }
        });
    }
}
