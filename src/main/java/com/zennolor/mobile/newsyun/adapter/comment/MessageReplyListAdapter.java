/*
 * Turns a list of Reply objects into single-line rows of HTML-styled text for a SimpleListView.
 * getView reuses a recycled row through its tagged holder and builds a string with blue-coloured
 * user names according to type. Every piece of user data is escaped with enc, and the result is
 * rendered with Html.fromHtml.
 */
package com.zennolor.mobile.newsyun.adapter.comment;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.Reply;

import java.util.List;

public class MessageReplyListAdapter extends BaseAdapter{
    private List<Reply> list;
    private Context context;
    /**
     * Left at 0 by the two-argument constructor. Only 1 selects the "user 回复 target" format; any
     * other value selects the list-position format.
     */
    private int type;

    public MessageReplyListAdapter(Context contexts, List<Reply> lists){
        this.list = lists;
        this.context = contexts;
    }

    public MessageReplyListAdapter(Context contexts, List<Reply> lists, int type){
        this.list = lists;
        this.context = contexts;
        this.type = type;
    }

    @Override
    public int getCount() {
        if(list!=null && list.size()>0){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // An index at or past the end yields null instead of throwing.
        if(i>=list.size())
            return null;
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        if(list!=null && i<list.size())
            return i;
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its holder is
        // stored as the tag; otherwise the tagged holder is reused.
        if(view==null){
            view = View.inflate(context, R.layout.item_reply, null);
            holder = new ViewHolder();
            holder.reply = (TextView) view.findViewById(R.id.tv_reply);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        //拼装回复内容：（我 || 用户a）回复 用户b: 回复内容
        String content;
        if(type==1){
            if(!TextUtils.isEmpty(list.get(i).getReplyTargetUserName()))
                content = "<font color='#136EB4'>"+enc(list.get(i).replyUserName)+"</font>"+"回复"+"<font color='#136EB4'>"+enc(list.get(i).replyTargetUserName)+": </font>"+enc(list.get(i).replyText);
            else
                content = "<font color='#136EB4'>"+enc(list.get(i).replyUserName)+": </font>"+enc(list.get(i).replyText);
        }else{
            // In the position format, row 0 is shown as "name: text" and every later row as "我 回复
            // name: text".
            if(i == 0)
                content = "<font color='#136EB4'>"+enc(list.get(i).replyUserName)+": </font>"+enc(list.get(i).replyText);
            else
                content ="<font color='#136EB4'>我</font>"+"回复"+"<font color='#136EB4'>"+enc(list.get(i).replyUserName)+": </font>"+enc(list.get(i).replyText);
        }

        holder.reply.setText(Html.fromHtml(content));
        return view;
    }

    private static String enc(Object s){
        // Escapes characters such as < and &, so a name like "a<b" shows literally instead of
        // breaking the font markup. String.valueOf turns null into the text "null".
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    class ViewHolder{
        TextView reply;
    }

}
