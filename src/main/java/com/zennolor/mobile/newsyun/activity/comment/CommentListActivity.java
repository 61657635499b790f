/*
 * Lists an article's comments under a header with its title, author and date, and lets the user
 * like or share the article, post a new comment or reply to a listed comment. onCreate reads the
 * article item from the "msgEntity" extra, loads the first page and registers a receiver through
 * which a comment row asks to reply. Sending is optimistic: the new Comment or Reply goes to
 * position 0 of the list or of the target's replyList at once, and addComment removes it again
 * when the server rejects it or the request fails. commentId and index, set by the receiver and
 * cleared by the reply bar, decide which kind a send is.
 */
package com.zennolor.mobile.newsyun.activity.comment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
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
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.comment.NewCommentListAdapter;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.CommentListResult;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends PtrActivity implements View.OnClickListener {
    private static final String TAG = CommentListActivity.class.getSimpleName();

    private NewCommentListAdapter mNewCommentListAdapter;
    private NewsyunMultipleItem mMsgEntity;
    private ImageView img_bottom_like, img_share;
    private LinearLayout rl_hint;
    /**
     * like holds "true" or "false" as a string and is read with Boolean.parseBoolean.
     */
    private String contentTitile, contentUrl, contentAuthor, commentCount, contentId, contentDateFormat, like;
    private EditText et_comment;
    /**
     * Position in mCommentList of the comment being answered; checked against the list size when
     * set.
     */
    private int index;//判断点击的评论的具体位置
    /**
     * Null or empty means a send posts a new top-level comment; otherwise it replies to this
     * comment.
     */
    private String commentId;//评论的id,判断是不是回复评论
    private View heanview;
    private TextView tv_contentTitile, tv_contentAuthor, tv_contentDate;
    private TextView title;

    private LinearLayout ll_ac_login;

    /**
     * Shared with every adapter built in getCommentList, so local inserts and removals show after
     * notifyDataSetChanged.
     */
    private ArrayList<Comment> mCommentList=new ArrayList<>();
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        setStatusBar(true);

        mMsgEntity = (NewsyunMultipleItem) getIntent().getSerializableExtra("msgEntity");

        // The "msgEntity" extra is required; the header texts, share data and like state all come
        // from it.
        contentId = Integer.toString(mMsgEntity.getContentId());
        contentTitile = mMsgEntity.getContentTitile();
        contentAuthor = mMsgEntity.getContentAuthor();
        commentCount = Integer.toString(mMsgEntity.getCommentCount());
        contentDateFormat = mMsgEntity.getContentDateFormat();
        contentUrl = mMsgEntity.getContentUrl();
        like = String.valueOf(mMsgEntity.isLike());

        rl_hint = (LinearLayout) findViewById(R.id.rl_hint);
        rl_hint.setOnClickListener(this);
        img_bottom_like = (ImageView) findViewById(R.id.img_bottom_like);
        img_bottom_like.setOnClickListener(this);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setOnClickListener(this);

        // item_recy is assigned here before getCommentList binds an adapter to it.
        item_recy = (RecyclerView) findViewById(R.id.item_recy);

        heanview = View.inflate(this, R.layout.head_commentlist, null);
        tv_contentTitile = (TextView) heanview.findViewById(R.id.tv_contentTitile);
        tv_contentAuthor = (TextView) heanview.findViewById(R.id.tv_contentAuthor);
        tv_contentDate = (TextView) heanview.findViewById(R.id.tv_contentDate);
        TextView tv_commentCount = (TextView) heanview.findViewById(R.id.tv_commentCount);
        // The count text is still filled in, but its view is hidden.
        tv_commentCount.setVisibility(View.GONE);
        tv_contentTitile.setText(contentTitile);
        tv_contentAuthor.setText(contentAuthor);
        tv_contentDate.setText(contentDateFormat);
        tv_commentCount.setText(commentCount+"人评论");

        if(Boolean.parseBoolean(like)){
            img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_b));
        }else{
            img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_g));
        }
        // Loads page 1 right away; CanDoAutoRefresh returns false, so this is the initial load.
        getCommentList(contentId,1);
        registerBroadcast();

        ll_ac_login = (LinearLayout) findViewById(R.id.ll_ac_login);
        title = (TextView) findViewById(R.id.title);
        title.setText("全部评论");
        ll_ac_login.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in onCreate.
        unregisterReceiver(targetUserIdReceive);
    }

    public void registerBroadcast() {
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter("LEFT_CHOOSETARGETUSERID_ACTION");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(targetUserIdReceive, intentFilter);
    }

    //广播接受者
    private BroadcastReceiver targetUserIdReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LEFT_CHOOSETARGETUSERID_ACTION")) {
                int position = intent.getIntExtra("position", 0);
                // A missing extra defaults to 0, and a position outside the current list is
                // ignored, so index is valid for the list at the moment it is set.
                if (position < 0 || position >= mCommentList.size()) {
                    return;
                }
                index = position;
                String replyUserName = intent.getStringExtra("userName");
                commentId = intent.getStringExtra("commentId");
                // showSendDialog comes first because it creates the et_comment that showKeyboard
                // and setHint use.
                showSendDialog();
                showKeyboard(et_comment);
                et_comment.setHint("回复" + replyUserName);

            }
        }
    };

    private void showSendDialog() {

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
                // Empty text only shows a toast; the dialog stays open and nothing is sent.
                if (TextUtils.isEmpty(replyMsg)) {
                    Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    //回复评论
                    if (!TextUtils.isEmpty(commentId)){
                        Reply reply=new Reply();
                        reply.setReplyUserName(App.getUser_2().getNickName());
                        reply.setReplyText(replyMsg);

                        //点击单个评论刷新数据
                        Comment comment = mCommentList.get(index);
                        // The reply goes to the top of that comment's replies; addComment then
                        // reads it back from position 0 to remove it if the send fails.
                        comment.replyList.add(0,reply);
                        mCommentList.set(index,comment);
                    }else{//添加评论
                        Comment comment=new Comment();
                        comment.setUserName(App.getUser_2().getNickName());
                        // The local copy gets a like count of "0" and a fixed relative-time text,
                        // and no comment id is set here.
                        comment.setLiekCount("0");
                        comment.setCreateDate("1秒钟前");
                        comment.setUserFace(App.getUser_2().getUserFace());
                        comment.setCommentText(replyMsg);

                        // Prepended so the new comment shows first; addComment relies on it being
                        // at position 0.
                        mCommentList.add(0,comment);
                    }
                    if (mNewCommentListAdapter != null) {
                        mNewCommentListAdapter.notifyDataSetChanged();
                    }
                    addComment(replyMsg);
                }
            }
        });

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

    /*** --------------------------------------------------添加评论
     *
     * @param comment
     */
    private void addComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getApplicationContext(), R.string.notext, Toast.LENGTH_LONG).show();
            return;
        }
        // Captures the object just inserted before the request starts. Example: list [A, B] with
        // empty commentId becomes [C, A, B], target is null and added is C, and a failed send
        // removes C, leaving [A, B]. With commentId set and index 1, target is B and added is B's
        // newest reply.
        final Comment target = TextUtils.isEmpty(commentId) ? null : mCommentList.get(index);
        final Object added = target == null ? mCommentList.get(0) : target.replyList.get(0);
        // commentId is passed both as the parent comment and as the reply target; for a top-level
        // comment both are null or empty.
        RequestCenter.addComment(this, contentId, comment, commentId, commentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg resultMsg = (ResultMsg) responseObj;
                if(resultMsg.success){
                    Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_LONG).show();
                } else {
                    // Server said no: the local entry is removed and a failure toast shown.
                    removeUnsavedComment(target, added);
                }
                // Keyboard and dialog close after every answer, success, rejection or failed
                // request, unlike the detail screen, which keeps the dialog open on failure.
                hideKeyboard();
                closeDialog(dialog);
            }

            @Override
            public void onFailure(Object reasonObj) {
                removeUnsavedComment(target, added);
                hideKeyboard();
                closeDialog(dialog);
            }
        });
    }

    private void removeUnsavedComment(Comment target, Object added) {
        // Removal uses equals, on mCommentList or on the target comment's replyList, matching
        // where the send inserted the entry.
        if (target == null) {
            mCommentList.remove(added);
        } else {
            target.replyList.remove(added);
        }
        if (mNewCommentListAdapter != null) {
            mNewCommentListAdapter.notifyDataSetChanged();
        }
        Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_LONG).show();
    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    //文章点赞
    private void modifyContentLike(String islike) {
        // The request carries the article id and the current user's id; only a successful result
        // sets like to "true", which then blocks further likes in onClick.
        RequestCenter.modifyContentLike(contentId, App.getUser_2().getUserId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg resultMsg = (ResultMsg) responseObj;
                if(resultMsg.success){
                    like = "true";
                    img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_b));
                }else{
                    img_bottom_like.setBackground(getResources().getDrawable(R.drawable.rate_108_g));
                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }
    private void getCommentList(String ContentId, final int pageIndex) {
        // Page size is 15; pageIndex comes from the caller, which in this class is always 1.
        RequestCenter.getCommentList(pageIndex, 15, ContentId, 1,new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CommentListResult commentListResult = (CommentListResult) responseObj;
                // A response with isSuccess false is treated like a failed request and ends the
                // refresh as failed.
                if (commentListResult.isSuccess()) {
                    List<Comment> comments = commentListResult.getMsg();
                    if(!ListUtils.isEmpty(comments)){
                        for (Comment obj : comments) {
                            // Entries already present (by Comment.equals) are skipped and new ones
                            // appended at the end, so a refresh does not duplicate rows.
                            if(!mCommentList.contains(obj)){
                                mCommentList.add(obj);
                            }
                        }
                    }
                    // A new adapter is built on each load and the same header view is added to it.
                    mNewCommentListAdapter = new NewCommentListAdapter(CommentListActivity.this,mCommentList,mMsgEntity);
                    mNewCommentListAdapter.addHeaderView(heanview);
                    item_recy.setAdapter(mNewCommentListAdapter);
                    mNewCommentListAdapter.notifyDataSetChanged();
                    refreshComplete();
                } else {
                    pullDownrefreshFailure();
                }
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
            case R.id.rl_hint:
                // Only a logged-in user (non-empty user id) can post; others are sent to
                // LoginActivity.
                if(!StringUtils.isEmpty(App.getUser_2().getUserId())){
                    //评论文章，不是回复某条评论
                    commentId = null;
                    showSendDialog();
                    showKeyboard(et_comment);
                }else {
                    IntentUtils.startActivity(CommentListActivity.this, LoginActivity.class);
                }
                break;
            case R.id.img_bottom_like:
                // Once like is "true" a further tap only shows the already-liked message.
                if(Boolean.parseBoolean(like)){
                    Toast.makeText(getApplicationContext(), R.string.liked, Toast.LENGTH_LONG).show();
                }else{
                    modifyContentLike("1");
                }
                break;
            case R.id.img_share:
                ShareDialog shareDialog = new ShareDialog(CommentListActivity.this,contentTitile,contentUrl,contentId,mMsgEntity.getContentTitleImg(),mMsgEntity.getContentDesc());
                shareDialog.show();
                break;
            // ll_ac_login acts as the back control and closes the screen.
            case R.id.ll_ac_login:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getPulldownData() {
        // Pull-down reloads page 1 and merges it into the existing list.
        getCommentList(contentId,1);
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
