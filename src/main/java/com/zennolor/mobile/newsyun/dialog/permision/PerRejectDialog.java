/*
 * Shows a full-screen, top-anchored dialog that reports a refused permission, with a title and
 * message supplied on each call. The constructor inflates the layout and wires every click before
 * anything is shown, so show(String, String) only fills the two texts and opens the window. A tap
 * on the backdrop or on cancel just dismisses. The settings button dismisses and then forwards the
 * tap to the listener set through setOnComfirmClickListener, if one was set.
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
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;

import spa.lyh.cn.lib_utils.translucent.TranslucentUtils;

public class PerRejectDialog extends Dialog {

    private TextView title;
    private TextView content;
    private Activity mActivity;
    private ViewGroup contentView;
    private TextView cancel;
    private TextView go_setting;
    private MyItemClickListener listener;

    public PerRejectDialog(Activity context) {
        this(context, R.style.CommonDialog);
    }

    public PerRejectDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mActivity = context;
        initDialogStyle();
    }

    /**
     * Runs from the constructor. createDialogView assigns contentView, and every findViewById
     * below reads it, so setContentView has to come first or the lookups have nothing to search.
     */
    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.pop_reject));
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.TOP);
            getWindow().setBackgroundDrawable(new ColorDrawable());
            // The layout covers the whole window, so the tappable backdrop fills the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TranslucentUtils.setTranslucentBoth(getWindow());
        }

        RelativeLayout background = contentView.findViewById(R.id.back);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = contentView.findViewById(R.id.title);
        content = contentView.findViewById(R.id.content);
        cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        go_setting = contentView.findViewById(R.id.go_setting);
        go_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens before the callback, so the dialog is already closing when
                // the listener reacts. The listener receives the settings button view and position
                // 0, and with no listener set the tap only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.OnMyClick(go_setting, 0);
                }
            }
        });


    }



    /**
     * Both texts are set before super.show(), so the first drawn frame already carries them.
     * Calling this again on the same instance replaces both strings.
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


    public void setOnComfirmClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

}
