/*
 * Shows a loading dialog whose image background is a frame animation; the animation starts on show
 * and stops on dismiss.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;

/**
 *加载中弹框，显示帧动画
 */

public class LoadingDialog extends Dialog {

    private Context context;
    private ViewGroup contentView;
    private AnimationDrawable animationDrawable;
    private ImageView loading;


    public LoadingDialog(Context context) {
        this(context, R.style.MyCommonDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initDialogStyle();
    }


    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_load));
    }

    private ViewGroup createDialogView(int layoutId) {

        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        loading = contentView.findViewById(R.id.img_load);

        // The layout must give img_load an AnimationDrawable background, or this cast throws while
        // the dialog is being built.
        animationDrawable = (AnimationDrawable) loading.getBackground();
        return contentView;
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show, so the animation begins once the window is up.
        animationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopped on every dismiss, so the frames do not keep cycling while the dialog is hidden.
        animationDrawable.stop();
    }


}
