/*
 * Runs a splash screen that shows a skip label and a countdown, may show a launch ad, then opens
 * MainActivity. Once the stored agreement flag is set, four requests run side by side: the launch
 * ad, the delayed ad images, the popup ad and gray mode. Each request saves its result through
 * MySpUtils, sets its own finish flag and calls syncRequset. Only when all four flags are set does
 * the countdown start, the background download get queued and the saved launch ad get displayed.
 * The countdown ending, a skip tap or an ad tap each end the splash.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.ad.DownloadWorker;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import in.xiandan.countdowntimer.CountDownTimerX;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeDownloadListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_lifecycle.ActivityLifecycleListener;
import spa.lyh.cn.lib_utils.SPUtils;
import spa.lyh.cn.lib_utils.translucent.Edge2Edge;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;
import spa.lyh.cn.utils_io.IOUtils;

public class SplashActivity extends AppCompatActivity{

    /**
     * Completion flags, one per request in getAllRequest; syncRequset waits until every one of
     * them is true.
     */
    private boolean finish_splash;
    private boolean finish_splash_delay;
    private boolean finish_pop;
    private boolean finish_gray;
    /**
     * Local file path of the launch ad image, set by checkAd; checkAdarea only loads an image into
     * ad_area when this is non-empty.
     */
    private String picurl;
    private ImageView ad_area;
    private CountDownTimerX timer;
    /**
     * Seconds left, shown on the skip label; onTick shows the value and then decrements it, so the
     * field counts down once per tick.
     */
    private int time = 3;
    private TextView tv_jump;
    /**
     * Records that the countdown finished or the ad was tapped, so onRestart can still navigate if
     * the finish came while the app was not visible.
     */
    private boolean timeEnd = false;
    /**
     * Center-crop options shared by the Glide load in checkAdarea and the ImageLoadUtil load in
     * checkAd.
     */
    private RequestOptions options = new RequestOptions().transform(new CenterCrop());
    /**
     * Image URLs handed to DownloadWorker after all requests finish; filled by the cached launch
     * ad and the delayed ad responses.
     */
    private ArrayList<String> imgList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setSkin();

        Edge2Edge.enable(this);

        //时长3s

        timer = new CountDownTimerX(time*1000, 1000);
        timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                tv_jump.setText(String.format(getString(R.string.skip), time-- + ""));
            }

            @Override
            public void onFinish() {
                // Set even when navigation is skipped here, so that onRestart can call goNext once
                // the user returns.
                timeEnd = true;
                if(checkCanGo()){
                    goNext();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        ad_area = (ImageView) findViewById(R.id.ad_area);

        // Called before picurl is set, so at this point it only sizes ad_area and loads no image.
        checkAdarea();

        tv_jump = findViewById(R.id.tv_jump);
        tv_jump.setText(String.format(getString(R.string.skip), time + ""));

        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the timer so that onFinish cannot call goNext a second time after the
                // skip.
                timer.stop();
                goNext();
            }
        });



        // Without the stored agreement flag, no ad or gray-mode requests are made; the label and
        // countdown start at once.
        if(SPUtils.getBoolean("isAgree20220415",false, this)){
            getAllRequest();
        }else {
            tv_jump.setVisibility(View.VISIBLE);
            timer.start();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(timeEnd){
            goNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar and navigation bar modes stay set to false
        // after returning from other screens.
        checkBarColor();
    }

    public void checkBarColor(){
        StatusBarFontColorControler.setStatusBarMode(getWindow(), false);
        NavBarFontColorControler.setNavBarMode(getWindow(),false);
    }

    /**
     * Navigation on countdown finish depends on ActivityLifecycleListener reporting the
     * application as visible.
     */
    private boolean checkCanGo() {
        if (ActivityLifecycleListener.isApplicationVisible()) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Sizes ad_area from the real screen metrics, including system bars, and loads picurl at that
     * size if one is set.
     */
    private void checkAdarea(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        float w_screen = dm.widthPixels;
        float h_screen = dm.heightPixels;

        int w_overrite;
        ViewGroup.LayoutParams lp = ad_area.getLayoutParams();

        // Screens with a height-to-width ratio below 1.6 get a 9:16 width from the height. For
        // example, w=1200 and h=1600 give a ratio of 1.33, so the width is ceil(1600/16*9) = 900.
        // Taller screens fill the width.
        if(h_screen / w_screen < 1.6){
            w_overrite = (int) Math.ceil(h_screen / 16f * 9f);
            lp.width = w_overrite;
        }else {
            w_overrite = (int) w_screen;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }


        if (!TextUtils.isEmpty(picurl)) {
            // Glide is asked for an image of the computed width by the full screen height.
            Glide.with(this).asDrawable().apply(options).load(picurl).override(w_overrite, (int) h_screen).into(ad_area);
        }
    }

    private void goNext(){

        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Fade animation between the splash and MainActivity; finish removes the splash from the
        // back stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();

    }


    private void setSkin() {
        // The skin is applied only when the in-app theme mode is 0.
        int skinmode = SkinInfo.getInstance().getInAppThemeMode(this);
        if(skinmode == 0){
            SkinInfo.getInstance().applySkin(this);
        }
    }

    /**
     * On every path through each callback, including failures and non-200 codes, the matching
     * finish flag is set before syncRequset, so no single request can hold the splash open. The
     * downloads started here set the flag from their own callbacks instead.
     */
    private void getAllRequest() {

        // Clears URLs from any earlier run so the worker gets only this round's list.
        imgList.clear();

        RequestCenter.getAD(this, 1, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers header, String json) {
                JsonFromServer<List<AdInfo>> data = JSONObject.parseObject(json, new TypeReference<JsonFromServer<List<AdInfo>>>() {
                });

                int code = data.code;

                if (code == 200) {

                    if (data.info != null && !data.info.isEmpty()) {

                        AdInfo info = data.info.get(0);
                        // Only the first returned ad is used; a cached copy is looked up in the
                        // "splash" files directory by the file name taken from its URL.
                        String picPath = Utils.searchSpecificFile(Objects.requireNonNull(getExternalFilesDir("splash")), IOUtils.getFileName(info.getImg()));

                        // Stored before any download so that checkAd can later read it back.
                        MySpUtils.setAdInfo(SplashActivity.this, info);


                        if (TextUtils.isEmpty(picPath)) {
                            // With cache mode 0 the main image is downloaded now, and
                            // finish_splash waits for that download. Otherwise the main image is
                            // deferred to the background worker, and the preview image is used for
                            // this launch.
                            if(info.getAdvLaunchCache() == 0){

                                downloadPic(info.getImg());

                            }else {

                                imgList.add(info.getImg());

                                picPath = Utils.searchSpecificFile(Objects.requireNonNull(getExternalFilesDir("splash")), IOUtils.getFileName(info.getAdvLaunchPreviewImage()));

                                if(!TextUtils.isEmpty(picPath)){
                                    finish_splash = true;
                                    syncRequset();
                                }else {
                                    downloadPic(info.getAdvLaunchPreviewImage());
                                }

                            }
                        }else {
                            finish_splash = true;
                            syncRequset();
                        }

                    }else {
                        // An ad with id "0" stands for no ad; checkAd skips any ad with that id.
                        AdInfo info = new AdInfo();
                        info.setId("0");
                        MySpUtils.setAdInfo(SplashActivity.this, info);
                        finish_splash = true;
                        syncRequset();
                    }
                }else {

                    AdInfo info = new AdInfo();
                    info.setId("0");
                    MySpUtils.setAdInfo(SplashActivity.this, info);
                    finish_splash = true;
                    syncRequset();
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                AdInfo info = new AdInfo();
                info.setId("0");
                MySpUtils.setAdInfo(SplashActivity.this, info);
                finish_splash = true;
                syncRequset();
            }
        });

        RequestCenter.getADDelay(this, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers header, String json) {
                JsonFromServer<List<AdInfo>> data = JSONObject.parseObject(json, new TypeReference<JsonFromServer<List<AdInfo>>>() {
                });

                int code = data.code;

                if (code == 200) {

                    // Every image URL from the delayed ad list is queued for the background
                    // worker; nothing is shown from it on this launch.
                    if(data.info != null){

                        if(!data.info.isEmpty()){

                            for(AdInfo info : data.info){
                                imgList.add(info.getImg());
                            }

                        }
                    }
                }

                // Set whatever the response code, so a non-200 reply does not block the splash.
                finish_splash_delay = true;
                syncRequset();

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                finish_splash_delay = true;
                syncRequset();
            }
        });


        RequestCenter.getAD(this, 4, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers header, String json) {
                JsonFromServer<List<AdInfo>> data = JSONObject.parseObject(json, new TypeReference<JsonFromServer<List<AdInfo>>>() {
                });

                int code = data.code;

                if (code == 200) {

                    if (data.info != null && !data.info.isEmpty()) {
                        AdInfo info = data.info.get(0);
                        // Popup ads are cached in a separate "pop" directory and saved with
                        // setAdPop rather than setAdInfo.
                        String picPath = Utils.searchSpecificFile(Objects.requireNonNull(getExternalFilesDir("pop")), IOUtils.getFileName(info.getImg()));

                        MySpUtils.setAdPop(SplashActivity.this, info);

                        if (TextUtils.isEmpty(picPath)) {
                            downloadPopPic(info);
                        }else {
                            finish_pop = true;
                            syncRequset();
                        }
                    }else {
                        AdInfo info = new AdInfo();
                        info.setId("0");
                        MySpUtils.setAdPop(SplashActivity.this, info);
                        finish_pop = true;
                        syncRequset();
                    }
                }else {
                    AdInfo info = new AdInfo();
                    info.setId("0");
                    MySpUtils.setAdPop(SplashActivity.this, info);

                    finish_pop = true;
                    syncRequset();
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                AdInfo info = new AdInfo();
                info.setId("0");
                MySpUtils.setAdPop(SplashActivity.this, info);
                finish_pop = true;
                syncRequset();
            }
        });

        RequestCenter.getGrayMode(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers header, String json) {
                JsonFromServer<Boolean> data = JSONObject.parseObject(json, new TypeReference<JsonFromServer<Boolean>>() {
                });

                int code = data.code;

                if (code == 200) {
                    // Boolean.TRUE.equals treats a null info as false, so gray mode is enabled
                    // only for an explicit true.
                    MySpUtils.setGrayMode(SplashActivity.this, Boolean.TRUE.equals(data.info));
                }else {
                    MySpUtils.setGrayMode(SplashActivity.this, false);
                }
                finish_gray = true;
                syncRequset();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                MySpUtils.setGrayMode(SplashActivity.this, false);
                finish_gray = true;
                syncRequset();
            }
        });

    }

    /**
     * Called by every completion path; the checks pass only once all four flags are true.
     */
    private void syncRequset() {

        if (finish_splash && finish_pop && finish_gray && finish_splash_delay) {

            tv_jump.setVisibility(View.VISIBLE);
            timer.start();

            // Queued before the ad is shown so that deferred images download while the countdown
            // runs.
            startBackgroundDownload();
            checkAd();

        }
    }

    private void checkAd() {

        // Reads the ad saved during getAllRequest; an empty id or id "0" means no ad is shown.
        final AdInfo info = MySpUtils.getAdInfo(this);
        if (!TextUtils.isEmpty(info.getId()) && !info.getId().equals("0")) {

            long now = System.currentTimeMillis();
            // The ad is shown only when now lies strictly between the start and end times, both
            // compared with System.currentTimeMillis in milliseconds.
            if (now < info.getEnd_time()) {
                if (now > info.getStart_time()) {

                    ad_area.setVisibility(View.VISIBLE);

                    // The main image is preferred; the preview image is tried only when the main
                    // image is not cached and the cache mode is 1.
                    picurl = Utils.searchSpecificFile(Objects.requireNonNull(getExternalFilesDir("splash")), IOUtils.getFileName(info.getImg()));

                    // If neither file exists, ad_area stays visible but empty, and the countdown
                    // still leads to MainActivity.
                    if(TextUtils.isEmpty(picurl) && info.getAdvLaunchCache()==1){
                        picurl = Utils.searchSpecificFile(Objects.requireNonNull(getExternalFilesDir("splash")), IOUtils.getFileName(info.getAdvLaunchPreviewImage()));
                    }

                    if (!TextUtils.isEmpty(picurl)) {
                        ImageLoadUtil.displayImage(this, picurl, ad_area, options, System.currentTimeMillis() + "");

                        ad_area.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap does nothing unless the ad has a URL. Otherwise it stops
                                // the countdown, sets timeEnd and starts MainActivity with the
                                // detail screen on top, so going back from the ad lands on the
                                // main screen.
                                if(!TextUtils.isEmpty(info.getUrl())){
                                    timer.stop();
                                    timeEnd = true;

                                    News news = new News();
                                    news.setContentTypeId(News.AD);
                                    news.setAdInfo(info);
                                    Intent intent = JumpUtils.getDetailIntent(SplashActivity.this, news, true);
                                    Intent[] appActivities = {new Intent(SplashActivity.this, MainActivity.class),intent};
                                    SplashActivity.this.startActivities(appActivities);
                                    SplashActivity.this.finish();

                                }
                            }
                        });

                    }

                }
            }
        }

    }


    /**
     * Both success and failure set finish_splash, so a failed image download never blocks the
     * splash; checkAd then simply finds no file.
     */
    private void downloadPic(String url) {
        DisposeDownloadListener downloadListener = new DisposeDownloadListener() {
            @Override
            public void onProgress(boolean finish, int progress, String info, String failtip) {

            }

            @Override
            public void onSuccess(String path, String id) {
                finish_splash = true;
                syncRequset();
            }

            @Override
            public void onFailure(OkHttpException failureMessage) {
                finish_splash = true;
                syncRequset();
            }
        };

        // Saves into the external "splash" directory, where searchSpecificFile later looks the
        // file up by name.
        RequestCenter.downloadFile(getApplicationContext(), url, getExternalFilesDir("splash").getAbsolutePath(), downloadListener);

    }

    private void startBackgroundDownload() {
        // The worker is enqueued only when there are URLs; it receives them as the "imgList"
        // string array.
        if(!imgList.isEmpty()){
            String[] imageArray = new String[imgList.size()];
            imgList.toArray(imageArray);

            Data data = new Data.Builder()
                    .putStringArray("imgList", imageArray)
                    .build();

// 创建一次性的后台任务请求
            OneTimeWorkRequest downloadWorkRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                    .setInputData(data)
                    .build();

// 将任务入队
            WorkManager.getInstance(this).enqueue(downloadWorkRequest);
        }

    }


    /**
     * Mirrors downloadPic for the popup image, marking finish_pop on success or failure.
     */
    private void downloadPopPic(AdInfo info) {
        DisposeDownloadListener downloadListener = new DisposeDownloadListener() {
            @Override
            public void onProgress(boolean finish, int progress, String info, String failtip) {

            }

            @Override
            public void onSuccess(String path, String id) {
                finish_pop = true;
                syncRequset();
            }

            @Override
            public void onFailure(OkHttpException failureMessage) {
                finish_pop = true;
                syncRequset();
            }
        };

        // Saves into the external "pop" directory, where the popup lookup in getAllRequest
        // searches by file name.
        RequestCenter.downloadFile(getApplicationContext(), info.getImg(), getExternalFilesDir("pop").getAbsolutePath(), downloadListener);

    }

    /**
     * Every call builds a new configuration context from a copy of the current configuration, so
     * layouts inflated here ignore the system font size.
     */
    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1f;//固定比例为1.否则用户修改了字体大小，会影响布局
        Context localizedContext = createConfigurationContext(config);
        return localizedContext.getResources();

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the ad width for the new screen shape and reloads picurl when it is set.
        checkAdarea();

    }

    /**
     * Writes the AdInfo fields into a pooled Parcel and copies them out as bytes; the Parcel is
     * recycled only after marshall has produced the array.
     */
    private byte[] convertParcelableToByteArray(AdInfo info){

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        byte[] result = parcel.marshall();
        parcel.recycle();

        return result;
    }


}
