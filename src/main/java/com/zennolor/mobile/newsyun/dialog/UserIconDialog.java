/*
 * Bottom-sheet dialog offering two photo actions and a cancel row. The two listeners given to the
 * constructor run when their rows are tapped, after which the dialog closes, while cancel just
 * closes it. The click wiring happens during inflation inside createDialogView.
 */
package com.zennolor.mobile.newsyun.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class UserIconDialog extends Dialog {


    private Activity mContext;
    private View.OnClickListener cameraListener;
    private View.OnClickListener photoListener;

    public UserIconDialog(Activity context, View.OnClickListener cameraListener, View.OnClickListener photoListener ) {
        this(context, R.style.CommonDialog,cameraListener,photoListener);
    }

    public UserIconDialog(Activity context, int themeResId,View.OnClickListener cameraListener, View.OnClickListener photoListener) {
        super(context, themeResId);
        mContext = context;
        // Both listeners are read when their rows are tapped, with no null check, so each must be
        // non-null.
        this.cameraListener = cameraListener;
        this.photoListener = photoListener;
        initDialogStyle();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.pop_usericon));
        // Anchors the window to the bottom and stretches it to the display width in pixels,
        // measured at construction.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.DialogAnimationFade);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);

    }


    private ViewGroup contentView;
    private ViewGroup createDialogView(int layoutResID) {
        // Click handlers are attached here, during inflation, so every row is wired by the time
        // setContentView returns.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResID, null);

        TextView tv_phototake = contentView.findViewById(R.id.tv_phototake);
        tv_phototake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener receives the tapped view before the dialog dismisses.
                cameraListener.onClick(view);
                dismiss();
            }
        });

        TextView tv_photochange = contentView.findViewById(R.id.tv_photochange);
        tv_photochange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoListener.onClick(view);
                dismiss();
            }
        });

        LinearLayout ll_cannel = contentView.findViewById(R.id.ll_cannel);
        // Cancel closes the dialog without calling either listener.
        ll_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return  contentView;
    }

}
