/*
 * Base activity that turns on edge-to-edge layout, pins font scale to 1.0, swaps in a skin-aware
 * AppCompat delegate, and reapplies the skin on a system night-mode change when getInAppThemeMode
 * returns 0. A permission floating view is attached in onResume and after a grant, and detached in
 * onPause. isLogin checks the stored user and can open the login screen through a result launcher
 * registered in onCreate. A LOGIN_SUCCESS result then calls the overridable loginSuccess hook.
 */
package com.zennolor.mobile.newsyun.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zennolor.mobile.newsyun.activity.my.PhoneLoginActivity;
import com.zennolor.mobile.newsyun.dialog.permision.PerRejectDialog;
import com.zennolor.mobile.newsyun.dialog.permision.PerTopDialog;
import com.zennolor.mobile.newsyun.floatingview.FloatingView;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import spa.lyh.cn.lib_utils.translucent.Edge2Edge;
import spa.lyh.cn.peractivity.ChinaPermissionActivity;

public class BaseActivity extends ChinaPermissionActivity {

    /**
     * Result code the login screen must return for loginSuccess to fire; any other code,
     * RESULT_CANCELED included, is ignored.
     */
    public static final int LOGIN_SUCCESS = 100;

    public PerTopDialog ptDialog;
    public PerRejectDialog rejectDialog;

    /**
     * Set in onCreate, since registerForActivityResult must run before the activity is started;
     * isLogin(true) before onCreate would hit a null launcher.
     */
    private ActivityResultLauncher<Intent> loginLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 全面屏适配(edge2edge设计)
         */
        Edge2Edge.enable(this);

        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == LOGIN_SUCCESS) {
                    loginSuccess();
                }
            }
        });


        // Built once per activity instance; the reject dialog's confirm button opens this app's
        // details page in system settings, where a denied permission can be granted by hand.
        ptDialog = new PerTopDialog(this);
        rejectDialog = new PerRejectDialog(this);
        rejectDialog.setOnComfirmClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(localIntent);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        //权限提示点状浮窗
        FloatingView.get().attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detached on pause; reattached only by onResume or permissionAllowed.
        FloatingView.get().detach(this);
    }

    @Override
    public void permissionAllowed() {
        super.permissionAllowed();
        // Attaches the floating view again after a permission grant, matching the attach done in
        // onResume.
        FloatingView.get().attach(this);
    }

    // 无视系统字体大小
    @NonNull
    @Override
    public Resources getResources() {
        //获取当前config实例，复制给newConfig
        Resources resources = super.getResources();
        // A new configuration Context is created on each call; with fontScale 1.0, sp sizes render
        // like dp whatever the user's system text size.
        Configuration newConfig = new Configuration(resources.getConfiguration());
        //将newConfig里面的字体缩放设为1.0F
        newConfig.fontScale = 1.0F;
        //根据newConfig创建一个新Context，此Context已经将字体固定为标准大小。
        //因为getResources方法中返回的是该Resources，因此也固定了
        return createConfigurationContext(newConfig).getResources();
    }

    public void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // Null, not-yet-added and already-hidden fragments are skipped, so a hide op is queued
        // only when it changes something; the caller still has to commit the transaction.
        if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
            transaction.hide(fragment);
        }
    }

    public void showToast(String msg) {
        // Exceptions from Toast, such as a call from a thread with no Looper, are printed and
        // swallowed instead of crashing the activity.
        try {
            Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int msg) {
        // Concatenation turns the number into text: showToast(5) shows "5", not the string
        // resource with id 5.
        this.showToast("" + msg);
    }

    public void showToast(boolean msg) {
        // Likewise true is shown as the text "true".
        this.showToast("" + msg);
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Masking with UI_MODE_NIGHT_MASK keeps just the night bits; UI_MODE_NIGHT_UNDEFINED
            // matches neither flag, so an undefined mode never reapplies the skin.
            boolean isDark = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            boolean isLight = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
            if ((isDark || isLight) && SkinInfo.getInstance().getInAppThemeMode(this) == 0) {
                SkinInfo.getInstance().applySkin(this);
            }
        }
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Every delegate request goes through SkinAppCompatDelegateImpl.get with this activity as
        // both arguments, in place of the default AppCompat delegate.
        return SkinAppCompatDelegateImpl.get(this,this);
    }

    public boolean isLogin(boolean toLogin){
        // A null stored user means not logged in. With toLogin true the login screen is launched,
        // yet false is still returned at once; success arrives later through loginSuccess.
        if (MySpUtils.getUser(this) == null){
            if (toLogin){
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                loginLauncher.launch(intent);
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * Empty by default; the launcher callback calls it when the login screen returns
     * LOGIN_SUCCESS.
     */
    public void loginSuccess() {

    }

}
