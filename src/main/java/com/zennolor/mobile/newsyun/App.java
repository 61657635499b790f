/*
 * Sets up the app process and holds process-wide state shared by the older screens. onCreate
 * stores the instance in every process, but does the rest of its start-up only in the process
 * named after the package. That start-up fetches network time, loads the skin, registers lifecycle
 * listeners, filters HTTP traffic, makes sure a device id is stored, and starts audio and image
 * loading. The static accessors read and replace the shared fields; getAppToken and getLocateInfo
 * go through the stored instance, so they depend on onCreate having run.
 */
package com.zennolor.mobile.newsyun;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Configuration;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.entity.Channel;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.entity.GetTagEntity;
import com.zennolor.mobile.newsyun.entity.MediaChannel;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import com.zennolor.mobile.newsyun.network.filter.HttpFilter;
import com.zennolor.mobile.newsyun.skin.SDCardSkinLoader;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.theme.ThemeSettingHelper;
import com.zennolor.mobile.newsyun.utils.JpushUtil;
import com.zennolor.mobile.newszu.entity.UserZu;

import java.util.ArrayList;
import java.util.List;

import java.util.UUID;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

import spa.lyh.cn.ft_location.location.mapUtils.MapUtil;
import spa.lyh.cn.ft_location.location.model.LocateInfo;
import spa.lyh.cn.ft_statistics.StatisticListener;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_lifecycle.ActivityLifecycleListener;
import spa.lyh.cn.lib_utils.AppUtils;
import spa.lyh.cn.lib_utils.SPUtils;
import spa.lyh.cn.lib_utils.ntp.SntpClient;

public class App extends Application implements Configuration.Provider {

    /**
     * Null until onCreate runs; it is assigned before the process check, so every process of the
     * app sets it.
     */
    private static App instance;
    // The state that the older screens read and write through the static members below.
    private static User user = new User();
    /**
     * Has a setter that turns null into an empty object, so the getter never returns null.
     */
    private static UserZu userZu = new UserZu();
    /**
     * This class never replaces this or the next two objects, so any change is made through the
     * object its getter returns.
     */
    private static City serverCountryNew = new City();
    private static City serverCountryOld = new City();
    private static CountryInfo locCountryNew = new CountryInfo();
    /**
     * The list setters below store a copy of what they are given, but the getters hand out the
     * stored list itself, so a caller that edits the returned list changes the shared state.
     */
    private static List<City> cityList = new ArrayList<>();
    private static List<City> cityHistoryList = new ArrayList<>();
    private static List<City> newCityHistoryList = new ArrayList<>();
    private static List<MediaChannel> huaMeiList = new ArrayList<>();
    private static List<Channel> huaMeiHistoryList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Processes with any other name, including one whose name cannot be read, skip all of this
        // set-up.
        if (isCurrentAppProcess()) {
            //毫秒时间准备
            SntpClient.requestNtpTime();
            //皮肤加载
            // Android 10
            SkinInfo.getInstance().with(getApplicationContext(), Build.VERSION.SDK_INT >= 29 ? 0 : 2);
            // Skins can come from files on external storage through SDCardSkinLoader, and each
            // added inflater lets that family of views be reskinned; window backgrounds are left
            // out of skinning.
            SkinCompatManager skinCompatManager = SkinCompatManager.withoutActivity(this)
                    .addStrategy(new SDCardSkinLoader())
                    .addInflater(new SkinAppCompatViewInflater())
                    .addInflater(new SkinMaterialViewInflater())
                    .addInflater(new SkinConstraintViewInflater())
                    .addInflater(new SkinCardViewInflater())
                    .setSkinWindowBackgroundEnable(false);
            skinCompatManager.loadSkin();
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
            // Every request made through the shared HttpClient passes through this filter.
            HttpClient.getInstance(this.getApplicationContext()).setHttpFilter(new HttpFilter());
            // Must run before anything reads the device id, since getAppToken returns the same
            // stored key.
            generateDeviceId();
            registerActivityLifecycleCallbacks(new StatisticListener(BuildConfig.FLAVOR));
            AudioHelper.init(this);
            // The older screens load their pictures with Universal-Image-Loader.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    private boolean isCurrentAppProcess() {
        // Example: the main process is named after the package and passes; a process named with a
        // ':suffix' after the package fails the equals check.
        String curProcessName = AppUtils.getCurProcessName(this);
        return !TextUtils.isEmpty(curProcessName) && curProcessName.equals(getPackageName());
    }


