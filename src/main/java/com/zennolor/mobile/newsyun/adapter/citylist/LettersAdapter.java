/*
 * Draws one letter per cell from a String array in one of two styles chosen by tag. With tag 1 the
 * cells are transparent and sized from the screen height divided by 26. Any other tag sizes the
 * cells from the screen width divided by 8 and highlights the cell at selectPositon. The context
 * must be an Activity, because both sizing helpers cast it to read the screen size.
 */
package com.zennolor.mobile.newsyun.adapter.citylist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;

public class LettersAdapter extends BaseAdapter {

    private Context context;
    private String[] datas;//数据集合
    /**
     * Starts at 0, so the first letter is highlighted in the grid style until the caller changes
     * it and refreshes the list.
     */
    private int selectPositon = 0;
    private int tag;
    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    /**
     * @param context
     * @param datas    数据
     */
    public LettersAdapter(Context context, String[] datas,int tag) {
        super();
        this.datas = datas;
        this.context = context;
        this.tag=tag;
    }

    @Override
    public int getCount() {
        if (datas != null && datas.length > 0) {
            return datas.length;
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new item_letter layout is inflated on every call and convertView is ignored, so each
        // cell is built fresh with its own style and size.
        RelativeLayout ll = (RelativeLayout) View.inflate(context, R.layout.item_letter, null);
        TextView name = (TextView) ll.findViewById(R.id.tv_letter);
        // In tag 1 mode selectPositon is never consulted, so every letter looks the same.
        if(tag==1){
            ll.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            name.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            name.setTextColor(context.getResources().getColor(R.color.city_font_col));
        }else{
            if (selectPositon == position) {//被选中
                name.setBackgroundColor(context.getResources().getColor(R.color.city_select_bg));
                name.setTextColor(context.getResources().getColor(R.color.white));
            } else {//没被选中
                name.setBackgroundColor(context.getResources().getColor(R.color.city_letter_bg));
                name.setTextColor(context.getResources().getColor(R.color.city_font_col));
            }
        }
        name.setText(datas[position]);
        if(tag==1){
            setParamss(name);
        }else{
            setParams(name);
        }

        return ll;
    }

    //给字母设置大小
    private void setParams(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        float with = DeviceUtil.getScreenWidth((Activity) context);//获取当前屏幕宽度
        // The letter_total_w dimension is taken from the screen width and the rest is split into 8
        // square cells, for example (1080 - 80) / 8 = 125 pixels per side.
        params.width = (int) ((with - context.getResources().getDimension(R.dimen.letter_total_w)) / 8);
        params.height = (int) ((with - context.getResources().getDimension(R.dimen.letter_total_w)) / 8);
        view.setLayoutParams(params);
    }

    //给字母设置大小
    private void setParamss(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        float height = DeviceUtil.getScreenHeight((Activity) context);//获取当前屏幕高度
        // The letter_magin_total dimension is taken from the screen height and the rest is split
        // into 26 square cells, for example (1920 - 100) / 26 = 70 pixels per side after the int
        // cast.
        params.width = (int) ((height - context.getResources().getDimension(R.dimen.letter_magin_total)) / 26);
        params.height = (int) ((height - context.getResources().getDimension(R.dimen.letter_magin_total)) / 26);
        view.setLayoutParams(params);
    }
}
