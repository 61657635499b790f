/*
 * A bottom, full-width comment box that opens the keyboard on show, closes it on dismiss and
 * passes the typed text out on send. Callers use show(position, isReplyComments, userName) to set
 * the target. The send button hands that same position and reply flag back through
 * OnItemClickListener, together with the text. Build it with the constructor that takes a
 * BaseActivity, since show, dismiss and initValues read baseActivity and context, and set the
 * listener before the user can press send.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zhl.channeltagview.util.ButtonUtils;

public class ShowSendDialog extends Dialog implements View.OnClickListener {
    private Button bt_send;
    private EditText et_comment;
    private Context context;
    private int position;//评论或评论回复的位置，点击发送时回传出去
    private boolean isReplyComments;
    private BaseActivity baseActivity;
    private String userName;

    public ShowSendDialog(Context context) {
        this(context, R.style.dialog);
    }

    public ShowSendDialog(Context context, BaseActivity activity) {
        this(context, R.style.dialog);
        this.context = context;
        this.baseActivity = activity;
    }

    public ShowSendDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Takes the cancel settings from its arguments and skips init.
     */
    protected ShowSendDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send);
        initViews();
        initValues();
    }

    /**
     * 设置外部属性
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initViews() {
        et_comment = (EditText) findViewById(R.id.et_comment);
        // Input is bounded by a CustomLengthFilter built with 300.
        CustomLengthFilter mCustomLengthFilter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{mCustomLengthFilter});
        bt_send = (Button) findViewById(R.id.bt_send);
        bt_send.setOnClickListener(this);
        // initViews runs once, in onCreate on the first show. show() sets the hint again on
        // every show, from the current reply state and userName.
        if (isReplyComments && !TextUtils.isEmpty(userName)) {
            et_comment.setHint("回复" + userName + ":");
        } else {
            et_comment.setHint("评论:");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_send:
                // Presses for which ButtonUtils.isFastDoubleClick, given this button id and 1500L,
                // returns true are ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId(), 1500L)){
                    String text = et_comment.getText().toString();//传出编辑框输入的文字
                    // The text is passed on even when it is empty; clearing the box afterwards
                    // means the next comment starts blank while the dialog stays open.
                    mItemClickListener.onItemClick(position, text, isReplyComments);
                    et_comment.setText("");
                }
                break;
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, String str, boolean isReply);
    }

    @Override
    public void show() {
        // super.show() creates the views on the first call, so et_comment exists before the hint
        // is set below; for example, show(4, true, "abc") shows 回复abc: and show(0, false, null)
        // shows 评论:.
        super.show();
        if (isReplyComments && !TextUtils.isEmpty(userName)) {
            et_comment.setHint("回复" + userName + ":");
        } else {
            et_comment.setHint("评论:");
        }
        baseActivity.showKeyboard(et_comment);
    }

    public void show(int position, boolean isReplyComments, String userName) {
        this.position = position;
        // Stored before show() so that both the hint and the later send callback use this target.
        this.isReplyComments = isReplyComments;
        this.userName = userName;
        this.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The keyboard is hidden twice, once through baseActivity and once through the IME
        // for the activity window.
        baseActivity.hideKeyboard();
        InputMethodManager imm = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(baseActivity.getWindow().getDecorView().getWindowToken(), 0);


    }
}
