/*
 * Turns each Message into a row showing the sender's avatar, name, title and date, plus a nested
 * list of replies. Before the nested list is built, the message's own text is wrapped in a Reply
 * and put at the front of the message's reply list, so the original message shows as the first
 * nested entry. Clicks on the comment icon and on nested entries go to listeners set through the
 * two setters. Each listener gets the row position captured when the row was bound.
 */
package com.zennolor.mobile.newsyun.adapter.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.Message;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.SecondItemClickListener;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.view.SimpleListView;

import java.util.List;

public class MessageStateListAdapter extends BaseQuickAdapter<Message, MessageStateListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Shared by every instance: the static block below sets the default avatar as both the
     * placeholder while loading and the image on load error.
     */
    private static RequestOptions options = new RequestOptions();
    private MyItemClickListener mListener;
    private SecondItemClickListener secondListener;

    /**
     * The listener fields are read only at click time, so setting them after rows are bound still
     * takes effect.
     */
    public void setOnSecondItemClickListener(SecondItemClickListener secondItemClickListener){
        this.secondListener = secondItemClickListener;
    }
    public void setOnReplyClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }

    public MessageStateListAdapter(Activity activity, List<Message> mMsgStateList) {
        super(R.layout.item_messag_statee, mMsgStateList);
        this.activity = activity;
    }

    @Override
    protected void convert(final MessageStateListAdapter.ViewHolder helper, final Message item){

        // Captured once per bind and closed over by both click handlers, so they report the
        // position the row had when it was last bound.
        final int position = helper.getAdapterPosition();
        // A non-empty face is resolved to a full URL by syncResUrl and loaded; an empty one shows
        // the bundled default avatar directly.
        if(!item.face.equals("")) {
            ImageLoadUtil.displayImage(activity, NewsyunUtils.syncResUrl(item.face), helper.userhead, options);
        }else{
            helper.userhead.setImageResource(R.drawable.tou_220);
        }
        helper.username.setText(item.username);
        helper.content.setText(item.title);
        helper.time.setText(item.commentDate);

        // The message itself becomes the first nested entry, using the message text, sender name
        // and comment id.
        Reply reply = new Reply();
        reply.setReplyText(item.txt);
        reply.setReplyUserName(item.username);
        reply.setReplyId(item.commentId);
        // The reply list of the item is modified in place. The contains check relies on Reply
        // equality to avoid prepending again each time the row is rebound. A null list gets
        // nothing added and goes to the nested adapter as null.
        if (item.replys != null) {
            if (!item.replys.contains(reply)) {
                item.replys.add(0, reply);
            }
        }

        // A new nested adapter is created on every bind, so the nested list always reflects the
        // current reply list.
        MessageReplyListAdapter mAdapter = new MessageReplyListAdapter(activity, item.replys);
        helper.replylist.setAdapter(mAdapter);
        helper.replylist.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, View v, int replyPosition) {
                // replyPosition indexes the nested reply list, so index 0 is the prepended message.
                if(secondListener != null)
                    secondListener.OnSecondClick(position,replyPosition);
            }
        });

        helper.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.OnMyClick(v, position);
            }
        });
    }

    /**
     * Looks up the row's child views once when a row is created, so binding only sets values on
     * the stored references.
     */
    public static class ViewHolder extends BaseViewHolder {

        ImageView userhead;
        ImageView comment;
        TextView username;
        TextView time;
        TextView content;
        SimpleListView replylist;

        public ViewHolder(View itemView) {
            super(itemView);

            userhead = itemView.findViewById(R.id.img_userhead);
            comment = itemView.findViewById(R.id.img_comment);
            username = itemView.findViewById(R.id.tv_username);
            time = itemView.findViewById(R.id.tv_time);
            content = itemView.findViewById(R.id.tv_content);

            replylist = itemView.findViewById(R.id.sl_replaylist);

        }

    }

    static {
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
    }
}
