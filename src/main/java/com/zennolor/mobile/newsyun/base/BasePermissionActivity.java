/*
 * Base activity that checks runtime permissions, asks the system for the missing ones and reacts
 * to the answer. The code passed to hasPermission comes back as requestCode. That code alone
 * chooses between calling doAfterPermission, calling rejectAfterPermission or prompting the user
 * to open app settings, and subclasses override those two hooks.
 */
package com.zennolor.mobile.newsyun.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BasePermissionActivity extends FragmentActivity {

    /**
     * Request codes that also pick the reaction in onRequestPermissionsResult.
     * REQUIRED_LOAD_METHOD calls doAfterPermission when all are granted and may show the settings
     * dialog when not. REQUIRED_ONLY_REQUEST can only show the dialog. NOT_REQUIRED_LOAD_METHOD
     * calls doAfterPermission whatever the answer. NOT_REQUIRED_ONLY_REQUEST calls
     * rejectAfterPermission on any denial.
     */
    public static final int REQUIRED_LOAD_METHOD = 1;
    public static final int REQUIRED_ONLY_REQUEST = 2;
    public static final int NOT_REQUIRED_LOAD_METHOD = 3;
    public static final int NOT_REQUIRED_ONLY_REQUEST = 4;

    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    /**
     * Recreated by initMissingPermissionDialog at the start of each result callback, which must
     * run before showMissingPermissionDialog uses it.
     */
    private AlertDialog.Builder builder;

    /**
     * Returns true only when every listed permission is already granted; then nothing is requested
     * and no result callback follows, so the caller continues on its own. Otherwise it requests
     * just the missing ones under code and returns false: with CAMERA granted and RECORD_AUDIO
     * not, only RECORD_AUDIO is requested.
     */
    public boolean hasPermission(int code, String... permissions) {
        List<String> realMissPermission = new ArrayList<>();
        boolean flag = true;
        for (String item : permissions) {
            if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                realMissPermission.add(item);
            }
        }

        if (realMissPermission.size() > 0) {
            String[] permission = realMissPermission.toArray(new String[realMissPermission.size()]);
            requestPermission(code, permission);
        }
        return flag;
    }


    private void requestPermission(int code, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // flag starts true only when results came back, so an empty grantResults array counts as
        // not granted.
        boolean flag = grantResults.length > 0, doFlag = false, rejectFlag = false;
        ArrayList<String> per = new ArrayList<>();

        initMissingPermissionDialog();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) { //判断权限是否被允许
                per.add(permissions[i]);
                flag = false;
            }
        }

        // Codes outside the four constants keep both flags false and act like
        // NOT_REQUIRED_ONLY_REQUEST.
        switch (requestCode) {
            case REQUIRED_LOAD_METHOD:
                doFlag = true;
                rejectFlag = true;
                break;
            case REQUIRED_ONLY_REQUEST:
                doFlag = false;
                rejectFlag = true;
                break;
            case NOT_REQUIRED_LOAD_METHOD:
                doFlag = true;
                rejectFlag = false;
                // Forcing flag true makes a denial behave like a grant, so doAfterPermission runs
                // either way.
                flag = true;
                break;
            case NOT_REQUIRED_ONLY_REQUEST:
                doFlag = false;
                rejectFlag = false;
                break;
        }


        List<String> names = selectGroup(per);

        if (flag) {
            if (doFlag) {
                doAfterPermission();
            }
        } else {
            // Required codes never call rejectAfterPermission on denial; they can only show the
            // dialog.
            if (rejectFlag) {
                if (per.size() > 0) {
                    boolean shouldFlag = false;
                    for (String permission : per) {
                        // This returns false for a denied permission the system will no longer
                        // prompt for, so one such permission sends the user to settings.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            shouldFlag = true;
                        }
                    }

                    if (shouldFlag) {
                        showMissingPermissionDialog(names);
                    }
                }

            } else {
                // Reached for NOT_REQUIRED_ONLY_REQUEST and unknown codes on any denial, including
                // an empty result.
                Log.e("Permission:", "Permission had been rejected");
                rejectAfterPermission();
            }

        }
    }

    /**
     * 权限通过之后执行的操作
     */
    public void doAfterPermission() {

    }

    /**
     * 权限拒绝之后执行的操作
     */
    public void rejectAfterPermission() {

    }

    private void initMissingPermissionDialog() {
        // 构造软件权限询问对话框
        builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
    }

    /**
     * 显示提示信息
     *
     */
    private void showMissingPermissionDialog(List<String> names) {
        // One group name per line; an empty list leaves only the fixed header and instructions.
        String content = "";
        if (names.size() > 0) {
            for (String name : names) {
                content += name + "\n";
            }
        }
        builder.setMessage("当前应用缺少必要权限:\n" + content + "请点击\"设置\"-\"权限\"-打开所需权限。");
        // 显示
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    //转换为中文名称
    private List<String> selectGroup(List<String> permissions) {
        // Maps each denied permission to a display group name and skips ones outside these groups.
        // The HashSet removes duplicates, so READ_CALENDAR and WRITE_CALENDAR both denied give one
        // calendar entry, but the input order is lost.
        List<String> group = new ArrayList<>();
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.READ_CALENDAR) || permission.equals(Manifest.permission.WRITE_CALENDAR)) {
                group.add("日历");
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                group.add("相机");
            } else if (permission.equals(Manifest.permission.READ_CONTACTS) || permission.equals(Manifest.permission.WRITE_CONTACTS) || permission.equals(Manifest.permission.GET_ACCOUNTS)) {
                group.add("联系人");
            } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                group.add("定位");
            } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                group.add("录音");
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE) || permission.equals(Manifest.permission.CALL_PHONE) || permission.equals(Manifest.permission.READ_CALL_LOG) || permission.equals(Manifest.permission.WRITE_CALL_LOG) || permission.equals(Manifest.permission.ADD_VOICEMAIL) || permission.equals(Manifest.permission.USE_SIP) || permission.equals(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
                group.add("手机状态");
            } else if (permission.equals(Manifest.permission.BODY_SENSORS)) {
                group.add("传感器");
            } else if (permission.equals(Manifest.permission.SEND_SMS) || permission.equals(Manifest.permission.RECEIVE_SMS) || permission.equals(Manifest.permission.READ_SMS) || permission.equals(Manifest.permission.RECEIVE_WAP_PUSH) || permission.equals(Manifest.permission.RECEIVE_MMS)) {
                group.add("短信");
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                group.add("存储读写");
            }
        }

        return new ArrayList<>(new HashSet<>(group));
    }
}
