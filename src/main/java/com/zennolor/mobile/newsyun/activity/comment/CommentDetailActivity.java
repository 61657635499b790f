/*
 * Shows one comment's replies and lets the user like that comment, share the article, or reply to
 * the comment or to one of its replies. onCreate reads the article item and the comment from the
 * intent, loads the reply list and registers a receiver through which a reply row asks to answer
 * its author. Sending is optimistic: the new Reply is appended to the shared list at once, kept in
 * pendingReply and removed again if the request fails or the server reports no success, while isbt
 * blocks a second send until the request returns. The receiver is unregistered in onDestroy.
 */
package com.zennolor.mobile.newsyun.activity.comment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.activity.index.NewMainActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.comment.CommentDetailAdapter;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.entity.ReplyListResult;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends PtrActivity implements View.OnClickListener{

    private final String TAG = CommentDetailActivity.class.getSimpleName();
    private String commentId;//评论的id
    /**
     * Only page 1 is requested; nothing in this class changes pageIndex or pageCount.
     */
    private int pageIndex = 1;
    private int pageCount = 15;

    private CommentDetailAdapter mCommentDetailAdapter;
    /**
     * Shared with every adapter built in getCommentReplyList, so local adds and removals show
     * after notifyDataSetChanged.
     */
    private List<Reply> mReplyMsgList=new ArrayList<Reply>();//回复评论list
    /**
     * Liked state as a string read with Boolean.parseBoolean; null or anything but "true"
     * (ignoring case) counts as not liked.
     */
    private String like;
    private ImageView img_bottom_like, img_share;
    private LinearLayout rl_hint;
    private EditText et_comment;
    private Dialog dialog;
    private String contentId;
    private NewsyunMultipleItem mMsgEntity;
    /**
     * Send gate: true when a reply may be sent, cleared when a send starts and set again when the
     * request returns.
     */
    private boolean isbt;
    private Comment comment;
    /**
     * Id of the reply being answered; null when the reply targets the comment itself.
     */
    private String replyId;
    private String replyUserName;
    private LinearLayout ll_back;
    /**
     * Reply added locally by the latest send, so a callback can take it out of mReplyMsgList again
     * (List.remove uses equals).
     */
    private Reply pendingReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetail);
        // Set before any dialog can open, so the first send is allowed.
        isbt=true;
        setStatusBar(true);
        // Registered before views are looked up; the receiver only touches et_comment after its
        // own showSendDialog call creates it.
        registerBroadcast();
        initContentView();
        setListenerEvent();
        // processBaseData needs img_bottom_like from initContentView, and processLogic needs
        // commentId from processBaseData, so this order must hold.
        processBaseData();
        processLogic();
    }


    private void initContentView() {
        rl_hint = (LinearLayout) findViewById(R.id.rl_hint);
        ll_back = (LinearLayout) findViewById(R.id.activity_common_detail_close_iv);
        img_bottom_like = (ImageView) findViewById(R.id.img_bottom_like);
        img_share = (ImageView) findViewById(R.id.img_share);
    }
    private void setListenerEvent() {
        rl_hint.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        img_bottom_like.setOnClickListener(this);
        img_share.setOnClickListener(this);
        findViewById(R.id.ll_yao_common_backhome).setOnClickListener(this);

    }

    private void processBaseData() {
        // Both extras, "msgEntity" and "commentMsg", are required here, since their getters are
        // called directly.
        mMsgEntity = (NewsyunMultipleItem) getIntent().getSerializableExtra("msgEntity");
        contentId = String.valueOf(mMsgEntity.getContentId());
        comment = (Comment) getIntent().getSerializableExtra("commentMsg");
        commentId = comment.getCommentId();
        String contentUrl = mMsgEntity.getContentUrl();
        String contentTitle = mMsgEntity.getContentTitile();
        like = comment.getLike();
        // Example: like "true" shows the liked icon; null or "false" shows the unliked one.
        if (Boolean.parseBoolean(like)) {
            img_bottom_like.setBackground(getResources().getDrawable(R.drawable.ic_activity_like_after));
        } else {
            img_bottom_like.setBackground(getResources().getDrawable(R.drawable.ic_activity_like));
        }
    }

    private void processLogic() {
        getCommentReplyList();
    }

    @Override
    public void getPulldownData() {
        getCommentReplyList();
    }

    private void getCommentReplyList() {
        // Always the first page of pageCount (15) replies for this comment.
        RequestCenter.getCommentReplyList(commentId, pageIndex, pageCount, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ReplyListResult replyListResult = (ReplyListResult) responseObj;
                List<Reply> replyes = replyListResult.getMsg();
                if(!ListUtils.isEmpty(replyes)){
                    for (Reply obj : replyes) {
                        // Replies already in the list (by Reply.equals) are skipped, so a
                        // pull-down refresh only appends new ones at the end.
                        if(!mReplyMsgList.contains(obj)){
                            mReplyMsgList.add(obj);
                        }
                    }
                }

                // A new adapter is built on each load and bound to the inherited item_recy.
                mCommentDetailAdapter =
                        new CommentDetailAdapter(CommentDetailActivity.this, mReplyMsgList,comment);
                item_recy.setAdapter(mCommentDetailAdapter);
                mCommentDetailAdapter.notifyDataSetChanged();
                // Ends the pull-down refresh state on success; onFailure reports a failed refresh
                // instead.
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hint://回复评论
                // Only a logged-in user (non-empty user id) gets the reply dialog; others go to
                // LoginActivity.
                if(!StringUtils.isEmpty(App.getUser_2().getUserId())){
                    // Clearing replyId makes the next send answer the comment itself rather than a
                    // reply chosen earlier through the broadcast.
                    replyId = null;
                    showSendDialog();
                    showKeyboard(et_comment);
                }else {
                    IntentUtils.startActivity(CommentDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.activity_common_detail_close_iv:
                finish();
                break;
            case R.id.img_bottom_like:
                // Once like is "true" a further tap is refused locally with a toast.
                if(Boolean.parseBoolean(like)){
                    Toast.makeText(this, "不能重复点赞!", Toast.LENGTH_SHORT).show();
                }else{
                    modifyCommentLike();
                }
                break;
            case R.id.img_share:
                ShareDialog shareDialog = new ShareDialog(CommentDetailActivity.this,
                        mMsgEntity.getContentTitile(),
                        mMsgEntity.getContentUrl(),
                        String.valueOf(mMsgEntity.getContentId()),
                        mMsgEntity.getContentTitleImg(),
                        mMsgEntity.getContentDesc());
                shareDialog.show();
                break;
            case R.id.ll_yao_common_backhome:
                // Opens the main screen and finishes this one, so back from there does not return
                // here.
                Intent backhome_intent = new Intent(this, NewMainActivity.class);
                startActivity(backhome_intent);
                finish();
                break;
            default:break;
        }
    }

    private void modifyCommentLike() {
        RequestCenter.modifyCommentLike(commentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg result = (ResultMsg) responseObj;
                // Only a successful result sets like to "true"; otherwise the unliked icon is
                // shown and like is unchanged, so the user can try again.
                if(result.success){
                    like = String.valueOf(true);
                    img_bottom_like.setBackground(getResources().getDrawable(R.drawable.ic_activity_like_after));
                }else{
                    img_bottom_like.setBackground(getResources().getDrawable(R.drawable.ic_activity_like));
                }

            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });

    }

    public void registerBroadcast() {
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter("LEFT_CHOOSEREPLYTARGETUSERID_ACTION");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(replyUserIdReceive, intentFilter);
    }

    //广播接受者 回复评论---获取数据
    private BroadcastReceiver replyUserIdReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the chosen reply's id and author name, then opens the dialog; showSendDialog
            // must come first because it creates the et_comment that showKeyboard and setHint use.
            if (intent.getAction().equals("LEFT_CHOOSEREPLYTARGETUSERID_ACTION")) {
                replyId = intent.getStringExtra("replyId");
                replyUserName = intent.getStringExtra("replyUserName");
                showSendDialog();
                showKeyboard(et_comment);
                et_comment.setHint("回复" + replyUserName);
            }
        }
    };

    private void showSendDialog() {
        // A new dialog and EditText are made on each call, so dialog and et_comment always refer
        // to the latest ones.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_send, null);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        Button bt_send = (Button) view.findViewById(R.id.bt_send);
        CustomLengthFilter filter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{filter});

        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyMsg = et_comment.getText().toString();
                final Reply reply=new Reply();
                reply.setReplyText(replyMsg);
                reply.setReplyUserName(App.getUser_2().getNickName());
                // The target name is set only when answering a reply, matching the replyId later
                // passed to addComment.
                if(!TextUtils.isEmpty(replyId)){
                    reply.setReplyTargetUserName(replyUserName);
                }

                if (TextUtils.isEmpty(replyMsg)) {
                    Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_SHORT).show();
                } else {
                    // While a send is in flight isbt is false, so more taps on send do nothing
                    // until the request returns.
                    if(isbt){
                        isbt=false;

                        //本地添加回复并刷新列表
                        mReplyMsgList.add(reply);
                        // Kept so either callback can remove this reply if the server does not
                        // save it.
                        pendingReply = reply;
                        if (mCommentDetailAdapter != null) {
                            mCommentDetailAdapter.notifyDataSetChanged();
                        }

                        // The text sent is the non-empty string checked above, so addComment's own
                        // empty check does not fire on this path.
                        addComment(replyMsg);

                    }
                }
            }
        });

        // The dialog sits at the bottom, full width, with its height wrapped to the content and
        // the dialogAnim window animation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void addComment(String comment) {

        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_LONG).show();
            return;
        }
        // commentId names the comment being answered and replyId the reply inside it, null for a
        // direct reply to the comment.
        RequestCenter.addComment(this, contentId, comment, commentId, replyId, new DisposeDataListener() {

                    @Override
                    public void onSuccess(Object responseObj) {
                        ResultMsg resultMsg = (ResultMsg) responseObj;
                        if (resultMsg.success) {
                            Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_LONG).show();
                        } else {
                            // Rejected by the server: the optimistic reply is taken out of the
                            // list again.
                            mReplyMsgList.remove(pendingReply);
                            if (mCommentDetailAdapter != null) {
                                mCommentDetailAdapter.notifyDataSetChanged();
                            }
                        }
                        // Keyboard and dialog close after any server answer, success or rejection.
                        hideKeyboard();
                        closeDialog(dialog);
                        isbt=true;
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        // On a failed request the reply is removed and sending re-enabled, but the
                        // dialog stays open with the typed text.
                        mReplyMsgList.remove(pendingReply);
                        if (mCommentDetailAdapter != null) {
                            mCommentDetailAdapter.notifyDataSetChanged();
                        }
                        isbt=true;
                    }
       });

    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate.
        unregisterReceiver(replyUserIdReceive);
    }

    @Override
    public void getPullupData() {
    }
    @Override
    public boolean CanDoRefresh() {
        return true;
    }
    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }
    @Override
    public boolean CanDoLoadMore() {
        return true;
    }
}
