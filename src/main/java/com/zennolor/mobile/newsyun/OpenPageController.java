/*
 * Handles launches from outside the app. It takes a News JSON string from the "data" extra, or
 * else from the "data" query parameter of the launch URI. It then turns that JSON into a
 * detail-page intent and starts it, putting SplashActivity below it when this screen is the task
 * root. When no usable intent can be built, it opens SplashActivity alone, and it always finishes
 * itself.
 */
package com.zennolor.mobile.newsyun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSONObject;
import com.zennolor.mobile.newsyun.activity.SplashActivity;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.JumpUtils;

//用于接收应用外部的intent或uri跳转
public class OpenPageController extends AppCompatActivity {
    private static final String TAG = "OpenPageController";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null on any failure, and a null intent sends the user to the splash screen.
        Intent newIntent = null;
        try {
            //获得intent字段中携带的数据
            String json = getIntent().getStringExtra("data");
            //json没获取到
            if (TextUtils.isEmpty(json)) {
                //从uri获取json尝试
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // The URI is read only when the extra is empty, so the extra wins when both
                    // are present.
                    json = uri.getQueryParameter("data");
                } else {
                    Log.e(TAG, "uri为空");
                }
            }
            //json数据是否为空
            if (!TextUtils.isEmpty(json)) {
                //json转实体类
                News news = JSONObject.parseObject(json, News.class);
                if (news != null) {
                    //获得跳转到详情页的intent
                    newIntent = JumpUtils.getDetailIntent(this, news, true);
                    if (newIntent != null) {
                        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    Log.e(TAG, "json解析错误");
                }
            } else {
                Log.e(TAG, "得到json数据为空");
            }
        } catch (Exception e) {
            // Parse and lookup errors are swallowed here; newIntent stays null, so the splash
            // screen opens.
            e.printStackTrace();
        }
        startActivity(this, newIntent);
    }

    private void startActivity(Activity context, Intent newIntent) {
        if (newIntent == null) {    // 外部跳转 携带数据错误,
            // 跳转至开屏页再次走正常流程
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (!isTaskRoot()) {
            // Other screens lie below this one in the task, so the detail page can open directly
            // on top of them.
            context.startActivity(newIntent);
        } else {
            // 任务栈中没有其他页面时，先打开开屏页再打开目标页
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The splash screen goes at the bottom and the detail page on top, so Back from the
            // detail page lands on the splash screen.
            context.startActivities(new Intent[]{intent, newIntent});
        }
        // Removes this screen from the back stack once the next one has been launched.
        finish();
    }
}
