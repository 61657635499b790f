/*
 * Shows a full-screen, translucent bottom panel with a three-stop seek bar for picking the app's
 * text magnification. When the user moves the bar, the chosen factor is stored through MySpUtils
 * and a broadcast limited to this package is sent to announce the change. Each show() re-reads the
 * stored factor to place the slider, sizes a spacer view to the navigation bar height and sets bar
 * icon colours from SkinInfo. Tapping the backdrop or cancel only dismisses.
 */
package com.zennolor.mobile.newsyun.dialog.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.skinview.SkinIndicatorSeekBar;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;

public class TextSizeDialog extends Dialog {

    private ViewGroup contentView;
    private SkinIndicatorSeekBar seekBar;
    private TextView cancel;
    private Activity activity;
    private RelativeLayout background;

    /**
     * Uses the CommonTextDialog style; the whole panel is built in the constructor, so every view
     * exists before the first show().
     */
    public TextSizeDialog(Activity context) {
        this(context, R.style.CommonTextDialog);
    }

    public TextSizeDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;

        initDialogStyle();
    }

    private void initDialogStyle() {
        // createDialogView assigns contentView as a side effect, so it must run here before any
        // later line reads contentView.
        setContentView(createDialogView(R.layout.pop_text_size));
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimationUp);

            // set gravity
            getWindow().setGravity(Gravity.TOP);

            //must,to full
            getWindow().setBackgroundDrawable(new ColorDrawable());
            // The window spans the whole screen, and the system bars are made translucent next, so
            // the layout can draw under them.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        FrameLayout.LayoutParams lp_contentView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp_contentView.gravity = Gravity.BOTTOM;
        // Inflating with a null parent drops the root's XML layout params, so matching params are
        // set here by hand.
        contentView.setLayoutParams(lp_contentView);

        background = (RelativeLayout) contentView.findViewById(R.id.background);
        background.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the backdrop closes the dialog without touching the stored
                        // size.
                        TextSizeDialog.this.dismiss();
                    }
                }
        );
        seekBar = contentView.findViewById(R.id.selectBar);
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                //0-小 50-中 100-大
                if (seekParams.fromUser) {
                    // Progress 50 stores BuildConfig.BIG_TEXT_MAGN and 100 stores LARGE_TEXT_MAGN;
                    // 0 and any other progress fall back to 1.0f, so only three values are ever
                    // written.
                    float value;
                    if (seekParams.progress == 0) {
                        value = 1.0f;
                    } else if (seekParams.progress == 50) {
                        value = BuildConfig.BIG_TEXT_MAGN;
                    } else if (seekParams.progress == 100) {
                        value = BuildConfig.LARGE_TEXT_MAGN;
                    } else {
                        value = 1.0f;
                    }
                    MySpUtils.setFontSize(activity, value);

                    //发通知
                    Intent intent = new Intent();
                    // The action is the package name plus .fontsize.change, and setPackage limits
                    // delivery to this app's package; no extras are attached, so the new factor is
                    // only in what MySpUtils stored.
                    intent.setAction(activity.getPackageName() + ".fontsize.change");
                    intent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextSizeDialog.this.dismiss();
                    }
                }
        );
    }

    @Override
    public void show() {
        // super.show() runs first; the calls after it refresh the spacer height, bar icon colours
        // and slider position on every display, so changes made while hidden are picked up.
        super.show();

        autoFitNavBar(contentView, R.id.nav_bar);
        setNavBarColor();
        initBtnView();
    }

    private ViewGroup createDialogView(int resId) {
        contentView = (ViewGroup)LayoutInflater.from(getContext()).inflate(resId, null);
        return contentView;
    }

    /**
     * Simply set the height of the navbar;Use {@link #setNavBarColor} to set nav_bar color by skin.
     */
    public void autoFitNavBar() {
        autoFitNavBar(contentView, R.id.nav_bar);
    }

    private void autoFitNavBar(ViewGroup contentView, int navBarId) {
        // A resource id of 0 or less skips sizing; otherwise the callback copies the reported
        // navigation bar height onto the spacer's existing layout params and ignores screenHeight.
        if (navBarId > 0) {
            final View navigationbar = contentView.findViewById(navBarId);
            PixelUtils.getNavigationBarHeight(activity, new OnNavHeightListener() {
                @Override
                public void getHeight(int navBarHeight, int screenHeight) {
                    ViewGroup.LayoutParams params = navigationbar.getLayoutParams();
                    params.height = navBarHeight;
                    navigationbar.setLayoutParams(params);
                }
            });
        }
    }

    private void initBtnView(){
        // Read on every show, so the slider reflects the last stored choice rather than where it
        // was left.
        float fontSize = MySpUtils.getFontSize(activity);
        // Exact float equality works because onSeeking only ever stores these same values. Any
        // other stored value shows the slider at 0.
        if(fontSize == BuildConfig.BIG_TEXT_MAGN){
            seekBar.setProgress(50);
        } else if(fontSize == BuildConfig.LARGE_TEXT_MAGN){
            seekBar.setProgress(100);
        } else {
            seekBar.setProgress(0);
        }
    }

    /**
     * Set navbar color by skin class.
     */
    public void setNavBarColor() {
        //Set StatusBarFont color to BLACK or White
        boolean isFontDark = SkinInfo.getInstance().isStatusBarFontDark(activity, "TextSizeDialog");
        // Both the status bar font and the navigation bar icons follow the current skin, looked up
        // under the TextSizeDialog key.
        StatusBarFontColorControler.setStatusBarMode(getWindow(), isFontDark);
        //Set NavBarIcon color to BLACK or White
        boolean isNavDark = SkinInfo.getInstance().isNavBarFontDark(activity, "TextSizeDialog");
        NavBarFontColorControler.setNavBarMode(getWindow(), isNavDark);
    }

    /**
     * Only the bar colours depend on the skin here; the slider and labels are not restyled.
     */
    public void applySkin() {
        setNavBarColor();
    }
}
