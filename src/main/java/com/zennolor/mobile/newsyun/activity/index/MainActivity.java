/*
 * Runs the main screen's four bottom tabs and the startup sequence behind them. initView wires the
 * tab buttons, shows the index tab and waits for a stored policy agreement; once it exists,
 * afterAgreePolicy asks about notifications. The permission callbacks read the shared requestMark:
 * with 0 they start push and sharing and may fetch the version, which leads through checkVersion
 * or the update dialog to showAD. Tab fragments are created on first use and afterwards only
 * hidden or shown, so each keeps its own state. The report lists are fetched and cached as soon as
 * initView runs, apart from this chain.
 */
package com.zennolor.mobile.newsyun.activity.index;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BaseGrayColorActivity;
import com.zennolor.mobile.newsyun.dialog.AdCenterDialog;
import com.zennolor.mobile.newsyun.dialog.AdFullDialog;
import com.zennolor.mobile.newsyun.dialog.ComfirmDialog;
import com.zennolor.mobile.newsyun.dialog.PolicyDialog;
import com.zennolor.mobile.newsyun.dialog.UltramanDialog;
import com.zennolor.mobile.newsyun.fragment.index.EnFragment;
import com.zennolor.mobile.newsyun.fragment.index.HanFragment;
import com.zennolor.mobile.newsyun.fragment.index.IndexFragment;
import com.zennolor.mobile.newsyun.fragment.index.MyFragment;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.OnDismissListener;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.CacheListData;
import com.zennolor.mobile.newsyun.model.Monster;
import com.zennolor.mobile.newsyun.model.Report;
import com.zennolor.mobile.newsyun.model.ReportArticle;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.utils.JpushUtil;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.NotifyUtil;
import com.zennolor.mobile.newsyun.utils.StoreUtil;
import com.zennolor.mobile.newsyun.utils.Utils;

import in.xiandan.countdowntimer.CountDownTimerX;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Headers;

import skin.support.widget.SkinCompatSupportable;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_utils.SPUtils;
import spa.lyh.cn.utils_io.IOUtils;

public class MainActivity extends BaseGrayColorActivity implements View.OnClickListener, SkinCompatSupportable {

    private LinearLayout index, my, han, en;

    private IndexFragment indexFragment;
    private HanFragment hanFragment;
    private EnFragment enFragment;
    private MyFragment myFragment;

    private FragmentManager fm;

    private ImageView en_icon, my_icon;
    private TextView en_text, my_text;

    private ComfirmDialog comfirmDialog;
    private AdFullDialog adFullDialog;
    private AdCenterDialog adCenterDialog;

    /**
     * Records who started the latest notification request: 0 means the startup chain from
     * afterAgreePolicy, and any other value sends the result on to myFragment. Each
     * requestNotification call overwrites it, so only the most recent caller's mark is seen by the
     * callbacks.
     */
    private int requestMark = 0;
    private PolicyDialog pDialog;

    /**
     * Shared by both ad dialogs. showAD replaces it only when advPopDuring is positive; otherwise
     * the earlier instance, or null, stays in place.
     */
    private CountDownTimerX timer;

