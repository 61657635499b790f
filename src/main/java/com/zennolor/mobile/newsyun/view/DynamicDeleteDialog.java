/*
 * A confirm/cancel prompt that asks either to delete an item or to block a post, depending on
 * type. On confirm it reports the stored resId, position and type back to a DialogClickListener.
 * The layout is inflated once in the constructor, and each show(int, int, int) overwrites all
 * three stored values and the prompt text. Both buttons dismiss the dialog before anything else
 * happens.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zhl.channeltagview.util.ButtonUtils;

public class DynamicDeleteDialog extends Dialog {
    private Context context;
    private TextView comfirm;
    private TextView cancel;
    private DialogClickListener confirmListener;
    private DialogDoubleClickListener doubleClickListener;
    private DialogClickListener cancelListener;
    private TextView new_version_prompt;
    private ViewGroup contentView;
    private int position, resId;
    private int type;


    public DynamicDeleteDialog(Context context) {
        this(context, R.style.MyCommonDialog);
    }

    public DynamicDeleteDialog(Context context, int theme) {
        super( context, theme );
        this.context = context;
        initDialogStyle();
    }

    /**
     * Left empty, so a plain show() displays nothing. The dialog appears only through show(int,
     * int, int), which calls super.show directly.
     */
    @Override
    public void show() {
    }

    public void show(int resId, int position, int type) {
        this.resId = resId;
        this.position = position;
        this.type = type;
        // Type 0 gives the delete prompt and any other value gives the block prompt. The type is
        // also passed back unchanged on confirm.
        if (type == 0) {
            new_version_prompt.setText( "确定删除吗?" );
        } else {
            new_version_prompt.setText( "是否屏蔽此动态？" );
        }
        super.show();
    }

    public interface DialogClickListener {
        void onDialogClick(int ResId, int position, int type);
    }

    public interface DialogDoubleClickListener {
        void onDoubuleClick();
    }

    private void initDialogStyle() {
        setContentView( createDialogView( R.layout.dynamic_delete_dialog_layout ) );
        comfirm = (TextView) contentView.findViewById( R.id.comfirm);
        cancel = (TextView)contentView.findViewById(R.id.cancel);

        new_version_prompt = (TextView)contentView.findViewById(R.id.new_version_prompt);

        comfirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the check, so a click that the check rejects still closes the
                // dialog.
                dismiss();
                // Listeners are called only when ButtonUtils.isFastDoubleClick returns false for
                // this view id with 1500: confirmListener first, then the argument-free
                // doubleClickListener.
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 1500)) {
                    if (confirmListener != null) {
                        confirmListener.onDialogClick( resId, position, type );
                    }
                    if (doubleClickListener != null) {
                        doubleClickListener.onDoubuleClick();
                    }
                }
            }
        } );

        cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } );


    }

    private ViewGroup createDialogView(int resId) {
        LayoutInflater inflater = LayoutInflater.from( getContext() );
        contentView = (ViewGroup) inflater.inflate( resId, null );
        return contentView;
    }

    public void setOnConfirmClickListener(DialogClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnCancelClickListener(DialogClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnDoubleClickListener(DialogDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * The button views exist from construction, so their texts can be changed before or after
     * show.
     */
    public void setConfirmText(String text) {
        comfirm.setText( text );
    }

    public void setCancelText(String text) {
        cancel.setText( text );
    }
}
