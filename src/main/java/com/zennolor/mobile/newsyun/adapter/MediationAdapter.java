/*
 * Lists MediationModel names in CommonAdapter rows. The row at chekcedPos is colored
 * theme_selected and every other row theme_normal. A flag shows or hides a second text view in
 * every row.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.MediationModel;

import java.util.List;

public class MediationAdapter extends CommonAdapter<MediationModel> {
    private boolean visiable = false;
    private int chekcedPos = 0;

    public MediationAdapter(Context context, List<MediationModel> data) {
        super(context, data);
    }

    /**
     * The position is not checked against the data size. A position outside the data matches no
     * row, so no row is highlighted.
     */
    public void setCheckedPos(int pos) {
        chekcedPos = pos;
        notifyDataSetChanged();
    }

    /**
     * Selects the row holding this model, found by indexOf. A model not in the list gives -1 and
     * changes nothing. With no data, pos stays 0, so the first row is selected.
     */
    public void setCheckedPos(MediationModel model) {
        int pos = 0;
        if (getData() != null) {
            pos = getData().indexOf(model);
        }
        if (pos >= 0) {
            chekcedPos = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the new visibility appears on the next bind.
     */
    public void visiableTextOther(boolean visiable) {
        this.visiable = visiable;
    }

    @Override
    public ViewHold.ImageSize getItemSize() {
        return null;
    }

    @Override
    public void bindDataToView(ViewHold hold, int pos, ViewGroup parent) {
        TextView text = (TextView) hold.getView(R.id.text_item_value);
        MediationModel module = getData().get(pos);
        text.setText(module.name);

        TextView other = (TextView) hold.getView(R.id.text_item_other);
        other.setVisibility(visiable ? View.VISIBLE : View.GONE);
        if (chekcedPos == pos) {
            text.setTextColor(getContext().getResources().getColor(R.color.theme_selected));
        } else {
            text.setTextColor(getContext().getResources().getColor(R.color.theme_normal));
        }
    }

    @Override
    public int getLayoutId(View contentView, int pos) {
        return R.layout.item_text;
    }

    @Override
    public int getViewType(int pos) {
        // Every row uses view type 0.
        return 0;
    }

    @Override
    public int getViewLayoutType(int pos) {
        return 0;
    }
}
