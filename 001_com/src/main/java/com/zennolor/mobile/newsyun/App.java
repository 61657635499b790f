package com.zennolor.mobile.newsyun;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.network.filter.HttpFilter;
import com.zennolor.mobile.newsyun.skin.SDCardSkinLoader;
import com.zennolor.mobile.newsyun.skin.SkinInfo;

import java.util.UUID;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

import spa.lyh.cn.ft_statistics.StatisticListener;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_lifecycle.ActivityLifecycleListener;
import spa.lyh.cn.lib_utils.AppUtils;
import spa.lyh.cn.lib_utils.SPUtils;
import spa.lyh.cn.lib_utils.ntp.SntpClient;

public class App extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs in every process of the app, so setup happens only in the process named
        // after the package; an empty or unknown name skips it.
        if (isCurrentAppProcess()) {
            //毫秒时间准备
            SntpClient.requestNtpTime();
            //皮肤加载
            // Android 10
            SkinInfo.getInstance().with(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? 0 : 2);
            SkinCompatManager skinCompatManager = SkinCompatManager.withoutActivity(this)
                    .addStrategy(new SDCardSkinLoader())
                    .addInflater(new SkinAppCompatViewInflater())
                    .addInflater(new SkinMaterialViewInflater())
                    .addInflater(new SkinConstraintViewInflater())
                    .addInflater(new SkinCardViewInflater())
                    .setSkinWindowBackgroundEnable(false);
            // Loads the skin only after the loader strategy and all inflaters are registered on
            // the manager.
            skinCompatManager.loadSkin();
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
            HttpClient.getInstance(this.getApplicationContext()).setHttpFilter(new HttpFilter());
            // The device id and first-boot flag are stored before the statistics listener is
            // registered.
            generateDeviceId();
            registerActivityLifecycleCallbacks(new StatisticListener(BuildConfig.FLAVOR));
            AudioHelper.init(this);
        }
    }

    private boolean isCurrentAppProcess() {
        String curProcessName = AppUtils.getCurProcessName(this);
        return !TextUtils.isEmpty(curProcessName) && curProcessName.equals(getPackageName());
    }


    private void generateDeviceId() {
        String deviceId = SPUtils.getString(BuildConfig.SP_DEVICEID, "",getApplicationContext());
        // An empty stored id marks a first launch: a random UUID is saved and first-boot is set
        // true. Otherwise first-boot copies the first-mark flag, default false.
        if (deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
            SPUtils.putString(BuildConfig.SP_DEVICEID,deviceId,getApplicationContext());
            SPUtils.putBoolean(BuildConfig.SP_IS_FIRST_BOOT, true,getApplicationContext());
        } else {
            SPUtils.putBoolean(BuildConfig.SP_IS_FIRST_BOOT, SPUtils.getBoolean(BuildConfig.SP_FIRST_MARK, false,getApplicationContext()),getApplicationContext());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files resolve during
        // startup.
        MultiDex.install(base);
    }

    // WorkManager starts itself from this at its first use (SplashActivity's DownloadWorker), as no
    // start-up provider is declared.
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

}
