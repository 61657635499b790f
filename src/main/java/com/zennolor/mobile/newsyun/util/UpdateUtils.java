/*
 * Checks a server for a newer app version and, when one exists, shows a dialog that leads to the
 * download screen. checkVersionTask posts to the update endpoint. Its callback stores the first
 * returned UpdateInfo in upDateNewInfo and sends PARSE_SUCCESS to the handler. The handler calls
 * checkVerion, which compares that entry's id with the installed versionCode through isUpdate and
 * then calls showUpDate. Confirming the dialog starts DownloadActivity, while download and
 * intallApk form a separate path that saves an APK to external storage and opens it with the
 * package installer.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.DownloadActivity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.bean.UpdateInfo;
import com.zennolor.mobile.newsyun.bean.UpdateResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUtils {
    /**
     * Replaced on each successful check, and read by isUpdate, showUpDate and download, so all
     * three see the latest server reply.
     */
    private UpdateInfo upDateNewInfo = new UpdateInfo();
    private UpdateResult updateResult = new UpdateResult();
    public Context context;

    /**
     * Message codes for the handler; only PARSE_SUCCESS leads to further work.
     */
    protected static final int PARSE_SUCCESS = 1;
    protected static final int PARSE_FAILURE = 4;
    private Intent intent;

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public UpdateUtils(Context context) {
        this.context = context;
    }

    /**
     * True only when the server id is strictly greater than the installed versionCode: id 12
     * against 11 gives true, and 12 against 12 gives false.
     */
    public boolean isUpdate() {
        int versionCode = getVersionCode();
        return upDateNewInfo.id > versionCode;
    }

    /**
     * Sends a POST to HttpConstants.UPDATE with no parameters. When "success" is true, it stores the
     * first msg entry and posts PARSE_SUCCESS. Otherwise it toasts the server message. Network
     * failures produce no message, toast or dialog.
     */
    public void checkVersionTask() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
            http.send(HttpRequest.HttpMethod.POST, HttpConstants.UPDATE, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> t) {
                    try {
                        Gson gson = new Gson();
                        // A body that is not JSON, or that lacks a usable "success" value, throws
                        // JSONException and ends in the catch below with no toast or message.
                        JSONObject json = new JSONObject(t.result);
                        boolean result = json.getBoolean("success");
                        if (result) {
                            updateResult = gson.fromJson(t.result, UpdateResult.class);
                            // Only the first msg entry is kept; later entries are ignored.
                            upDateNewInfo = updateResult.msg.get(0);
                            sendMessage(PARSE_SUCCESS);
                        } else {
                            ResultMsg resultMsg = gson.fromJson(t.result, ResultMsg.class);
                            // PARSE_FAILURE falls to the handler's default branch, so the toast
                            // below is the only visible result.
                            sendMessage(PARSE_FAILURE);
                            Toast.makeText(context.getApplicationContext(), resultMsg.msg, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException exception, String s) {
                }

            });

    }



    /**
     * Runs from the handler after a successful parse and shows nothing when the server version is
     * not newer.
     */
    protected void checkVerion() {
            if (isUpdate()) {
                showUpDate();
            }
    }

    public void showUpDate() {

        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialogupdate, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("发现更新!");
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // The server separates lines with "&&", so "Fixes&&Speedups" shows as two lines.
        String versionInfo = upDateNewInfo.versionInfo.replaceAll("&&", "\n");
        tv_content.setText(versionInfo);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                closeDialog(dialog);
                gotoDownload();

            }
        });
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Full screen width, with the height fitted to the layout and centered by the gravity set
        // above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.show();

    }


    private void gotoDownload() {

        Intent intent = new Intent();
        intent.setClass(context, DownloadActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks for null and for an already-closed dialog, so a repeated tap does nothing.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        }
    }

    private void download() {
        HttpUtils http = new HttpUtils();
        // The file always has the same name at the external storage root. The URL is HOST_IP
        // joined to the relative downloadApk path from the last successful check.
        final File file = new File(Environment.getExternalStorageDirectory(), "newsyun.apk");
        http.download(HttpConstants.HOST_IP+upDateNewInfo.downloadApk, file.getAbsolutePath(), true, new RequestCallBack<File>() {

            @Override
            public void onSuccess(ResponseInfo<File> t) {
                intallApk(file);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Toast.makeText(context.getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns 0 when the app's own package lookup fails, so isUpdate then treats any positive
     * server id as newer.
     */
    private int getVersionCode() {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Returns null when the icon lookup fails.
     */
    public Drawable getIcon() {
        PackageManager packageManager = context.getPackageManager();
        Drawable icon = null;
        try {
            icon = packageManager.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    private void intallApk(File temp) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // FLAG_ACTIVITY_NEW_TASK lets the installer start from a non-Activity context, which
        // Android requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(temp), "application/vnd.android.package-archive");

        context.startActivity(intent);
    }
    private void sendMessage(int number) {
        sendMessage(number, "");
    }
    /**
     * The Bundle is attached only for a non-empty name; the one-argument overload passes "", so
     * its messages carry only what.
     */
    private void sendMessage(int number, String name) {
        Message message = handler.obtainMessage();
        if (!name.equals("")) {
            Bundle data = new Bundle();
            data.putString("name", name);
            message.setData(data);
        }
        message.what = number;
        handler.sendMessage(message);
    }
    /**
     * Created without a Looper, so it binds to the thread that constructs UpdateUtils; checkVerion
     * and the dialog run on that thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case PARSE_SUCCESS:
                    checkVerion();
                    break;


                default:
                    break;
            }
        }

    };

}
