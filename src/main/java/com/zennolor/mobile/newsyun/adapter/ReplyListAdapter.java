/*
 * Shows comment replies as single styled lines, each built as HTML with user names in a blue font
 * and rendered through Html.fromHtml. Tapping a row broadcasts the reply's comment id and author
 * name to any receiver registered for the action string, or opens LoginActivity when LoginUtil
 * reports no login. The context must be an Activity, because the click handler casts it before the
 * login check.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.LoginActivity;
import com.zennolor.mobile.newsyun.entity.Reply;
import com.zennolor.mobile.newsyun.util.LoginUtil;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {
    private Context context;
    private DisplayImageOptions optionsnew;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<Reply> list;

    public ReplyListAdapter(Context context, List<Reply> list) {
        this.initLoaderOpition();
        this.list = list;
        this.context = context;
    }

    /**
     * A null list and an empty list both yield zero rows, so the AdapterView never asks getView
     * for a row of a null list.
     */
    public int getCount() {
        return this.list != null && this.list.size() > 0 ? this.list.size() : 0;
    }

    public Object getItem(int position) {
        return position >= this.list.size() ? null : this.list.get(position);
    }

    /**
     * Out-of-range positions and a null list map to id 0 instead of throwing.
     */
    public long getItemId(int position) {
        return this.list != null && position < this.list.size() ? (long) position : 0L;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ReplyListAdapter.ViewHolder holder;
        String str;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_reply, (ViewGroup) null);
            holder = new ReplyListAdapter.ViewHolder();
            holder.reply = (TextView) convertView.findViewById(R.id.tv_reply);
            convertView.setTag(holder);
        } else {
            holder = (ReplyListAdapter.ViewHolder) convertView.getTag();
        }
        // Two formats: with a target user the line reads "author 回复 target: text", otherwise
        // "author: text". For author "A", target "B" and text "hi", the first gives blue "A",
        // plain 回复, blue "B: ", then "hi".
        if (!TextUtils.isEmpty(this.list.get(position).getReplyTargetUserName())) {
            str = "<font color='#136EB4'>" + enc(this.list.get(position).replyUserName) + "</font>回复" + "<font color='#136EB4'>"
                    + enc(this.list.get(position).replyTargetUserName) + ": </font>" + enc(this.list.get(position).replyText);
        } else {
            str = "<font color='#136EB4'>" + enc(this.list.get(position).replyUserName) + ": </font>" + enc(this.list.get(position).replyText);
        }
        holder.reply.setText(Html.fromHtml(str));
        // A new listener is set on every bind, so the captured position always matches the row
        // that the recycled view now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LoginUtil.isLogin((Activity) ReplyListAdapter.this.context)) {
                    ReplyListAdapter.this.sendBroadCast(ReplyListAdapter.this.context,
                            ((Reply) ReplyListAdapter.this.list.get(position)).getCommentId(),
                            ((Reply) ReplyListAdapter.this.list.get(position)).getReplyUserName());
                } else {
                    ReplyListAdapter.this.gotoLogin();
                }

            }
        });
        return convertView;
    }

    /**
     * Sends a broadcast with a fixed action and the DEFAULT category; a receiver matches on the
     * action string and reads the extras "replyId" and "replyUserName", which carry the reply's
     * comment id and author name.
     */
    private void sendBroadCast(Context context, String replyId, String replyUserName) {
        Intent intent = new Intent();
        intent.setAction("com.zennolor.mobile.replytargetUserId");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("replyId", replyId);
        intent.putExtra("replyUserName", replyUserName);
        context.sendBroadcast(intent);
    }

    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(this.context, LoginActivity.class);
        this.context.startActivity(intent);
    }

    private void initLoaderOpition() {
        this.optionsnew = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.tou_220).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageForEmptyUri(R.drawable.tou_220).showImageOnFail(R.drawable.tou_220).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(150)).build();
    }

    /**
     * Escapes HTML special characters so names and reply text appear literally and add no tags to
     * the string given to Html.fromHtml; String.valueOf turns a null field into the text "null".
     */
    private static String enc(Object s) {
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    class ViewHolder {
        TextView reply;
    }
}
