/*
 * Runs the personal-center settings screen. Its rows open the account, text-size and night-mode
 * screens, clear cached files, or log out, and two of them show the current text size and theme
 * mode. initView wires every row and ends by filling the labels through getCache and initData. The
 * text-size label stays current through a FontSizeReceiver that onCreate registers with this
 * activity as its Message callback and onDestroy unregisters. applySkin refreshes the theme label,
 * and the cache size is measured from disk again after each clearing.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.ClearCacshDialog;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.clean.ClearCacheTask;
import com.zennolor.mobile.newsyun.utils.clean.DataCleanManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心设置界面
 */
public class SettingActivity extends BarColorActivity implements FontSizeReceiver.Message {

    private RelativeLayout back;
    private TextView title;
    private LinearLayout ll_accountinfo, ll_textsize, ll_nightstyle, ll_clearcash, ll_logout;
    private TextView tv_textsize, tv_nightstyle, tv_clearcash;
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private FontSizeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // Registered only after initView, so a change notice that arrives later finds tv_textsize
        // already bound; onFontSizeChange still checks for null.
        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(this, receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the receiver from calling back into an activity that is being
        // destroyed.
        FontSizeReceiver.unregister(this, receiver);
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() { // 返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.setting);
        ll_accountinfo = (LinearLayout) findViewById(R.id.ll_accountinfo);
        ll_accountinfo.setOnClickListener(new View.OnClickListener() { //账号信息
            @Override
            public void onClick(View v) {
                // The account screen opens only when isLogin(true) returns true; initData calls
                // the same check with false.
                if (isLogin(true)) { // 已登录
                    Intent intent = new Intent(SettingActivity.this, AccountInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        ll_textsize = (LinearLayout) findViewById(R.id.ll_textsize);//字体
        tv_textsize = (TextView) findViewById(R.id.tv_textsize);
        ll_textsize.setOnClickListener(new View.OnClickListener() { //文字大小
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, TextSizeActivity.class);
                startActivity(intent);
            }
        });
        ll_nightstyle = (LinearLayout) findViewById(R.id.ll_nightstyle);
        tv_nightstyle = (TextView) findViewById(R.id.tv_nightstyle);
        ll_nightstyle.setOnClickListener(new View.OnClickListener() { //夜间模式
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, NightStyleActivity.class);
                startActivity(intent);
            }
        });
        ll_clearcash = (LinearLayout) findViewById(R.id.ll_clearcash);
        tv_clearcash = (TextView) findViewById(R.id.tv_clearcash);
        ll_clearcash.setOnClickListener(new View.OnClickListener() { //  清理缓存
            @Override
            public void onClick(View view) {
                // Only opens the confirmation dialog; nothing is deleted until its clear button is
                // pressed.
                createLoadingDialog(SettingActivity.this);
            }
        });
        ll_logout = (LinearLayout) findViewById(R.id.ll_logout);
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //退出
                // Storing a null user logs out locally. The LoginEvent posted next informs
                // EventBus subscribers elsewhere, and hiding the row stops this screen from
                // offering a second logout.
                MySpUtils.setUser(SettingActivity.this, null);
                EventBus.getDefault().post(new LoginEvent("bu_ok"));
                showToast(getString(R.string.logouts));
                ll_logout.setVisibility(View.GONE);

            }
        });
        // Labels are filled only after every view is bound, because setDarkInfo and setFontSize
        // write into tv_nightstyle and tv_textsize.
        getCache();
        initData();
    }

    private void initData() {

        // The logout row is shown only to a logged-in user.
        if (isLogin(false)) {//是否登录
            ll_logout.setVisibility(View.VISIBLE);

        } else {
            ll_logout.setVisibility(View.GONE);

        }

        setDarkInfo();
        setFontSize();
    }

    private void setDarkInfo() {
        // Maps the stored in-app theme mode to a label; a value other than 0, 1 or 2 matches no
        // case and leaves the label as it was.
        int type = SkinInfo.getInstance().getInAppThemeMode(this);
        // 0 跟随系统，1 深色，2 浅色
        switch (type) {
            case 0:
                tv_nightstyle.setText(getString(R.string.followsystem));
                break;
            case 1:
                tv_nightstyle.setText(getString(R.string.darkcolour));
                break;
            case 2:
                tv_nightstyle.setText(getString(R.string.lightcolour));
                break;
        }
    }

    /**
     * Called from initData when the screen opens and from onFontSizeChange whenever the receiver
     * reports a change.
     */
    private void setFontSize() {
        float textSize = MySpUtils.getFontSize(this);
        // Exact float comparison works because TextSizeActivity stores these same constants, and
        // 1.25 and 1.5625 are exact in binary. Any other stored value shows as standard.
        if (textSize == BuildConfig.BIG_TEXT_MAGN) {
            tv_textsize.setText(R.string.large);
        } else if (textSize == BuildConfig.LARGE_TEXT_MAGN) {
            tv_textsize.setText(R.string.extralarge);
        } else {
            tv_textsize.setText(R.string.standard);
        }
    }

    //调用Dialog
    private void createLoadingDialog(Context context) {

        ClearCacshDialog pDialog = new ClearCacshDialog(SettingActivity.this);
        // A stray tap beside the dialog does not close it; the clear handler below dismisses it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        pDialog.setOnClearClickListener(new View.OnClickListener() { // 立即清理按钮
            @Override
            public void onClick(View v) {
                try {
                    //清理缓存
                    new ClearCacheTask().execute(getApplicationContext());
                    Glide.get(context).clearMemory();
                    DataCleanManager.cleanAppCache(context);
                    DataCleanManager.deleteWebCache(context);
                    getCache();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pDialog.dismiss();
                }
            }
        });
    }

    //获取缓存
    private void getCache() {
        try {

            // Sums the external cache directory and the "splash" and "pop" folders under external
            // files. getExternalCacheDir and getExternalFilesDir return null when external storage
            // is unavailable. That throws here, and the catch below leaves the label unchanged.
            File webcache = new File(getExternalCacheDir().getAbsolutePath());
            File splash = new File(getExternalFilesDir("splash").getAbsolutePath());
            File pop = new File(getExternalFilesDir("pop").getAbsolutePath());

            long cacheSize = DataCleanManager.getFolderSize(webcache) + DataCleanManager.getFolderSize(splash) + DataCleanManager.getFolderSize(pop);
            // getFormatSize turns the summed count into the text shown beside the clear row.
            String caches = DataCleanManager.getFormatSize(cacheSize);

            tv_clearcash.setText(caches);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The null check covers applySkin running before initView has bound tv_nightstyle.
        if (tv_nightstyle != null) {
            setDarkInfo();
        }
    }

    @Override
    public void onFontSizeChange() {
        // Runs when FontSizeReceiver, registered with this activity as its Message, reports a
        // change, for instance after a row is tapped in TextSizeActivity. The label then refreshes
        // while this screen stays underneath.
        if (tv_textsize != null) {
            setFontSize();
        }
    }
}
