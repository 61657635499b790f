/*
 * Shows the same loading layout as LoadingDialog, but drives the image with a frame-sequence
 * animation from AnimationsContainer. The animation is created once for each dialog, started on
 * show and stopped on dismiss.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.anim.AnimationsContainer;

/**
 *加载中弹框，显示帧序列动画
 */

public class LoadingDialogNew extends Dialog {

    private Context context;
    private ViewGroup contentView;
    private AnimationDrawable animationDrawable;
    private ImageView loading;
    AnimationsContainer.FramesSequenceAnimation animation;


    public LoadingDialogNew(Context context) {
        this(context, R.style.MyCommonDialog);
    }
    public LoadingDialogNew(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_load));
    }

    private ViewGroup
    createDialogView(int layoutId) {

        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        loading = contentView.findViewById(R.id.img_load);

        // This cast requires img_load to have an AnimationDrawable background; show and dismiss
        // use animation, not this drawable.
        animationDrawable = (AnimationDrawable) loading.getBackground();
        // Built by AnimationsContainer from R.array.loading_anim with the argument 10 and bound to
        // the loading image, so it exists before any show call.
        animation = AnimationsContainer.getInstance(context, R.array.loading_anim, 10).createProgressDialogAnim(loading);
        return contentView;
    }

    @Override
    public void show() {
        super.show();
        // Each show starts, and each dismiss stops, the same animation object.
        animation.start();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        animation.stop();
    }


}
