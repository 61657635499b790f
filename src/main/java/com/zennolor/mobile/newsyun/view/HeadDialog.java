/*
 * Builds a dialog for changing a profile picture. It has a title, camera and photo-library
 * actions, and either a confirm-and-cancel pair or a single full-width confirm. The layout is
 * inflated and every button is wired in the constructor, so the text setters can be called before
 * show. show(int) and showComfirm(int) choose which button set is visible and store the id that
 * confirm and cancel pass back. Every button dismisses the dialog before calling its listener, and
 * with no listener the tap only closes the dialog.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

/**
 *
 * 修改头像的dialog
 */

public class HeadDialog extends Dialog {

    private Context context;
    private ViewGroup contentView;
    private DialogClickListener confirmListener;
    /**
     * Same listener type as confirmListener, but called only from the cancel button.
     */
    private DialogClickListener cancelListener;
    private TextView comfirm;
    private TextView cancel;
    private TextView comfirm_full;
    /**
     * Set by each show variant and passed unchanged to the confirm and cancel listeners.
     */
    private int ResId;
    private TextView dialog_title_value;
    private TextView select_photo;
    private TextView camera;
    /**
     * Plain view listeners; they receive the tapped camera or select_photo view instead of an id.
     */
    private View.OnClickListener photoListener;
    private View.OnClickListener cameraListener;

    public HeadDialog(Context context) {
        this(context, R.style.MyCommonDialog);
    }

    public HeadDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initDialogStyle();
    }

    @Override
    public void show() {
        // Shows the two-button layout with id 0.
        show(0);
    }

    public void show(int id) {
        comfirm.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        // Hidden here so that only one confirm control is visible at a time.
        comfirm_full.setVisibility(View.GONE);
        ResId = id;
        super.show();
    }

    public void showComfirm() {
        showComfirm(0);
    }

    /**
     * The reverse of show(int): hides the pair and shows the single full-width confirm.
     */
    public void showComfirm(int id) {
        comfirm.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        comfirm_full.setVisibility(View.VISIBLE);
        ResId = id;
        super.show();
    }

    private void initDialogStyle() {
        setContentView(createDialogView(R.layout.dialog_head));
        comfirm = contentView.findViewById(R.id.comfirm);
        cancel = contentView.findViewById(R.id.cancel);
        comfirm_full = contentView.findViewById(R.id.comfirm_full);
        dialog_title_value = contentView.findViewById(R.id.dialog_title_value);
        camera = contentView.findViewById(R.id.camera);
        select_photo = contentView.findViewById(R.id.select_photo);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (null != confirmListener) {
                    confirmListener.onDialogClick(ResId);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (null != cancelListener) {
                    cancelListener.onDialogClick(ResId);
                }
            }
        });
        // Calls the same confirmListener as the two-button confirm, so callers need not tell the
        // two layouts apart.
        comfirm_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
                if (null != confirmListener) {
                    confirmListener.onDialogClick(ResId);
                }
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != cameraListener) {
                    cameraListener.onClick(v);
                }
            }
        });

        select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != photoListener) {
                    photoListener.onClick(v);
                }
            }
        });
    }


    private ViewGroup createDialogView(int layoutId) {
        // Inflated without a parent, so the root's layout_ sizes are ignored; setParams sets the
        // window size.
        contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;
    }

    public void setParams(int width, int height) {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
    }


    public interface DialogClickListener {
        void onDialogClick(int pos);
    }

    public void setOnConfirmClickListener(DialogClickListener listener) {
        confirmListener = listener;
    }

    public void setOnCancelClickListener(DialogClickListener listener) {
        cancelListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        cameraListener = listener;
    }

    public void setOnPhotoClickListener(View.OnClickListener listener) {
        photoListener = listener;
    }

    public void setConfirmText(String text) {
        comfirm.setText(text);
    }

    /**
     * Sets the text of the single full-width confirm that showComfirm displays.
     */
    public void setOnlyConfirmText(String text) {
        comfirm_full.setText(text);


    }

    public void setCancelText(String text) {
        cancel.setText(text);
    }

    /**
     * For String arguments this overload is picked over Dialog.setTitle(CharSequence), so it fills
     * the layout's title view and not the window title.
     */
    public void setTitle(String text) {
        dialog_title_value.setText(text);
    }

}
