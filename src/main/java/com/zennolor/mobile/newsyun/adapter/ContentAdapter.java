/*
 * Shows up to five comments from a caller-supplied list as rows with avatar, name, time, like
 * count and text, and handles liking, replying and opening a comment's detail screen. A tap on the
 * reply icon reads "userId" from the "config" preferences. It then either opens the login screen
 * or builds a bottom dialog whose send button inserts a local placeholder row and posts the reply
 * through addComment. The reply target travels through the contentId and commentId fields, so the
 * row whose reply icon was tapped last decides where the next reply goes. Liking posts to the like
 * endpoint and, on success, raises the row's count and switches its icon.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.comment.CommentDetailActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.bean.MsgEntity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ContentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, stored by reference: rows added in showSendDialog and like counts changed
     * after a like land in the same list the caller holds.
     */
    private ArrayList<Comment> mListHot;
    private String contentUrl;
    private String contentTitile;
    /**
     * Only the first element is read, when a comment's text is tapped, so it must be non-empty by
     * then.
     */
    private ArrayList<MsgEntity> mContentIdList;
    private EditText et_comment;
    /**
     * Set from the tapped row when its reply icon is clicked and read by addComment when the reply
     * is sent; a later reply click on another row overwrites both ids.
     */
    private String contentId;
    private String commentId;
    private Button bt_send;
    /**
     * Replaced by each showSendDialog or showComment call; addComment dismisses whichever dialog
     * is stored here when the server accepts the reply.
     */
    private Dialog dialog;
    private View bottom_comment;

    /**
     * Reused across getView calls and points at the current row's views only while that call runs,
     * so the click handlers below work through position, not this field.
     */
    private ViewHolder holder = null;
    private ArrayList<Comment> list = new ArrayList<>();


    public ContentAdapter(Context context, String contentUrl,
                          String contentTitile, ArrayList<Comment> mCommentList, ArrayList<MsgEntity> mContentIdList) {
        this.context = context;
        this.mListHot = mCommentList;
        this.contentUrl = contentUrl;
        this.contentTitile = contentTitile;
        this.mContentIdList = mContentIdList;
    }

    @Override
    public int getCount() {
        // Caps the rows at five: 8 comments give 5 rows, 3 comments give 3.
        return mListHot.size() <= 5 ? mListHot.size() : 5;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are looked up and cached only for a newly inflated row; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.expand_hot_item, null);
            holder = new ViewHolder();
            //获取圆形头像
            holder.expand_hot_image = (ImageView) convertView
                    .findViewById(R.id.expand_hot_image);
            //获取昵称
            holder.expand_hot_username = (TextView) convertView
                    .findViewById(R.id.expand_hot_username);
            //获取时间
            holder.expand_hot_time = (TextView) convertView
                    .findViewById(R.id.expand_hot_time);
            //点赞数量
            holder.expand_hot_likecount = (TextView) convertView
                    .findViewById(R.id.expand_hot_likecount);
            holder.expand_hot_content = (TextView) convertView
                    .findViewById(R.id.expand_hot_content);
            //点赞按钮
            holder.expand_hot_like = (ImageView) convertView
                    .findViewById(R.id.expand_hot_like);

            holder.expand_hot_comment = (ImageView) convertView
                    .findViewById(R.id.expand_hot_comment);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.expand_hot_username.setText(mListHot.get(position).getUserName());
        holder.expand_hot_image.setTag(mListHot.get(position).getContentId());

        // The tag was set to the row's contentId on the line above, so this passes whenever that
        // id is non-null, and the avatar is then loaded.
        if ((holder.expand_hot_image.getTag() != null) && (holder.expand_hot_image.getTag().equals(mListHot.get(position).getContentId()))) {
            String userFace1;
            // Face paths containing "newsyun" or "newsduan" are server-relative and get
            // HttpConstants.HOST_IP prepended; any other value is used as a full URL.
            if (!mListHot.get(position).getUserFace().contains("newsyun") && !mListHot.get(position).getUserFace().contains("newsduan")) {
                userFace1 = mListHot.get(position).getUserFace();
            } else {
                userFace1 = HttpConstants.HOST_IP + mListHot.get(position).getUserFace();

            }

            ImageLoader.getInstance().displayImage(userFace1, holder.expand_hot_image, ImgLoadConfig.getHeadDisplayImageOptions());
        }


        holder.expand_hot_time.setText(mListHot.get(position).getCreateDate());
        holder.expand_hot_likecount.setText(mListHot.get(position).getLiekCount() + "");
        holder.expand_hot_content.setText(mListHot.get(position).getCommentText());
        holder.expand_hot_like.setTag(mListHot.get(position).getCommentId());


        // Listeners are reattached on every bind so each one captures the position of the row it
        // now shows.
        holder.expand_hot_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharePreferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
                String usId = sharePreferences.getString("userId", "");

                // Kept in fields because the reply is posted later, from the dialog's send button,
                // through addComment.
                contentId = mListHot.get(position).getContentId();
                commentId = mListHot.get(position).getCommentId();

                // An empty or missing userId counts as logged out.
                if (TextUtils.isEmpty(usId)) {
                    Toast.makeText(context, "还未登陆", Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    //发评论
                    showSendDialog();

                    // Must follow showSendDialog, which assigns et_comment to the new dialog's
                    // input field.
                    showKeyboard(et_comment);
                }

            }
        });

        // Like state is a string; Boolean.parseBoolean yields true only for "true" in any letter
        // case, so null or any other text shows the not-liked icon.
        if (Boolean.parseBoolean(mListHot.get(position).getLike())) {
            holder.expand_hot_like.setBackgroundResource(R.drawable.rate_62_b);
        } else {
            holder.expand_hot_like.setBackgroundResource(R.drawable.good_62_g);
        }

        holder.expand_hot_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already liked comment only gets a toast; no request is sent.
                if (Boolean.parseBoolean(mListHot.get(position).getLike())) {
                    Toast.makeText(context, R.string.liked, -1)
                            .show();
                } else {
                    String appToken = HttpConstants.UNICODENUMBER;
                    SharedPreferences sharePreferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
                    String usId = sharePreferences.getString("userId", "");

                    commentId = mListHot.get(position).getCommentId();
                    HttpUtils httputil = new HttpUtils();
                    RequestParams mParams = new RequestParams();
                    // Posts the commentId, the stored userId and the fixed app token to the like
                    // endpoint.
                    mParams.addBodyParameter("commentId",
                            String.valueOf(commentId));
                    mParams.addBodyParameter("userId",
                            usId);
                    mParams.addBodyParameter("appToken", appToken);
                    httputil.send(HttpRequest.HttpMethod.POST,
                            HttpConstants.MODIFYCOMMENTLIKE, mParams,
                            new RequestCallBack<String>() {

                                @Override
                                public void onFailure(HttpException error, String msg) {

                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    String result = responseInfo.result;
                                    Gson gson = new Gson();
                                    ResultMsg resultMsg = gson.fromJson(result, ResultMsg.class);
                                    // On success the count text is parsed, incremented and stored
                                    // back, so "4" becomes "5", and the like flag becomes "true".
                                    // An unsuccessful response leaves the row unchanged but still
                                    // triggers a redraw.
                                    if (Boolean.parseBoolean(resultMsg.success)) {
                                        mListHot
                                                .get(position)
                                                .setLiekCount(String.valueOf(Integer
                                                        .parseInt(mListHot.get(position)
                                                                .getLiekCount()) + 1));
                                        mListHot.get(position).setLike("true");
                                    }

                                    notifyDataSetChanged();
                                }

                            });
                }
            }
        });

        // Tapping the comment text opens its detail screen with the comment itself and the first
        // MsgEntity. The MsgEntity is converted to NewsyunMultipleItem by a fastjson round trip,
        // which carries over fields whose names match.
        holder.expand_hot_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentDetailActivity.class);
                Comment cm = mListHot.get(position);
                MsgEntity msg = mContentIdList.get(0);
                intent.putExtra("msgEntity", JSON.parseObject(JSON.toJSONString(msg), NewsyunMultipleItem.class));
                intent.putExtra("commentMsg", cm);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Builds a bottom dialog from the content_bottom layout whose input sends its text through
     * addComment when the keyboard's send action fires; unlike showSendDialog it adds no
     * placeholder row.
     */
    private void showComment() {

        dialog = new Dialog(context, R.style.dialog);
        bottom_comment = View.inflate(context, R.layout.content_bottom, null);
        et_comment = ((EditText) bottom_comment.findViewById(R.id.et_comment));
        CustomLengthFilter filters = new CustomLengthFilter(300);
        // Input length is limited by CustomLengthFilter set to 300.
        et_comment.setFilters(new InputFilter[]{filters});
        et_comment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send action even when the text was empty; other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (et_comment.getText().toString() != null &&
                            et_comment.getText().toString() != "" &&
                            et_comment.getText().toString().length() != 0) {
                        ContentAdapter.this.addComment(et_comment.getText().toString());
                    } else {
                        Toast.makeText(context, "您输入的评论为空!", -1).show();
                    }
                    return true;
                }
                return false;
            }
        });
        // The title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除头部
        dialog.setContentView(bottom_comment);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        // Anchors the dialog to the bottom edge at full screen width, with a height that fits its
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 设置靠底部显示
        dialog.show();
    }


    /**
     * Posts the reply text with the stored userId, the contentId and, as topCommentId, the
     * commentId of the row last chosen for a reply.
     */
    private void addComment(String replyText) {
        SharedPreferences sharePreferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
        String usId = sharePreferences.getString("userId", "");
        HttpUtils httputil = new HttpUtils();
        RequestParams mParams = new RequestParams();
        mParams.addBodyParameter("contentId", "" + contentId);
        mParams.addBodyParameter("userId", usId);
        mParams.addBodyParameter("replyText", replyText);
        mParams.addBodyParameter("topCommentId", "" + commentId);
        httputil.send(HttpRequest.HttpMethod.POST, HttpConstants.ADDCOMMENT, mParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> t) {
                String result = t.result;
                Gson gson = new Gson();
                ResultMsg resultMsg = gson.fromJson(result, ResultMsg.class);
                // Only a success value of exactly "true" closes the dialog; any other value shows
                // a failure toast and keeps the dialog open so the text can be sent again. Network
                // failures do nothing.
                if (resultMsg.success.equals("true")) {
                    Toast.makeText(context, "评论成功", -1).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "评论失败", -1).show();
                }
            }
        });
    }

    /**
     * Requests the soft keyboard for the given field from a Timer task with zero delay, so the
     * request runs on the timer's own thread rather than inside the click handler.
     */
    private void showKeyboard(final EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                // "input_method" is the system service name for InputMethodManager.
                InputMethodManager inputManager = (InputMethodManager)editText.getContext().getSystemService("input_method");
                inputManager.showSoftInput(editText, 0);
            }
        }, 0L);
    }

    /**
     * Holds one row's views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        ImageView expand_hot_image;// 评论人头像
        TextView expand_hot_username;// 昵称
        TextView expand_hot_time;// 评论时间
        TextView expand_hot_content;// 评论内容
        TextView expand_hot_likecount;// 点赞数量
        ImageView expand_hot_like;// 点赞按钮
        ImageView expand_hot_comment;// 跟帖按钮
    }

    /**
     * Builds the reply dialog from dialog_send, replacing the dialog, et_comment and bt_send
     * fields, and shows it at the bottom of the screen.
     */
    private void showSendDialog() {
        dialog = new Dialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_send, null);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        bt_send = (Button) view.findViewById(R.id.bt_send);
        CustomLengthFilter filters = new CustomLengthFilter(300);
        et_comment.setFilters(new InputFilter[]{filters});

        bt_send = (Button) view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = et_comment.getText().toString();
                // Empty text only shows a toast; nothing is added or sent.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(context, R.string.notext, Toast.LENGTH_SHORT).show();
                } else {
                    // The placeholder row uses the stored "nickname" and "userFace", a like count
                    // of "0" and a fixed just-now time label, so the reply shows before the server
                    // answers.
                    Comment cm = new Comment();
                    SharedPreferences sharePreferences = context.getSharedPreferences("config", context.MODE_PRIVATE);
                    String nickName = sharePreferences.getString("nickname", "");
                    cm.setUserName(nickName);
                    cm.setLiekCount("0");
                    cm.setCreateDate("1秒钟前");
                    String userFace = sharePreferences.getString("userFace", "");
                    cm.setUserFace(userFace);
                    cm.setCommentText(text);
                    // Inserting at index 0 puts the new reply first; when five or more comments
                    // are already present, the one that was fifth drops out of the five visible
                    // rows.
                    mListHot.add(0, cm);
                    notifyDataSetChanged();
                    // The placeholder stays in the list whatever the server answers.
                    addComment(text);
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除头部
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);// 设置靠底部显示
        dialog.show();

    }

}
