/*
 * Shows a list of Type names as item_type rows and highlights the single row whose position
 * matches the stored selection. Views are reused through a Holder kept in each row's tag. The
 * selection is only a number read during getView, so the caller sets it and then has the list
 * redrawn.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.Type;

import java.util.List;

public class TypeAdapter extends BaseAdapter{

    public Context mContext;
    public List<Type> data;
    private LayoutInflater mInflater;
    /**
     * -1 matches no position, so no row is highlighted until setSeclection is called with a real
     * index.
     */
    private int clickTemp = -1;  //标识选择的Item  

    public TypeAdapter(Context context, List<Type> data) {
        mInflater = LayoutInflater.from(context);  
        mContext=context;
        this.data=data;
    }

    /**
     * Only stores the index and does not call notifyDataSetChanged, so the highlight changes only
     * after the caller refreshes the list.
     */
    public void setSeclection(int position) {  
        clickTemp = position;  
    }

    @Override
    public int getCount() {
        if(data!=null && data.size()>0)
            return data.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.item_type,null);
            holder=new Holder();
            holder.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder=(Holder)convertView.getTag();
        }
        // The selected style and the default style both set the background and the text colour, so
        // a recycled row never keeps the look of the row it showed before.
        if (clickTemp == position) {
            holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.type_bg_true));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.type_tv_yes));
        } else{
            holder.tv_content.setBackground(mContext.getResources().getDrawable(R.drawable.type_bg_false));
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.type_tv_no));
        }
        holder.tv_content.setText(data.get(position).getName());
        return convertView;
    }

    class Holder{
        private TextView tv_content;
    }
}
