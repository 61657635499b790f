/*
 * Shows a full-screen, top-anchored notice with a title and message, entering with the
 * DialogAnimationDown window animation. It has no buttons; its only interaction is a tap on the
 * backdrop, which dismisses it. The constructor inflates and wires the view, so show(String,
 * String) just sets the texts and displays the window.
 */
package com.zennolor.mobile.newsyun.dialog.permision;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;

public class PerTopDialog extends Dialog {

    private TextView title;
    private TextView content;
    private Activity mActivity;
    private ViewGroup contentView;

    public PerTopDialog(Activity context) {
        this(context, R.style.CommonTextDialog);
    }

    public PerTopDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
        initDialogStyle();
    }

    /**
     * The layout is inflated and set first because the lookups below search contentView, which
     * only createDialogView assigns.
     */
    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.pop_per));
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.DialogAnimationDown);
            getWindow().setGravity(Gravity.TOP);
            getWindow().setBackgroundDrawable(new ColorDrawable());
            // The backdrop covers the screen and catches taps to dismiss.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        RelativeLayout background = contentView.findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = contentView.findViewById(R.id.title);
        content = contentView.findViewById(R.id.content);
    }
    /**
     * The texts go in before the window appears, so nothing flickers. A null string leaves the
     * corresponding view blank.
     */
    public void show(String titleStr,String contentStr) {
        title.setText(titleStr);
        content.setText(contentStr);
        super.show();
    }

    private ViewGroup createDialogView(int layoutId) {
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;

    }



}
