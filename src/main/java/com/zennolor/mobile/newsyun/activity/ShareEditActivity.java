/*
 * Lets the user edit the share text before it goes to a third-party share channel. The base class
 * calls processBaseData first, which reads the intent extras. processLogic then turns a relative
 * link into a full one and fills the edit box with the share text followed by the link. Send
 * passes the trimmed edited text, the link and the other extras to ShareTextUtils for type 106 or
 * 107, then closes with a slide-out animation. Cancel only closes.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.utils.ShareTextUtils;

/**
 * 描述：分享前编辑分享文案的界面
 */
public class ShareEditActivity extends NewsyunBaseActivity implements View.OnClickListener{
    private static String TAG = ShareEditActivity.class.getSimpleName();
    private TextView mTvShareEdit;
    private EditText mEtShareEdit;
    private TextView mTvShareEditCancal;
    private String sharetext;
    private String url;
    private String contentId;
    private String titleUrl;
    private String content;
    /**
     * Share channel code from the intent, 0 when absent. onClick starts a share only for 106 or
     * 107.
     */
    private int type;

    @Override
    protected void initView() {
        setStatusBar(true);
        mTvShareEdit = (TextView) findViewById(R.id.dialog_share_send);
        mEtShareEdit = (EditText) findViewById(R.id.et_dialog_share_edit);
        mTvShareEditCancal = (TextView) findViewById(R.id.tv_dialog_edit_cancel);
    }

    @Override
    protected void setListenerEvent() {
        mTvShareEdit.setOnClickListener(this);
        mTvShareEditCancal.setOnClickListener(this);
    }

    @Override
    protected void processBaseData() {
        Intent intent = getIntent ();
        sharetext = intent.getStringExtra ("sharetext");
        url = intent.getStringExtra ("url");
        contentId = intent.getStringExtra ("contentId");
        titleUrl = intent.getStringExtra ("titleUrl");
        content = intent.getStringExtra ("content");
        type = intent.getIntExtra ("type",0);
    }

    @Override
    protected void processLogic() {
        // A link that starts with http, https included, is kept as it is. One such as /news/1
        // becomes HOST_IP followed by /news/1. The field itself is replaced, so the later share
        // call gets the full link. A missing url extra leaves the field null, and startsWith then
        // throws.
        if(!url.startsWith("http")){
            url = HttpConstants.HOST_IP + url;
        }
        mEtShareEdit.setText (sharetext + url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_send:
                // The share uses the text as the user left it, with outer whitespace removed, not
                // the prefilled text.
                final String openText = mEtShareEdit.getText ().toString ().trim ();
                // For any other type, the tap does nothing and the screen stays open.
                if (type==107) {
                    //第三方分享接口
                    ShareTextUtils.getInstance().shareUtil(openText,url,contentId,titleUrl,content,107);
                    finish();
                    overridePendingTransition(R.anim.anim_exit_from_bottom,R.anim.hold);
                }else if (type==106) {
                    //第三方分享接口
                    ShareTextUtils.getInstance().shareUtil(openText,url,contentId,titleUrl,content,106);
                    finish();
                    overridePendingTransition(R.anim.anim_exit_from_bottom,R.anim.hold);
                }
                break;
            case R.id.tv_dialog_edit_cancel:
                finish();
                overridePendingTransition(R.anim.anim_exit_from_bottom,R.anim.hold);
                break;
        }

    }
    @Override
    protected int setContentLayoutId() {
        return R.layout.dialog_share_layout;
    }
}
