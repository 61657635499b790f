/*
 * A dialog with one text field and either a confirm/cancel pair or a single full-width confirm
 * button. It returns the typed text and a caller-chosen integer tag through DialogClickListener.
 * The view is inflated and wired in the constructor, so the text setters work before the dialog is
 * shown. Each show variant clears the field, chooses which buttons are visible and records the
 * tag, and every button dismisses the dialog before calling its listener.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class NameDialog extends Dialog {
    private Context context;
    /**
     * Tag stored by the last show call and passed back as dialogResId, so one listener can serve
     * several uses of the dialog; it is 0 after the no-argument show variants.
     */
    private int ResId;
    private DialogClickListener confirmListener;
    private DialogClickListener cancelListener;
    private ViewGroup contentView;
    private TextView comfirm, cancel;
    private TextView comfirm_full;
    private EditText edit_content;

    public NameDialog(Context context) {
        this(context, R.style.MyCommonDialog);
    }
    public NameDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        initDialogStyle();
    }
    @Override
    public void show() {
        // Routing plain show() through show(0) resets the buttons, the field and the tag on every
        // display.
        show(0);
    }

    public void show(int ResId) {
        comfirm.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        comfirm_full.setVisibility(View.GONE);
        this.ResId = ResId;
        edit_content.setText("");
        super.show();
    }

    public void showComfirm() {
        showComfirm(0);
    }
    public void showComfirm(int ResId) {
        comfirm.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        comfirm_full.setVisibility(View.VISIBLE);
        this.ResId = ResId;
        edit_content.setText("");
        super.show();
    }
    private void initDialogStyle() {
        // createDialogView sets contentView as a side effect, and the lookups below need it to
        // have run first.
        setContentView(createDialogView(R.layout.dialog_name));
        edit_content = (EditText) contentView.findViewById(R.id.edit_content);
        comfirm = (TextView) contentView.findViewById(R.id.comfirm);
        cancel = (TextView) contentView.findViewById(R.id.cancel);
        comfirm_full = (TextView) contentView.findViewById(R.id.comfirm_full);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read after dismiss and still holds the typed text, because only the
                // show variants clear it.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onDialogClick(ResId, edit_content.getText().toString());
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    // The cancel listener also receives the current field text.
                    cancelListener.onDialogClick(ResId, edit_content.getText().toString());
                }
            }
        });
        comfirm_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onDialogClick(ResId, edit_content.getText().toString());
                }
            }
        });

    }
    private ViewGroup createDialogView(int ResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = (ViewGroup) inflater.inflate(ResId, null);
        return contentView;
    }
    /**
     * Takes pixel sizes or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT, applied to
     * the window at once through setAttributes.
     */
    public void setParams(int width, int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }
    public void setOnConfirmClickListener(DialogClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    public void setOnCancelClickListener(DialogClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public void setConfirmText(String text) {
        comfirm.setText(text);
    }
    public void setCancelText(String text) {
        cancel.setText(text);
    }
    /**
     * dialogResId is the tag given to show or showComfirm, and content is the field text at the
     * moment of the click.
     */
    public interface DialogClickListener {
        public void onDialogClick(int dialogResId, String content);
    }
}
