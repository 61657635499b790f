/*
 * Lists continent names from ThirdResult.MsgBean items and highlights one of them with the
 * selected text colour on the white background. All colours are read once in the constructor.
 * Which row is highlighted depends on an explicit selection set through setSelectPosition and on a
 * one-time flag that marks the first row before any selection is made.
 */
package com.zennolor.mobile.newsyun.adapter.citylist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.ThirdResult;

import java.util.List;

public class ContinentListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ThirdResult.MsgBean> list;
    private int defaultSelection = -1;
    private int text_selected_color;
    private int bg_selected_color;
    private int bg_selected_color_f;
    private ColorStateList colors;

    /**
     * Starts true so row 0 looks selected the first time it is drawn; getView clears it on that
     * first draw.
     */
    private boolean isOneYype=true;//默认是第一个选中的

    public ContinentListViewAdapter(Context context, List<ThirdResult.MsgBean> list) {
        this.mContext=context;
        this.list=list;
        Resources resources = context.getResources();
        text_selected_color=resources.getColor(R.color.third_blue_line);
        bg_selected_color=resources.getColor(R.color.white);
        bg_selected_color_f=resources.getColor(R.color.gray_third);
        colors = context.getResources().getColorStateList(R.color.third_black_recommend_txt);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_thirdlistview,parent,false);
            holder.txt_item=(TextView) convertView.findViewById(R.id.tv_item_third);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        holder.txt_item.setText(list.get(position).getContinent());

        // Row 0 is highlighted on its first bind while the flag is still set, and any later bind
        // of a row takes the highlight only if it matches defaultSelection; for example, after
        // setSelectPosition(2), only row 2 stays highlighted.
        if (position == defaultSelection || (position==0 && isOneYype)) {
            isOneYype=false;//以后都不显示第一个了
            holder.txt_item.setTextColor(text_selected_color);
            holder.txt_item.setBackgroundColor(bg_selected_color);
        } else {
            // colors is a ColorStateList, so the text colour of unselected rows can follow the
            // view's state instead of staying at one fixed colour.
            holder.txt_item.setTextColor(colors);
            holder.txt_item.setBackgroundColor(bg_selected_color_f);
        }
        return convertView;
    }

    class ViewHolder{
        TextView txt_item;
    }

    /**
     * Stores the new index and calls notifyDataSetChanged so the visible rows are redrawn with the
     * new highlight; negative values are ignored.
     */
    public void setSelectPosition(int position) {
        if(position>=0 && position<=list.size()){
            defaultSelection = position;
            notifyDataSetChanged();
        }
    }

}
