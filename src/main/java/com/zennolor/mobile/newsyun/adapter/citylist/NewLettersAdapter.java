/*
 * Supplies one row per City for a list of letter tiles, each row showing the city's English name
 * in the item_letter layout. getCount sizes the list from the held List, and getView inflates a
 * row and fills its text from that list by position. Two private helpers compute square tile
 * sizes, one from the screen width and one from the screen height.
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
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.utils.DeviceUtil;

import java.util.List;

public class NewLettersAdapter extends BaseAdapter{
    private Context context;
    private List<City> listhistory;
    private int tag = 0;


    public NewLettersAdapter(Context contexts, List<City> listhistorys, int tag) {
        this.listhistory = listhistorys;
        this.context = contexts;
        this.tag = tag;
    }

    private int selectPositon = 0;

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is never asked for a position.
        if (listhistory != null && listhistory.size() > 0) {
            return listhistory.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows expose no item or id, so a caller that needs the City must read its own list at the
        // clicked position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view passed in is not reused.
        // Because the parent is null, the root gets no layout params at this point.
        RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.item_letter, null);
        TextView tv = (TextView) layout.findViewById(R.id.tv_letter);
        tv.setText(listhistory.get(position).getEnglishName());
        return layout;
    }

    private void setParams(View layout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The context must be an Activity or this cast throws. For example, a screen width of 1080
        // px and a letter_total_w of 120 px give (1080 - 120) / 8 = 120 px for each side.
        float width = DeviceUtil.getScreenWidth((Activity) context);
        params.width = (int) ((width - context.getResources().getDimension(R.dimen.letter_total_w)) / 8);
        params.height = (int) ((width - context.getResources().getDimension(R.dimen.letter_total_w)) / 8);
        layout.setLayoutParams(params);
    }

    private void setParamss(View layout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        float heigth = DeviceUtil.getScreenHeight((Activity) context);
        // Uses the same square sizing spread over 26 slots of screen height: 1920 px minus a 100
        // px margin total gives 1820 / 26 = 70 px.
        params.width = (int) ((heigth - context.getResources().getDimension(R.dimen.letter_magin_total)) / 26);
        params.height = (int) ((heigth - context.getResources().getDimension(R.dimen.letter_magin_total)) / 26);
        layout.setLayoutParams(params);
    }
}
