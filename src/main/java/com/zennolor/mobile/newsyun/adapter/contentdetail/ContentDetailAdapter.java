/*
 * Shows up to five hot comments for one piece of content as list rows, and lets the user reply,
 * like, or open a comment's detail page. getView fills each row from mListHot and attaches three
 * click handlers. Reply checks for a logged-in user, then stores the row's contentId and commentId
 * in fields and opens a bottom dialog. The dialog's send path reads those fields in addComment.
 * Like sends a request and, on a successful result, bumps the cached count and marks the comment
 * liked. The dialog and et_comment fields are replaced each time a dialog is built, so addComment
 * and showKeyboard always act on the most recent one.
 */
package com.zennolor.mobile.newsyun.adapter.contentdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.comment.CommentDetailActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.CloseSpeechSynthesizerListener;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ContentDetailAdapter extends BaseAdapter {
    /**
     * Scratch slot reassigned on every getView call, either to a new holder or to the one tagged
     * on the recycled view; the click listeners never read it and capture position instead.
     */
    private ViewHolder holder = null;
    private Activity activity;
    /**
     * Receives locally built comments prepended by the send button in showSendDialog; the row
     * count and contents come from mListHot, not from this list.
     */
    private ArrayList<Comment> list = new ArrayList<Comment>();
    private ArrayList<Comment> mListHot;
    private ArrayList<NewsyunMultipleItem> mContentIdList;
    private EditText et_comment;
    private View bottom_comment;
    private Dialog dialog;
    private Button bt_send;
    private String contentUrl;
    private String contentTitile;
    private String contentId;
    /**
     * Set by the reply and like handlers from the tapped row; addComment sends it as the comment
     * being replied to, so it must be set before the dialog is shown.
     */
    private String commentId;

    private CloseSpeechSynthesizerListener mCloseSpeechSynthesizerListener;

    public ContentDetailAdapter(Activity activity, String contentUrl, String contentTitile, ArrayList<Comment> mListHot,
                                ArrayList<NewsyunMultipleItem> mContentIdList) {
        this.activity = activity;
        this.mListHot = mListHot;
        this.contentUrl = contentUrl;
        this.contentTitile = contentTitile;
        this.mContentIdList = mContentIdList;
    }

    public void setCloseSpeechSynthesizerListener(CloseSpeechSynthesizerListener mCloseSpeechSynthesizerListener) {
        this.mCloseSpeechSynthesizerListener = mCloseSpeechSynthesizerListener;
    }

    @Override
    public int getCount() {
        // Caps the row count at five, e.g. eight hot comments give 5 rows and three give 3;
        // positions therefore always index mListHot within range.
        if (mListHot.size() > 5) {
            return 5;
        } else {
            return mListHot.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mListHot.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            // A null view means there is nothing to recycle: inflate the row and cache its child
            // views in a holder tagged on the view, so recycled rows skip findViewById.
            view = View.inflate(activity, R.layout.newsyun_content_expand_hot_item, null);
            holder = new ViewHolder();
            holder.expand_hot_image = (ImageView) view.findViewById(R.id.expand_hot_image);
            holder.expand_hot_username = (TextView) view.findViewById(R.id.expand_hot_username);
            holder.expand_hot_time = (TextView) view.findViewById(R.id.expand_hot_time);
            holder.expand_hot_likecount = (TextView) view.findViewById(R.id.expand_hot_likecount);
            holder.expand_hot_content = (TextView) view.findViewById(R.id.expand_hot_content);
            holder.expand_hot_like = (ImageView) view.findViewById(R.id.expand_hot_like);
            holder.expand_hot_comment = (ImageView) view.findViewById(R.id.expand_hot_comment);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.expand_hot_username.setText(mListHot.get(position).getUserName());

        String userFace;
        // Avatar paths containing either marker are treated as relative to the app's server and
        // get HttpConstants.HOST_IP prepended; any other value is used as is, then both pass
        // through syncResUrl.
        if (mListHot.get(position).getUserFace().contains("newsyun") || mListHot.get(position).getUserFace().contains("newsduan")) {

            userFace = HttpConstants.HOST_IP + mListHot.get(position).getUserFace();
        } else {
            userFace = mListHot.get(position).getUserFace();
        }
        ImageLoadUtil.displayImage(activity,NewsyunUtils.syncResUrl(userFace),holder.expand_hot_image);

        holder.expand_hot_time.setText(mListHot.get(position).getCreateDate());
        // The count is stored as a String and is shown with an empty-string concatenation so that
        // any value type becomes text.
        holder.expand_hot_likecount.setText(mListHot.get(position).getLiekCount() + "");

        holder.expand_hot_content.setText(mListHot.get(position).getCommentText());

        holder.expand_hot_like.setTag(mListHot.get(position).getCommentId());


        // Reply is only allowed with a logged-in user; otherwise a toast is shown and the login
        // screen is opened. The row's ids are copied into fields first, so addComment targets this
        // comment.
        holder.expand_hot_comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userId = App.getUser_2().getUserId();
                contentId = mListHot.get(position).getContentId();
                commentId = mListHot.get(position).getCommentId();
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(activity, "还未登陆", Toast.LENGTH_LONG).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));

                } else {
                    showSendDialog();
                    showKeyboard(et_comment);
                }
            }
        });


        // Boolean.parseBoolean is true only for "true" ignoring case, so null or any other text
        // shows the not-liked icon.
        if (Boolean.parseBoolean(mListHot.get(position).getLike())) {
            holder.expand_hot_like.setBackgroundResource(R.drawable.rate_62_b);
        } else {
            holder.expand_hot_like.setBackgroundResource(R.drawable.good_62_g);
        }


        holder.expand_hot_like.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String userId = App.getUser_2().getUserId();

                if (StringUtils.isEmpty(userId)) {
                    Toast.makeText(activity, "还未登陆", Toast.LENGTH_LONG).show();
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else {
                    // An already-liked comment only shows a toast and sends no request, so a user
                    // cannot like twice from this list.
                    if (Boolean.parseBoolean(mListHot.get(position).getLike())) {

                        Toast.makeText(activity, R.string.liked, Toast.LENGTH_LONG).show();
                    } else {
                        commentId = mListHot.get(position).getCommentId();

                        RequestCenter.modifyCommentLike(commentId,
                                new DisposeDataListener() {

                                    @Override
                                    public void onSuccess(Object responseObj) {
                                        ResultMsg resultMsg = (ResultMsg) responseObj;
                                        if (resultMsg.isSuccess()) {
                                            // The count string is parsed, incremented and stored
                                            // back, e.g. "7" becomes "8"; like is set to "true" so
                                            // the next bind shows the liked icon and blocks
                                            // another request.
                                            mListHot.get(position).setLiekCount(String.valueOf(Integer.parseInt(mListHot.get(position).getLiekCount()) + 1));
                                            mListHot.get(position).setLike("true");
                                        }

                                        // Redraws the rows after any delivered response; the
                                        // cached comment only changes when the result reports
                                        // success.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(Object reasonObj) {

                                    }
                                });
                    }
                }
            }
        });

        holder.expand_hot_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CommentDetailActivity.class);
                Comment comment = mListHot.get(position);
                // The detail screen always gets the first entry of mContentIdList as the content,
                // together with the tapped comment; the speech listener, if set, is told to stop
                // when leaving.
                intent.putExtra("msgEntity", mContentIdList.get(0));
                intent.putExtra("commentMsg", comment);
                activity.startActivity(intent);
                if (mCloseSpeechSynthesizerListener != null) {
                    mCloseSpeechSynthesizerListener.onCloseSpeechSynthesizerListener();
                }

            }
        });
        return view;
    }

    private void showComment() {

        // Builds a bottom-anchored comment dialog whose keyboard Send action submits the text;
        // unlike showSendDialog it has no send button.
        dialog = new Dialog(activity, R.style.dialog);

        bottom_comment = View.inflate(activity, R.layout.content_bottom, null);
        et_comment = (EditText) bottom_comment.findViewById(R.id.et_comment);
        // Input is constrained by CustomLengthFilter configured with 300, the same limit the send
        // dialog uses.
        CustomLengthFilter customLengthFilter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{customLengthFilter});
        et_comment.setImeOptions(EditorInfo.IME_ACTION_SEND);

        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Send action, whether it posted or only warned about
                // empty text. Other editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    if (et_comment.getText().toString() == null || et_comment.getText().toString() == "" || et_comment.getText().toString().length() == 0) {
                        Toast.makeText(activity, "您输入的评论为空!", Toast.LENGTH_LONG).show();
                    } else {
                        addComment(et_comment.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // The title feature must be requested before setContentView, since Android rejects window
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(bottom_comment);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the screen bottom at full width and content height, so it sits
        // like an input bar above the keyboard.
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

    }

    private void addComment(String commentText) {
        // Posts the reply for the stored contentId and commentId. A successful result toasts and
        // dismisses the current dialog, while a failed result only toasts and leaves the text for
        // another try.
        RequestCenter.addComment(activity, contentId, commentText, commentId, "",
                new DisposeDataListener() {

                    @Override
                    public void onSuccess(Object responseObj) {

                        ResultMsg resultMsg = (ResultMsg) responseObj;

                        if (resultMsg.isSuccess()) {

                            Toast.makeText(activity, "评论成功", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        } else {

                            Toast.makeText(activity, "评论失败", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                    }
                });
    }

    /**
     * 启动键盘
     */
    private void showKeyboard(EditText view) {
        // Focus and showSoftInput run in a java.util.Timer task with zero delay, so they execute
        // on the timer's own thread instead of inline in the click that opened the dialog.
        final EditText editText = view;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 0);
    }

    private void showSendDialog() {
        // Each call builds a new dialog and rebinds et_comment and bt_send to it, so earlier
        // dialogs are no longer referenced by these fields.
        dialog = new Dialog(activity, R.style.dialog);

        View bottom_send = View.inflate(activity, R.layout.dialog_send, null);
        et_comment = (EditText) bottom_send.findViewById(R.id.et_comment);
        bt_send = (Button) bottom_send.findViewById(R.id.bt_send);
        CustomLengthFilter customLengthFilter = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{customLengthFilter});
        bt_send = (Button) bottom_send.findViewById(R.id.bt_send);

        bt_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String content = et_comment.getText().toString();
                // Empty input shows a notice and returns before anything is added or sent.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(activity, R.string.notext, Toast.LENGTH_LONG).show();
                    return;

                }

                String userName = App.getUser_2().getNickName();
                String userFace = App.getUser_2().getUserFace();
                // The placeholder entry uses the current user's nickname and avatar, a zero like
                // count and a fixed "just now" time string, then the text goes to addComment.
                final Comment comment = new Comment();
                comment.setUserName(userName);
                comment.setLiekCount("0");
                comment.setCreateDate("1秒钟前");
                comment.setUserFace(userFace);
                comment.setCommentText(content);

                list.add(0, comment);


                notifyDataSetChanged();
                addComment(content);

            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(bottom_send);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();


    }


    /**
     * Caches the seven child views of one hot-comment row so binding avoids repeated lookups.
     */
    static class ViewHolder {
        ImageView expand_hot_image;
        TextView expand_hot_username;
        TextView expand_hot_time;
        TextView expand_hot_likecount;
        TextView expand_hot_content;
        ImageView expand_hot_like;
        ImageView expand_hot_comment;
    }
}
