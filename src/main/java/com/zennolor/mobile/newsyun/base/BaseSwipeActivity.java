package com.zennolor.mobile.newsyun.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.views.swipebacklayout.SwipeBackLayout;
import com.zennolor.mobile.newsyun.views.swipebacklayout.app.SwipeBackActivityBase;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

/**
 * The base of the older screens: it shows the layout that setConentViewLayoutId names, paints
 * the status bar, lets the screen find its views and apply its theme, and closes the screen on a
 * swipe from the left edge.
 */
public abstract class BaseSwipeActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout swipeBackLayout;

    /** The older screens' settings ("config"): who is signed in and what they chose. */
    public SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        setContentView(setConentViewLayoutId());
        setStatusBarColor();
        findViews();
        applyTheme();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
    }

    /** The layout of the screen. */
    public abstract int setConentViewLayoutId();

    /** Colours the screen for the theme in use. */
    public abstract void applyTheme();

    /** Looks up the screen's views once its layout shows. */
    public void findViews() {
    }

    /** Paints the status bar in the app's colour; a screen with its own bar overrides this. */
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_selected), 0);
    }

    /** The view of the screen with that id. */
    public View $(int id) {
        return findViewById(id);
    }

    public void gotoNextAc(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
