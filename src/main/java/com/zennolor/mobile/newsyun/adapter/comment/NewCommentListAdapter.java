/*
 * Binds Comment rows showing an avatar, a like state and count, the text and up to three reply
 * previews. Reply previews are built as escaped HTML and rendered with Html.fromHtml. Tapping like
 * sends a like request, then updates the shared comment list and redraws. Tapping the text or the
 * reply area opens CommentDetailActivity. Tapping the comment icon broadcasts the chosen comment
 * if a user id is present, and otherwise opens login.
 */
package com.zennolor.mobile.newsyun.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.comment.CommentDetailActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;

import java.util.List;

public class NewCommentListAdapter extends BaseQuickAdapter<Comment, NewCommentListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * The same list given to the adapter as its data. modifyCommentLike changes entries in it by
     * index, so it and the displayed rows stay the same objects.
     */
    private List<Comment> mCommentList;
    /**
     * Only used as an extra when opening the comment detail screen.
     */
    private NewsyunMultipleItem entity;
    private static RequestOptions options = new RequestOptions();

    public NewCommentListAdapter(Activity activity, List<Comment> mCommentList, NewsyunMultipleItem entity) {
        super(R.layout.hot_comment_item, mCommentList);
        this.mCommentList = mCommentList;
        this.activity = activity;
        this.entity=entity;
    }

    @Override
    protected void convert(final ViewHolder helper, final Comment item) {

        // The adapter position minus one, used as an index into mCommentList by sendBroadCast and
        // modifyCommentLike. It assumes exactly one row before the first comment, so adapter
        // position 1 maps to index 0.
        final int position = helper.getAdapterPosition()-1;

        String userFace;
        // A face path containing either marker is treated as relative to the server and prefixed
        // with HOST_IP, so "/newsyun/a.png" becomes HOST_IP + "/newsyun/a.png". Any other value is
        // loaded unchanged.
        if (item.getUserFace().contains("newsduan") || item.getUserFace().contains("newsyun")) {
            userFace = HttpConstants.HOST_IP + item.getUserFace();
        }else{
            userFace = item.getUserFace();
        }
        ImageLoadUtil.displayImage(activity,userFace, helper.userhead, options);
        // like is a String. parseBoolean is true only for "true" in any letter case, so null or
        // any other value shows the not-liked icon.
        if(Boolean.parseBoolean(item.like)){
            helper.like.setBackground(mContext.getResources().getDrawable(R.drawable.rate_62_b));
        }else{
            helper.like.setBackground(mContext.getResources().getDrawable(R.drawable.good_62_g));
        }
        helper.username.setText(item.userName);
        helper.content.setText(item.commentText);
        helper.time.setText(item.createDate);
        helper.count.setText(item.liekCount);

        // Each size branch below sets the visibility of all three reply rows and the more label.
        // This is needed because holders are reused, and a row bound earlier with more replies
        // would otherwise keep stale rows visible.
        if (item.replyList != null && item.replyList.size() > 0) {

            if (item.replyList.size() == 1) {
                String replyOne = getNewStr(item.replyList.get(0).replyUserName, item.replyList.get(0).replyTargetUserName, item.replyList.get(0).replyText);
                helper.replylist.setVisibility(View.VISIBLE);
                helper.reply1.setVisibility(View.VISIBLE);
                helper.reply1.setText(Html.fromHtml(replyOne));
                helper.reply2.setVisibility(View.GONE);
                helper.reply3.setVisibility(View.GONE);
                helper.more.setVisibility(View.GONE);
            }

            if (item.replyList.size() == 2) {
                String replyOne = getNewStr(item.replyList.get(0).replyUserName, item.replyList.get(0).replyTargetUserName, item.replyList.get(0).replyText);
                String replyTwo = getNewStr(item.replyList.get(1).replyUserName, item.replyList.get(1).replyTargetUserName, item.replyList.get(1).replyText);
                helper.replylist.setVisibility(View.VISIBLE);
                helper.reply1.setVisibility(View.VISIBLE);
                helper.reply2.setVisibility(View.VISIBLE);
                helper.reply1.setText(Html.fromHtml(replyOne));
                helper.reply2.setText(Html.fromHtml(replyTwo));
                helper.reply3.setVisibility(View.GONE);
                helper.more.setVisibility(View.GONE);
            }

            if (item.replyList.size() == 3) {
                String replyOne = getNewStr(item.replyList.get(0).replyUserName, item.replyList.get(0).replyTargetUserName, item.replyList.get(0).replyText);
                String replyTwo = getNewStr(item.replyList.get(1).replyUserName, item.replyList.get(1).replyTargetUserName, item.replyList.get(1).replyText);
                String replyThree = getNewStr(item.replyList.get(2).replyUserName, item.replyList.get(2).replyTargetUserName, item.replyList.get(2).replyText);
                helper.replylist.setVisibility(View.VISIBLE);
                helper.reply1.setVisibility(View.VISIBLE);
                helper.reply2.setVisibility(View.VISIBLE);
                helper.reply3.setVisibility(View.VISIBLE);
                helper.reply1.setText(Html.fromHtml(replyOne));
                helper.reply2.setText(Html.fromHtml(replyTwo));
                helper.reply3.setText(Html.fromHtml(replyThree));
                helper.more.setVisibility(View.GONE);
            }

            // More than three replies shows the first three plus the more label, so a list of 5
            // shows entries 0 to 2.
            if (item.replyList.size() > 3) {
                String replyOne = getNewStr(item.replyList.get(0).replyUserName, item.replyList.get(0).replyTargetUserName, item.replyList.get(0).replyText);
                String replyTwo = getNewStr(item.replyList.get(1).replyUserName, item.replyList.get(1).replyTargetUserName, item.replyList.get(1).replyText);
                String replyThree = getNewStr(item.replyList.get(2).replyUserName, item.replyList.get(2).replyTargetUserName, item.replyList.get(2).replyText);
                helper.replylist.setVisibility(View.VISIBLE);
                helper.reply1.setVisibility(View.VISIBLE);
                helper.reply2.setVisibility(View.VISIBLE);
                helper.reply3.setVisibility(View.VISIBLE);
                helper.more.setVisibility(View.VISIBLE);
                helper.reply1.setText(Html.fromHtml(replyOne));
                helper.reply2.setText(Html.fromHtml(replyTwo));
                helper.reply3.setText(Html.fromHtml(replyThree));
            }
        } else {
            // Only the container is hidden here. The child rows keep whatever state they had,
            // which is harmless because the whole container is gone.
            helper.replylist.setVisibility(View.GONE);
        }
        helper.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked comment shows a toast and sends no request, so one row gives at
                // most one like from this screen.
                if(Boolean.parseBoolean(item.like)){
                    Toast.makeText(mContext,R.string.liked,Toast.LENGTH_LONG).show();
                }else{
                    modifyCommentLike(item.commentId,position);
                }
            }
        });
        helper.replylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentDetail(position,item);
            }
        });
        helper.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty user id from App.getUser_2 counts as logged in.
                if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
                    sendBroadCast(mContext,position);
                } else {
                    IntentUtils.startActivity(activity, LoginActivity.class);
                }
            }
        });
        helper.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentDetail(position,item);
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {

        ImageView userhead, like, comment;
        TextView username, time, count, content;
        LinearLayout replylist;
        TextView reply1, reply2, reply3, more;

        public ViewHolder(View itemView) {
            super(itemView);

            userhead = itemView.findViewById(R.id.img_userhead);
            like = itemView.findViewById(R.id.img_like);
            comment = itemView.findViewById(R.id.img_comment);
            username = itemView.findViewById(R.id.tv_username);
            time = itemView.findViewById(R.id.tv_time);
            count = itemView.findViewById(R.id.tv_likecount);
            content = itemView.findViewById(R.id.tv_content);

            replylist = itemView.findViewById(R.id.ll_replaylist);

            reply1 = itemView.findViewById(R.id.tv_reply1);
            reply2 = itemView.findViewById(R.id.tv_reply2);
            reply3 = itemView.findViewById(R.id.tv_reply3);
            more = itemView.findViewById(R.id.tv_replymore);
        }
    }

    static {
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
    }

    /**
     * Sends an implicit broadcast with a fixed action and the default category. The selected
     * comment is carried twice: whole, as a Serializable inside a bundle, and again as separate
     * id, user id and name extras, along with its list index. The parameter hides the inherited
     * mContext field.
     */
    private void sendBroadCast(Context mContext, int position){
        Intent intent = new Intent();
        intent.setAction("LEFT_CHOOSETARGETUSERID_ACTION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment",mCommentList.get(position));
        intent.putExtra("bundlecomment", bundle);
        intent.putExtra("commentId", mCommentList.get(position).getCommentId());
        intent.putExtra("commentUserId", mCommentList.get(position).commentUserId);
        intent.putExtra("userName", mCommentList.get(position).userName);
        intent.putExtra("position",position);
        mContext.sendBroadcast(intent);
    }

    /**
     * Builds the HTML for one reply preview. With a target name the result is "A" + marker + "B: "
     * + text. Without one it is "A: " + text. Names are wrapped in a colored font tag, and every
     * user-supplied part goes through htmlText first. For example, user "Tom", an empty target and
     * text "a<b" give "<font color='#136EB4'>Tom: </font>a&lt;b".
     */
    private String getNewStr(String userNameReply, String newsduanUserName, String replyText) {
        String reply;
        if (!TextUtils.isEmpty(newsduanUserName)) {
            reply = "<font color='#136EB4'>" + htmlText(userNameReply) + "</font>" + "回复" + "<font color='#136EB4'>" + htmlText(newsduanUserName) + ": " + "</font>" + htmlText(replyText);
        } else {
            reply = "<font color='#136EB4'>" + htmlText(userNameReply) + ": " + "</font>" + htmlText(replyText);
        }
        return reply;
    }

    /**
     * String.valueOf turns null into the text "null", so a missing value is shown as that word.
     * htmlEncode escapes characters such as < and & so Html.fromHtml shows them literally instead
     * of reading them as tags.
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Passes the comment's fields as separate extras, along with the whole Comment and the
     * constructor's entity. Passing those objects through putExtra requires them to be
     * Serializable or Parcelable.
     */
    private void gotoCommentDetail(int position, Comment item) {
        Intent intent = new Intent();
        intent.setClass(mContext, CommentDetailActivity.class);
        intent.putExtra("contentId", item.contentId);
        intent.putExtra("commentId", item.commentId);
        intent.putExtra("userFace", item.userFace);
        intent.putExtra("userName", item.userName);
        intent.putExtra("createDate", item.createDate);
        intent.putExtra("likecount", item.liekCount);
        intent.putExtra("commentText", item.commentText);
        intent.putExtra("like", item.like);
        intent.putExtra("msgEntity",entity);
        intent.putExtra("commentMsg",item);
        mContext.startActivity(intent);
    }

    /**
     * 修改评论赞
     *
     * @param commentId
     */
    private void modifyCommentLike(String commentId,
                                   final int position) {
        // The request completes asynchronously, so position is captured as final and read again
        // when the response arrives. On failure nothing changes and the icon stays unliked.
        RequestCenter.modifyCommentLike(commentId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                ResultMsg res =(ResultMsg)responseObj;
                if(res.success){
                    // liekCount is stored as a String and must hold a decimal integer for
                    // parseInt. "12" becomes "13".
                    mCommentList.get(position).setLiekCount(""+(Integer.parseInt(mCommentList.get(position).liekCount)+1 ) );
                    mCommentList.get(position).setLike("true");
                }
                // Runs on every success response, even one whose success flag is false. The rebind
                // re-reads like, which switches the icon to the liked drawable after a successful
                // like.
                notifyDataSetChanged();
            }
            @Override
            public void onFailure(Object reasonObj) {
            }
        });
    }
}