    /**
     * Public, and created empty in initView for each new activity instance; this class never reads
     * or fills it itself.
     */
    public HashMap<Long, CacheListData> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
    }

    private void initView() {

        listData = new HashMap<>();

        en = findViewById(R.id.en);
        index = findViewById(R.id.index);
        my = findViewById(R.id.my);
        han = findViewById(R.id.han);

        en.setOnClickListener(this);
        index.setOnClickListener(this);
        my.setOnClickListener(this);
        han.setOnClickListener(this);

        fm = getSupportFragmentManager();
        en_icon = findViewById(R.id.en_icon);
        en_text = findViewById(R.id.en_text);
        my_icon = findViewById(R.id.my_icon);
        my_text = findViewById(R.id.my_text);

        // Tabs restored from an earlier instance are removed, so the new ones are not added over them.
        FragmentTransaction restored = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == R.id.fl_change) {
                restored.remove(f);
            }
        }
        restored.commitNow();
        // The index tab is the starting tab; all four fragment fields are still null here, so it
        // is created and added.
        changeFragment(R.id.index);

        // Used only by the pre-API-33 path; its confirm button opens the system notification
        // settings and then continues as if allowed, without waiting to see what the user changes.
        comfirmDialog = new ComfirmDialog(this);
        comfirmDialog.setComfirmText(getString(R.string.go_setting));
        comfirmDialog.setOnComfirmClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View v, int position) {
                NotifyUtil.goToNotifySetting(MainActivity.this);
                permissionAllowed();
            }
        });

        // Everything in afterAgreePolicy waits for this stored flag; without it the policy dialog
        // blocks the screen until the user agrees or rejects.
        if (SPUtils.getBoolean("isAgree20220415", false, this)) {
            afterAgreePolicy();
        } else {
            pDialog = new PolicyDialog(this);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();

            pDialog.setOnAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog.dismiss();
                    // Stored before continuing, so later launches take the branch above and skip
                    // the dialog.
                    SPUtils.putBoolean("isAgree20220415", true, MainActivity.this);
                    afterAgreePolicy();
                }
            });
            pDialog.setOnRejectClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting ends the activity, so afterAgreePolicy never runs on this launch.
                    finish();
                }
            });
        }

        // Back sends the whole task to the background instead of finishing, so the tab fragments
        // and their state survive.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                moveTaskToBack(true);
            }
        });

        // Both requests start at once, whether or not the policy dialog is still open or the
        // notification request has finished.
        getReportList();
        getReportArtcleList();
    }

    private void afterAgreePolicy() {
        // On API 33 and later the runtime permission is requested on every launch. Below that the
        // prompt appears at most once: API 30 with no stored check flag and notifications off
        // calls requestNotification(0), which stores the flag, so the next launch goes straight to
        // permissionAllowed.
        if(Build.VERSION.SDK_INT >= 33){//13
            requestNotification(0);
        } else {
            if (SPUtils.getBoolean("isNotificationcheck", false, this)) {
                permissionAllowed();
            } else {
                if (NotifyUtil.checkNotifySetting(this)) {
                    permissionAllowed();
                } else {
                    requestNotification(0);
                }
            }
        }
    }

    @Override
    public void permissionAllowed() {
        super.permissionAllowed();
        // Startup path: push is set up, the policy grant is reported to ShareManager, then the
        // version check may follow.
        if (requestMark == 0) {
            JpushUtil.init(this);
            JpushUtil.setTags(this, "release");
            ShareManager.getInstance().submitPolicyGrantResult(true);
            // The version request, and with it the update dialog and ad chain, is skipped when
            // StoreUtil.channel_google equals the literal compared here.
            if (!"XiaoMi".equals(StoreUtil.channel_google)) {
                getVersion();
            }
        } else {
            // If the mine tab was never opened, myFragment is null and the result is dropped.
            if (myFragment != null) {
                myFragment.permissionAllowed();
            }
        }
    }

    @Override
    public void permissionRejected() {
        super.permissionRejected();
        // At startup a rejection still continues the chain, so push setup and the version and ad
        // steps run either way; later requests show the rejection explanation once, skipped if it
        // is already open.
        if (requestMark == 0) {
            permissionAllowed();
        } else {
            if (!rejectDialog.isShowing()) {
                rejectDialog.show(getString(R.string.per_title_notification_reject), getString(R.string.per_content_notification_reject));
            }
        }
    }

    @Override
    public void requestPermissionProceed() {
        super.requestPermissionProceed();
        // ptDialog stays up while the system request runs and is closed in requestPermissionOver;
        // the isShowing checks keep it from being shown or dismissed twice.
        if (!ptDialog.isShowing()) {
            ptDialog.show(getString(R.string.per_title_notification), getString(R.string.per_content_notification));
        }
    }

    @Override
    public void requestPermissionOver() {
        super.requestPermissionOver();
        if (ptDialog.isShowing()) {
            ptDialog.dismiss();
        }
    }

    public void requestNotification(int flag) {
        // Set before asking, because the permission callbacks read it to route the result.
        requestMark = flag;
        if(Build.VERSION.SDK_INT >= 33){
            String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
            askForPermission(3, permissions[0]);
        } else {
            // The flag is stored before the dialog is shown, so afterAgreePolicy will not prompt
            // again on later launches even if this dialog is just closed.
            SPUtils.putBoolean("isNotificationcheck", true, this);

            if (!comfirmDialog.isShowing()) {
                comfirmDialog.show(getString(R.string.per_content_notification));
            }
        }

    }

    public void changeFragment(int id) {
        FragmentTransaction ft = fm.beginTransaction();
        // An id that matches no case leaves the transaction empty and never committed.
        switch (id){
            case R.id.en:
                // hideFragment is called with fields that may still be null for tabs never opened.
                hideFragment(indexFragment, ft);
                hideFragment(myFragment, ft);
                hideFragment(hanFragment, ft);
                if (enFragment == null) {
                    enFragment = new EnFragment();
                    ft.add(R.id.fl_change, enFragment);
                } else {
                    ft.show(enFragment);
                }
                // commit is asynchronous; the fragment change takes effect when the main thread
                // runs the transaction.
                ft.commit();

                // Only the en and my tabs have icon and text fields here, so the index and han
                // cases simply clear both.
                en_icon.setSelected(true);
                en_text.setSelected(true);
                my_icon.setSelected(false);
                my_text.setSelected(false);

                break;
            case R.id.index:
                hideFragment(enFragment, ft);
                hideFragment(myFragment, ft);
                hideFragment(hanFragment, ft);
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    ft.add(R.id.fl_change, indexFragment);
                } else {
                    ft.show(indexFragment);
                }
                ft.commit();

                en_icon.setSelected(false);
                en_text.setSelected(false);
                my_icon.setSelected(false);
                my_text.setSelected(false);
                break;
            case R.id.my:
                hideFragment(enFragment, ft);
                hideFragment(indexFragment, ft);
                hideFragment(hanFragment, ft);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.fl_change, myFragment);
                } else {
                    ft.show(myFragment);
                }
                ft.commit();

                en_icon.setSelected(false);
                en_text.setSelected(false);
                my_icon.setSelected(true);
                my_text.setSelected(true);
                break;
            case R.id.han:
                hideFragment(enFragment, ft);
                hideFragment(myFragment, ft);
                hideFragment(indexFragment, ft);
                if (hanFragment == null) {
                    hanFragment = new HanFragment();
                    ft.add(R.id.fl_change, hanFragment);
                } else {
                    ft.show(hanFragment);
                }
                ft.commit();

                en_icon.setSelected(false);
                en_text.setSelected(false);
                my_icon.setSelected(false);
                my_text.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.en:
                changeFragment(R.id.en);
                break;
            case R.id.index:
                changeFragment(R.id.index);
                // scoll2zero runs on every index tab click, even when that tab is already showing;
                // indexFragment cannot be null here because changeFragment has just created it if
                // needed.
                indexFragment.scoll2zero();
                break;
            case R.id.my:
                changeFragment(R.id.my);
                break;
            case R.id.han:
                changeFragment(R.id.han);
                break;
        }
    }

    private void getVersion() {
        // Any failure or a non-200 code still goes on to showAD, so the ad step does not depend on
        // the version check succeeding.
        RequestCenter.getVersion(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String repo) {

                // Parsed as a raw JsonFromServer, so info has to be cast to Monster below.
                JsonFromServer jsons = JSONObject.parseObject(repo, new TypeReference<JsonFromServer<Monster>>(){});

                if (jsons.code == 200) {
                    Monster monster = (Monster) jsons.info;
                    checkVersion(monster);
                } else {
                    showAD();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                showAD();
            }
        });
    }

    private void checkVersion(Monster monster) {
        // The server's version info is saved before the comparison, so it is stored whether or not
        // an update is needed.
        MySpUtils.setVersion(this, monster);
        // For example, with VERSION_CODE 40 a server code of 41 opens the update dialog, while 40
        // or lower goes directly to the ad.
        if (BuildConfig.VERSION_CODE < monster.getAppVersionCode()) {//需要升级
            showUpdatePop();
        } else {//不需要升级
            showAD();
        }
    }

    private void showUpdatePop() {
        UltramanDialog dialog = new UltramanDialog();
        dialog.show(getSupportFragmentManager(), "update");
        // The ad is shown only after the update dialog is dismissed, so the two never appear
        // together.
        dialog.setOndismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                showAD();
            }
        });
    }

    /**
     * Shows the cached pop-up ad only if it has a real id, lies inside its time window and has its
     * image already saved under the app's external pop directory; any failed check returns
     * silently.
     */
    private void showAD() {
        AdInfo info = MySpUtils.getAdPop(this);
        // An empty id or the id "0" means no ad is stored.
        if (!TextUtils.isEmpty(info.getId()) && !info.getId().equals("0")) {
            long curTime = System.currentTimeMillis();
            // Both bounds are exclusive: with start 1000 and end 5000, a time of 3000 shows the
            // ad, while 1000 or 5000 returns.
            if (curTime >= info.getEnd_time()) {
                return;
            }
            if (curTime <= info.getStart_time()) {
                return;
            }

            // The image is looked up by the file name taken from its URL; nothing is downloaded
            // here, and an empty search result ends the method.
            String filePath = IOUtils.getFileName(info.getImg());
            File dir = getExternalFilesDir("pop");
            String fp = Utils.searchSpecificFile(Objects.requireNonNull(dir), filePath);
            if (TextUtils.isEmpty(fp)) {
                return;
            }
            try {
                File f = new File(fp);
                if (!f.exists()) {
                    return;
                }
                // advPopFull 0 selects the centred dialog, and any other value selects the
                // full-screen one.
                if (info.getAdvPopFull() == 0) {//普通弹窗
                    adCenterDialog = new AdCenterDialog(this, info, fp);
                    // Cancelling the dialog stops the countdown so onFinish does not run after it.
                    adCenterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (timer != null) {
                                timer.stop();
                            }
                        }
                    });
                    // The dialog appears advPopTime milliseconds later; the timer is started
                    // inside the same runnable, so the countdown begins when the ad is actually
                    // visible.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adCenterDialog.show();
                            if (timer != null) {
                                timer.start();
                            }
                        }
                    }, info.getAdvPopTime());
                } else {//全屏弹窗
                    adFullDialog = new AdFullDialog(this, info, fp);
                    adFullDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (timer != null) {
                                timer.stop();
                            }
                        }
                    });
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adFullDialog.show();
                            if (timer != null) {
                                timer.start();
                            }
                        }
                    }, info.getAdvPopTime());
                }

                // The timer is assigned here, before either delayed runnable runs. With
                // advPopDuring 5000 it ticks every 1000 ms and dismisses the ad about 5 seconds
                // after it appears; zero or less means no automatic dismissal.
                if (info.getAdvPopDuring() > 0) {
                    timer = new CountDownTimerX(info.getAdvPopDuring(), 1000);
                    timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // Both fields are checked because only one dialog was built on this
                            // call, and the other field may still hold one from an earlier call.
                            if (adCenterDialog != null && adCenterDialog.isShowing()) {
                                adCenterDialog.dismiss();
                            }
                            if (adFullDialog != null && adFullDialog.isShowing()) {
                                adFullDialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            } catch (Exception e) {
                // An exception while checking the file or building the dialogs is only logged, and
                // no ad is shown.
                e.printStackTrace();
            }
        }
    }

    private void getReportList() {
        RequestCenter.getReportList(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String repo) {
                // The list is cached only on code 200; a failure or any other code leaves whatever
                // MySpUtils already holds untouched.
                JsonFromServer jsonFromServer = JSONObject.parseObject(repo, new TypeReference<JsonFromServer<List<Report>>>() {});

                if (jsonFromServer.code == 200) {
                    List<Report> reports = (List<Report>) jsonFromServer.info;
                    MySpUtils.setReportList(MainActivity.this, reports);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    private void getReportArtcleList() {
        RequestCenter.getReportArtcleList(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String repo) {
                // Same pattern as getReportList: on code 200 the parsed list replaces the cached
                // one, and a network failure is ignored.
                JsonFromServer jsonFromServer = JSONObject.parseObject(repo, new TypeReference<JsonFromServer<List<ReportArticle>>>() {});

                if (jsonFromServer.code == 200) {
                    List<ReportArticle> reportArticles = (List<ReportArticle>) jsonFromServer.info;
                    MySpUtils.setReportArticleList(MainActivity.this, reportArticles);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    @Override
    public void applySkin() {
        // Only the index, en and han fragments are refreshed, and only those already created;
        // myFragment is not called here.
        super.applySkin();

        if (indexFragment != null) {
            indexFragment.changeSkin();
        }

        if (enFragment != null) {
            enFragment.changeSkin();
        }

        if (hanFragment != null) {
            hanFragment.changeSkin();
        }
    }
}
