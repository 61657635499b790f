/*
 * Shows one comment with its replies as the single row of a RecyclerView. onBindViewHolder fills
 * the author, date, like count and text from the held Comment and nests a MessageReplyListAdapter
 * for the replies. It wires three actions: liking through RequestCenter, replying to the comment,
 * and replying to a listed reply. The reply actions do not open an editor here; they broadcast the
 * target comment id and user name, or send a logged-out user to the login screen.
 */
package com.zennolor.mobile.newsyun.adapter.comment;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Comment;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.entity.ResultMsg;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.IntentUtils;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.ToastUtil;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.CommentDetailViewHolder>{

    private List<Reply> mReplyList;
    private Context context;
    private Comment comment;

    /**
     * Shared by every instance and set once by the static block below, using the same avatar
     * drawable for placeholder and error.
     */
    private static RequestOptions options = new RequestOptions();

    public CommentDetailAdapter(Context context, List<Reply> mReplyList, Comment comment){
        this.context = context;
        this.mReplyList = mReplyList;
        this.comment = comment;
    }

    static{
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
    }

    @Override
    public CommentDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root gets no layout params from the RecyclerView
        // at this point.
        View v = View.inflate(context, R.layout.activity_comment_detail_item_layout, null);
        return new CommentDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CommentDetailViewHolder holder, int position) {
        // An empty reply list hides the nested list; the adapter is still attached below and
        // simply reports zero rows.
        if(ListUtils.isEmpty(mReplyList)){
            holder.sl_replaylist.setVisibility(View.GONE);
        }else{
            holder.sl_replaylist.setVisibility(View.VISIBLE);
        }
        // Type 1 renders each reply as "user 回复 target: text", or as "user: text" when the reply
        // has no target name.
        MessageReplyListAdapter adapter= new MessageReplyListAdapter(context, mReplyList, 1);
        holder.sl_replaylist.setAdapter(adapter);
        String face = comment.getUserFace();
        String username = comment.getUserName();
        String commentDate = comment.getCreateDate();
        String likeCount = comment.getLiekCount();
        String txt = comment.getCommentText();
        // Captured when the row binds. The click handler below reads this copy, so it only sees a
        // new like state after a rebind.
        final String  like = comment.getLike();

        // An avatar path containing "newsduan" or "newsyun" is treated as a server path and
        // prefixed with HOST_IP; any other value is loaded as given. A null face throws here.
        if(!(face.contains("newsduan") || face.contains("newsyun"))){
            ImageLoadUtil.displayImage(context, face, holder.img_userhead, options);
        }else {
            ImageLoadUtil.displayImage(context,HttpConstants.HOST_IP+face, holder.img_userhead, options);
        }
        holder.tv_username.setText(username);
        holder.tv_time.setText(commentDate);
        holder.tv_likecount.setText(likeCount);
        holder.tv_content.setText(txt);
        // Only "true", in any letter case, counts as liked; null or any other text shows the grey
        // icon.
        if(Boolean.parseBoolean(like)){
            holder.img_like.setBackground(context.getResources().getDrawable(R.drawable.rate_62_b));
        }else{
            holder.img_like.setBackground(context.getResources().getDrawable(R.drawable.good_62_g));
        }

        holder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Boolean.parseBoolean(like)){
                    // The toast says the comment cannot be liked twice, and no request is sent.
                    ToastUtil.toastLong("不能重复点赞");
                }else{
                    RequestCenter.modifyCommentLike(comment.getCommentId(), new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            ResultMsg msg = (ResultMsg) responseObj;
                            // On success the comment itself is marked liked. notifyDataSetChanged
                            // then rebinds the row, which re-reads that flag and sets the icon
                            // again through the bind-time choice above.
                            if (msg.success) {
                                comment.setLike("true");
                                holder.img_like.setBackground(context.getResources().getDrawable(R.drawable.rate_108_b));
                            } else {
                                holder.img_like.setBackground(context.getResources().getDrawable(R.drawable.rate_108_g));
                            }
                            notifyDataSetChanged();
                        }

                        // A failed request leaves both the icon and the comment's like flag as
                        // they were.
                        @Override
                        public void onFailure(Object reasonObj) {

                        }
                    });
                }

            }
        });
        holder.img_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty user id counts as logged in. Otherwise the context must be an
                // AppCompatActivity for the cast that opens the login screen.
                if (!TextUtils.isEmpty(App.getUser_2().getUserId()))
                    sendBroadCast(context, comment.getCommentId(), comment.getUserName());
                else
                    IntentUtils.startActivity((AppCompatActivity) context, LoginActivity.class);
            }
        });
        //二级点击
        holder.sl_replaylist.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View v, int position) {
                if (!TextUtils.isEmpty(App.getUser_2().getUserId())) {
                    // Tapping a reply targets that reply's comment id and author name rather than
                    // those of the main comment.
                    sendBroadCast(context, mReplyList.get(position).getCommentId(), mReplyList.get(position).getReplyUserName());
                }else {
                    IntentUtils.startActivity((AppCompatActivity) context, LoginActivity.class);
                }

            }
        });

    }

    /**
     * Both callers pass a comment id, and it is sent as "replyId". The receiver
     * must register for this action string and read these two extra keys.
     */
    private void sendBroadCast(Context mcontext,String replyId,String targetUserName){
        Intent intent = new Intent();
        // The intent names no package or component, so any receiver registered for this action in
        // the default category gets the event.
        intent.setAction("LEFT_CHOOSEREPLYTARGETUSERID_ACTION");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("replyId", replyId);
        intent.putExtra("replyUserName", targetUserName);
        mcontext.sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        // Always one row, the comment itself; the replies live inside that row in the nested list.
        return 1;
    }

    /**
     * Views are found once per holder, and each rebind of the single row reuses them.
     */
    public class CommentDetailViewHolder extends RecyclerView.ViewHolder{

        private SimpleListView sl_replaylist;
        private ImageView img_userhead;
        private ImageView img_like;
        private ImageView img_comment;
        private TextView tv_username;
        private TextView tv_time;
        private TextView tv_likecount;
        private TextView tv_content;

        public CommentDetailViewHolder(View itemView) {
            super(itemView);
            sl_replaylist = (SimpleListView) itemView.findViewById(R.id.sl_replaylist);
            img_userhead = (ImageView) itemView.findViewById(R.id.img_userhead);
            img_like = (ImageView) itemView.findViewById(R.id.img_like);
            img_comment = (ImageView) itemView.findViewById(R.id.img_comment);
            tv_username = (TextView) itemView.findViewById(R.id.tv_username);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_likecount = (TextView) itemView.findViewById(R.id.tv_likecount);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
