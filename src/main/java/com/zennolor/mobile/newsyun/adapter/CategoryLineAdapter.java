/*
 * Shows categories as single text rows and highlights one checked row: it gets the selected
 * background and text colour, and every other row gets a transparent background and the normal
 * colour. setCheckedPos moves the highlight and redraws the list. visiableTextOther shows or hides
 * the secondary text on every row. All rows share one layout and one view type.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.CategoryBean;

import java.util.List;

public  class CategoryLineAdapter extends CommonAdapter<CategoryBean> {
    private boolean visiable = false;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted by default. An
     * index outside the data matches no row, so nothing is highlighted.
     */
    private int  chekcedPos = 0;

    public CategoryLineAdapter(Context context, List<CategoryBean> data) {
        super(context, data);
    }

    public void setCheckedPos(int pos){
        this.chekcedPos = pos;
        notifyDataSetChanged();
    }
    public int getCheckeddPos(){
        return chekcedPos;
    }


    public void visiableTextOther(boolean visiable){
           // This does not call notifyDataSetChanged. Rows already on screen keep their old
           // visibility until they are bound again, for example after setCheckedPos.
           this.visiable = visiable;
    }

    @Override
    public ViewHold.ImageSize getItemSize() {
        return null;
    }

    @Override
    public void bindDataToView(ViewHold hold, int position, ViewGroup parent) {
        TextView value = hold.getView(R.id.text_item_value);
        CategoryBean  bean = getData().get(position);
        LinearLayout parentLinear = hold.getView(R.id.text_parent);
        value.setText(bean.getParamChinese());

        TextView other = hold.getView(R.id.text_item_other);
        other.setVisibility(visiable ? View.VISIBLE :View.GONE);


        // Background and text colour both depend on the same position test. A rebind always resets
        // a recycled row to the correct state.
        if(chekcedPos == position){
            parentLinear.setBackgroundColor(getContext().getResources().getColor(R.color.selected_item_bg));
        }else {
            parentLinear.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        if(chekcedPos == position){
            value.setTextColor(getContext().getResources().getColor(R.color.theme_selected));
        }else {
            value.setTextColor(getContext().getResources().getColor(R.color.theme_normal));
        }
    }

    @Override
    public int getLayoutId(final View contentView, final int viewType) {
        return R.layout.item_text;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getViewLayoutType(int viewType) {
        return 0;
    }
}
