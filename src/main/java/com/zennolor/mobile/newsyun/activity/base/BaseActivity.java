/*
 * Shared base for the app's activities: it creates a main-thread Handler, binds ButterKnife views
 * whenever a layout is set, and offers toast, keyboard, login-check and status-bar helpers. The
 * status-bar helpers make the window draw behind a transparent system bar and then size the view
 * with id status_bar to the bar's height using LinearLayout params, so a subclass calls them after
 * setContentView with a layout holding that view in a LinearLayout. On pause every video player is
 * released and analytics pause/resume calls stay paired, and back presses go to the video player
 * first.
 */
package com.zennolor.mobile.newsyun.activity.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import cns.workspace.lib.androidsdk.activity.PermissionActivity;
import cns.workspace.lib.androidsdk.utils.CnsCommonUtil;
import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends PermissionActivity {

    public Handler handler;
    public View statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Bound to the main looper, so runnables posted through it run on the UI thread whichever
        // thread posts them.
        handler = new Handler (Looper.getMainLooper ());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView (layoutResID);
        // Binding after super.setContentView means the annotated views already exist in the
        // inflated hierarchy.
        ButterKnife.bind(this);
    }

    //短暂浮窗
    public void showToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }
    //长时间浮窗
    public void longToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
    }

    public void initFrescoLib() {
        Fresco.initialize (this, ImagePipelineConfig.newBuilder (this)
                .setBitmapsConfig (Bitmap.Config.ARGB_8888)
                .build ());
    }
    /**
     * @return 登录状态
     */
    public static boolean isLogin(){
        // Logged in means the current user's id is non-empty; a null or empty id gives false.
        boolean login=TextUtils.isEmpty(App.getUser_2().getUserId())?false:true;
        return login;
    }
    //一般用于正常页面顶部的statusBar
    public void setStatusBar(boolean fonDark){
        setTranslucent();
        statusBar=findViewById(R.id.status_bar);
        // Height comes from the system status bar, so the spacer covers exactly the area the
        // window now draws under.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CnsCommonUtil.getStatusBarHeight(BaseActivity.this));
        statusBar.setLayoutParams(params);
        StatusBarFontColorControler.setStatusBarMode(BaseActivity.this,fonDark);
    }

    public void setStatusBar(boolean fonDark,int color) {
        //设置 透明状态栏
        setTranslucent();
        statusBar=findViewById(R.id.status_bar);
        statusBar.setBackgroundColor(color);
        //设置statusBar高度
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CnsCommonUtil.getStatusBarHeight(BaseActivity.this));
        statusBar.setLayoutParams(params);
        //设置状态栏字体颜色
        StatusBarFontColorControler.setStatusBarMode(BaseActivity.this,fonDark);
    }
    //设置透明
    public void setTranslucent()
    {
        // Lollipop and above clear the translucent flag and draw a transparent bar with a
        // fullscreen-stable layout; KitKat only gets the translucent flag; older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //布局延伸到状态栏下方
            setSystemUiVisibility(window.getDecorView(), View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏 设置状态栏全透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setSystemUiVisibility(View view,final int flags) {
        setSystemUiVisibility(view, flags, true);
    }
    //按enable添加或清除系统UI标志
    public void setSystemUiVisibility(View view,final int flags,boolean enable) {
        int vis = view.getSystemUiVisibility();
        // Example: vis 0x0100 with flags 0x0400 gives 0x0500 when enabling, and clearing 0x0400
        // from 0x0500 gives 0x0100; when the value would not change, the view is not touched.
        int newVis = enable?(vis | flags):(vis & ~flags);
        if(newVis!=vis){
            view.setSystemUiVisibility(newVis);
        }
    }
    @Override
    public void onBackPressed() {
        // backPress returns true when the video player handled the press itself, and then the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Every video player is stopped when the screen leaves the foreground; the MobclickAgent
        // onPause here pairs with onResume below.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showKeyboard(final EditText editText) {
        // The 300 ms delay runs on the Timer's own thread; the field is made focusable in touch
        // mode before the input method is asked to show.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        },300);
    }
    /**
     * 描述：隐藏键盘
     */
    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when the window's soft input mode is exactly STATE_HIDDEN or when no
        // view has focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Time of the previous isFastClick call, 0 until the first call.
     */
    private long lastClickTime;
    /**
     * Returns true when 5000 ms or more passed since the previous call and false otherwise,
     * recording the current time either way; the first call returns true because lastClickTime
     * starts at 0. Example: calls at t and t+3000 ms give true then false, and a third at t+9000
     * ms gives true.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fastClick=time - lastClickTime >= 5000;
        lastClickTime = time;
        return fastClick;
    }

}
