/*
 * Binds Message items into rows that show the sender's avatar, name, title and date, plus a nested
 * reply list. Before binding the nested list, convert turns the message's own text into a Reply
 * and puts it first, which is why the nested adapter's type-0 format treats row 0 differently.
 * Taps on the comment icon and on a nested reply are passed, with the row position, to listeners
 * set through the two setters; if no listener is set, the taps are ignored.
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

public class MessageListAdapter extends BaseQuickAdapter<Message,MessageListAdapter.ViewHolder>{

    private Activity activity;
    /**
     * Shared by all instances and set up in the static block with one avatar drawable for both
     * placeholder and error.
     */
    private static RequestOptions options = new RequestOptions();
    private MyItemClickListener mListener;
    private SecondItemClickListener secondListener;
    public void setOnSecondItemClickListener(SecondItemClickListener secondListener) {
        this.secondListener = secondListener;
    }
    public void setOnReplyClickListener(MyItemClickListener listener){
        this.mListener = listener;
    }

    static {
        options.placeholder(R.drawable.tou_220).error(R.drawable.tou_220);
    }

    public MessageListAdapter(Activity activity,List<Message> data){
        super(R.layout.item_message, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final Message data) {

        //获取点击item position
        final int position = holder.getAdapterPosition();

        // An empty face falls back to the default avatar, and a null face throws on equals.
        if (!data.face.equals("")) {
            ImageLoadUtil.displayImage(activity, NewsyunUtils.syncResUrl(data.face), holder.userhead, options);
        }else {
            holder.userhead.setImageResource(R.drawable.tou_220);
        }

        holder.username.setText(data.username);
        holder.content.setText(data.title);
        holder.time.setText(data.commentDate);
        //将评论信息（txt:我的回复）添加到reply中
        Reply reply = new Reply();
        reply.setReplyText(data.txt);
        reply.setReplyUserName(data.username);
        reply.setReplyId(data.commentId);
        // The entry is added only when the list exists and does not already contain it, as judged
        // by Reply.equals, so whether a rebind inserts it again depends on that equality. A null
        // list gets no entry, and the nested list then shows no rows.
        if(data.replys!=null && !data.replys.contains(reply))
            data.replys.add(0, reply);

        // The two-argument constructor leaves type at 0, so row 0 shows "name: text" and later
        // rows show "我 回复 name: text".
        MessageReplyListAdapter adapter= new MessageReplyListAdapter(activity, data.replys);
        holder.replylist.setAdapter(adapter);
        holder.replylist.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object obj, View v, int i) {
                if(secondListener!=null){
                    // The position is the one captured at bind time, and i counts the inserted own
                    // entry as index 0.
                    secondListener.OnSecondClick(position, i);
                }
            }
        });

        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.OnMyClick(v, position);
                }
            }
        });
    }


    public static class ViewHolder extends BaseViewHolder {

        SimpleListView replylist;
        ImageView userhead;
        ImageView comment;
        TextView username;
        TextView time;
        TextView content;

        public ViewHolder(View view) {
            super(view);
            userhead = (ImageView) view.findViewById(R.id.img_userhead);
            comment = (ImageView) view.findViewById(R.id.img_comment);
            username = (TextView) view.findViewById(R.id.tv_username);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
            replylist = (SimpleListView) view.findViewById(R.id.sl_replaylist);
        }
    }
}
