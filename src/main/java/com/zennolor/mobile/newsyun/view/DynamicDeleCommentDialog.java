/*
 * A bottom sheet with delete and cancel rows for one comment. show(int) stores the item position,
 * and a delete click passes that position to the OnItemClickListener. The layout, click wiring and
 * window size are applied in onCreate, so these views exist only once the dialog is first shown.
 * Tapping outside or pressing back closes it.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zennolor.mobile.newsyun.R;
import com.zhl.channeltagview.util.ButtonUtils;

public class DynamicDeleCommentDialog extends Dialog implements View.OnClickListener{

    private int position;
    private OnItemClickListener mItemClickListener;
    private Context context;

    /**
     * Uses the Theme_Dialog_From_Bottom style.
     */
    public DynamicDeleCommentDialog(Context context) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
    }

    public DynamicDeleCommentDialog(Context context, int themeResId) {
        super( context, themeResId );
        this.context = context;
        init();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Stores the position before showing, so a later delete click reports it.
     */
    public void show(int pos) {
        this.position = pos;
        show();
    }

    private void init() {
        setCanceledOnTouchOutside( true );
        setCancelable( true );
    }

    protected DynamicDeleCommentDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super( context, cancelable, cancelListener );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_delecommemt);
        initViews();
        initValues();
    }

    /**
     * Makes the window as wide as the screen in pixels and anchors it to the bottom edge.
     */
    private void initValues() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        findViewById(R.id.rl_dynamic_cancel).setOnClickListener(this);
        findViewById(R.id.rl_dynamic_dele).setOnClickListener(this);
    }

    public void setmItemClickListener(
            OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_dynamic_dele:
                // The delete row acts only when ButtonUtils.isFastDoubleClick returns false for
                // this view id with 1500. The dialog is not dismissed here. setmItemClickListener
                // must be called before the user can tap delete.
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 1500)) {
                    mItemClickListener.onItemClick(position);
                }
                break;
            case R.id.rl_dynamic_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