    private void generateDeviceId() {
        String deviceId = SPUtils.getString(BuildConfig.SP_DEVICEID, "",getApplicationContext());
        // An empty stored id means first launch: a random UUID is saved and the first-boot flag is
        // set to true.
        if (deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
            SPUtils.putString(BuildConfig.SP_DEVICEID,deviceId,getApplicationContext());
            SPUtils.putBoolean(BuildConfig.SP_IS_FIRST_BOOT, true,getApplicationContext());
        } else {
            // On later launches the first-boot flag copies the SP_FIRST_MARK value, which defaults
            // to false when that key was never written.
            SPUtils.putBoolean(BuildConfig.SP_IS_FIRST_BOOT, SPUtils.getBoolean(BuildConfig.SP_FIRST_MARK, false,getApplicationContext()),getApplicationContext());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(base);
    }

    // WorkManager starts itself from this at its first use (SplashActivity's DownloadWorker), as no
    // start-up provider is declared.
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Uses WorkManager's default settings, with no custom executor or worker factory.
        return new Configuration.Builder().build();
    }

    public static App getInstance() {
        return instance;
    }

    public static boolean getDebugMode() {
        return BuildConfig.DEBUG;
    }

    /**
     * The device id that the app stores on its first launch; empty before that.
     */
    public static String getAppToken() {
        // Falls back to "" when called before onCreate has stored the instance.
        return instance == null ? "" : SPUtils.getString(BuildConfig.SP_DEVICEID, "", instance);
    }

    /**
     * The signed-in user of the older screens; a user with an empty id when nobody is signed in.
     */
    public static User getUser_2() {
        return user;
    }

    public static void setUser(User user) {
        // A null user is replaced by a fresh User, so getUser_2 never returns null.
        App.user = user == null ? new User() : user;
    }

    public static UserZu getUserZu() {
        return userZu;
    }

    public static void setUserZu(UserZu userZu) {
        App.userZu = userZu == null ? new UserZu() : userZu;
    }

    /**
     * The last position that the location service stored, (0, 0) before any.
     */
    public static LocateInfo getLocateInfo() {
        // Passes the stored instance, which is still null if this is called before onCreate.
        return MapUtil.getLocation(instance);
    }

    public static CountryInfo getLocCountryNew() {
        return locCountryNew;
    }

    public static City getServerCountryNew() {
        return serverCountryNew;
    }

    public static City getServerCountryOld() {
        return serverCountryOld;
    }

    public static List<City> getCityList() {
        return cityList;
    }

    public static void setCityList(List<City> list) {
        // Copies the given list, so later edits to the caller's list are not seen here; a null
        // list makes the ArrayList constructor throw NullPointerException.
        cityList = new ArrayList<>(list);
    }

    public static List<City> getCityHistoryList() {
        return cityHistoryList;
    }

    public static void setCityHistoryList(List<City> list) {
        cityHistoryList = new ArrayList<>(list);
    }

    public static List<City> getNewCityHistoryList() {
        return newCityHistoryList;
    }

    public static void setNewCityHistoryList(List<City> list) {
        newCityHistoryList = new ArrayList<>(list);
    }

    public static List<MediaChannel> getHuaMeiList() {
        return huaMeiList;
    }

    public static void setHuaMeiList(List<MediaChannel> list) {
        huaMeiList = new ArrayList<>(list);
    }

    public static List<Channel> getHuaMeiHistoryList() {
        return huaMeiHistoryList;
    }

    public static void setHuaMeiHistoryList(List<Channel> list) {
        huaMeiHistoryList = new ArrayList<>(list);
    }

    /**
     * The older theme name of the skin in use: night while the dark skin shows.
     */
    public String getmThemePackageName() {
        // Maps the skin's dark state onto the older theme names: dark gives THEME_NIGHT, anything
        // else gives THEME_DEFAULT.
        return SkinInfo.getInstance().isDark(this) ? ThemeSettingHelper.THEME_NIGHT : ThemeSettingHelper.THEME_DEFAULT;
    }

    /**
     * Asks the server for the push tags of this user (or device) and hands them to the push service.
     */
    public void getJpushTag() {
        // Runs asynchronously; on failure nothing happens, and the tags set before stay in place.
        RequestCenter.getTag(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The cast assumes the request center returns a GetTagEntity for this call.
                GetTagEntity entity = (GetTagEntity) responseObj;
                // Tags are set only when the response reports success and carries a list; an empty
                // list sets an empty tag array.
                if (entity.isSuccess() && entity.getMsg() != null) {
                    JpushUtil.setTags(App.this, entity.getMsg().toArray(new String[0]));
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }
}
