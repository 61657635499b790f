/*
 * Spinner dialog with a title, shown while work is in progress. The rotation animation is loaded
 * once at construction and runs only while the dialog is shown. show() starts it after the window
 * appears, and dismiss() clears it.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.zennolor.mobile.newsyun.R;

public class Loading extends Dialog {

    private Activity activity;

    private ViewGroup contentView;

    private ImageView pb_load;

    private Animation rotateAnim;

    private TextView title;

    private String titleString;

    public Loading(Activity context) {
        // Uses the loading string resource as the default title.
        this(context,R.style.CommonDialog,context.getString(R.string.loading));
    }

    public Loading(Activity context,String titleString) {
        this(context,R.style.CommonDialog,titleString);
    }

    public Loading(Activity context, int themeResId, String titleString) {
        super(context, themeResId);
        activity = context;
        this.titleString = titleString;
        initDialogStyle();
    }

    private void initDialogStyle(){
        // Back dismisses the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(createDialogView(R.layout.layout_loading));
        pb_load = contentView.findViewById(R.id.pb_load);
        pb_load.setImageResource(R.drawable.icon_loading);

        title = contentView.findViewById(R.id.title);
        title.setText(titleString);

        rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.loading_rotate);
        // A linear interpolator keeps the rotation at a constant speed, so the spin never speeds
        // up or slows down.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);
    }

    private ViewGroup createDialogView(@LayoutRes int viewId){
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(viewId,null);
        return contentView;
    }

    @Override
    public void show() {
        super.show();
        pb_load.startAnimation(rotateAnim);
    }

    @Override
    public void dismiss() {
        // Dialog.cancel calls dismiss, so closing with Back also clears the animation.
        super.dismiss();
        pb_load.clearAnimation();
    }
}
