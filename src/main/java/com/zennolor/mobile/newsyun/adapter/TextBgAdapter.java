/*
 * Shows a single-type list of plain values, highlighting one checked row with a selected text
 * color and background; the checked row can be chosen by index or by the item itself. The adapter
 * is built from a List or a String array, takes each row's text from the element's toString, and
 * uses the same item_text layout as the subway station list.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextBgAdapter extends CommonAdapter {
    private boolean visiable = false;


    public void setCheckedPos(int chekcedPos) {
        this.chekcedPos = chekcedPos;
        this.notifyDataSetChanged();
    }

    /**
     * Looks the item up with indexOf, which compares with equals. For data ["A","B","C"] and "B"
     * the checked position becomes 1. An absent item gives -1, which matches no row, so nothing is
     * highlighted. With null data the position falls back to 0.
     */
    public void setCheckedPos(String item) {
        int pos = 0;
        if (getData() != null) {
            pos = getData().indexOf(item);
        }
        this.chekcedPos = pos;
        this.notifyDataSetChanged();
    }

    private int chekcedPos = 0;
    private ArrayList<String> checkedKeys = new ArrayList<>();

    public void visiableTextOther(boolean visiable) {
        this.visiable = visiable;
    }

    public TextBgAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so this data cannot grow or
     * shrink.
     */
    public TextBgAdapter(Context context, String[] data) {
        super(context, Arrays.asList(data));
    }

    @Override
    public ViewHold.ImageSize getItemSize() {
        return null;
    }

    @Override
    public void bindDataToView(ViewHold viewHolder, int i, ViewGroup viewGroup) {
        TextView textValue = viewHolder.getView(R.id.text_item_value);
        textValue.setText(getData().get(i).toString());
        TextView textOther = viewHolder.getView(R.id.text_item_other);
        // This TextView gets no text here; visiableTextOther controls only its visibility.
        textOther.setVisibility(visiable ? View.VISIBLE : View.GONE);
        LinearLayout textParent = viewHolder.getView(R.id.text_parent);
        if (chekcedPos == i) {
            textValue.setTextColor(getContext().getResources().getColor(R.color.theme_selected));
            textParent.setBackgroundColor(getContext().getResources().getColor(R.color.selected_item_bg));
        } else {
            textValue.setTextColor(getContext().getResources().getColor(R.color.theme_normal));
            textParent.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
    }


    @Override
    public int getLayoutId(View contentView, int pos) {
        return R.layout.item_text;
    }

    @Override
    public int getViewLayoutType(int i) {
        return 0;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }


}
