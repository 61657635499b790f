/*
 * Renders a single-type list of subway stations, each row showing the station name and, when
 * enabled, its house count. One row is marked as checked by a background and text color change.
 * The checked index is held here and compared with each bound position, while the overrides supply
 * the layout and the binding to CommonAdapter.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.StationItemModel;

import java.util.List;

public class SubwayLineAdapter extends CommonAdapter<StationItemModel> {
    /**
     * Whether the secondary count TextView is shown; it is read each time a row is bound.
     */
    private boolean visiable = false;

    /**
     * Redraws all rows so that both the old and the new checked row change color; a value that
     * matches no bound position, such as -1, leaves every row unhighlighted.
     */
    public void setCheckedPos(int chekcedPos) {
        this.chekcedPos = chekcedPos;
        this.notifyDataSetChanged();
    }

    public int getCheckeddPos() {
        return chekcedPos;
    }

    /**
     * Starts at 0, so the first row is highlighted until setCheckedPos is called.
     */
    private int chekcedPos = 0;

    /**
     * Does not refresh the list itself; the new visibility appears as rows are bound again, for
     * example after the next setCheckedPos.
     */
    public void visiableTextOther(boolean visiable) {
        this.visiable = visiable;
    }

    public SubwayLineAdapter(Context context, List<StationItemModel> data) {
        super(context, data);
    }

    /**
     * ViewHold.getViewHold applies fixed layout params only for a non-null ImageSize.
     */
    @Override
    public ViewHold.ImageSize getItemSize() {
        return null;
    }

    @Override
    public void bindDataToView(ViewHold viewHolder, int i, ViewGroup viewGroup) {
        TextView textValue = viewHolder.getView(R.id.text_item_value);
        StationItemModel textItemModel = getData().get(i);
        LinearLayout parent = viewHolder.getView(R.id.text_parent);
        textValue.setText(textItemModel.getName());
        TextView textOther = viewHolder.getView(R.id.text_item_other);
        textOther.setVisibility(visiable ? View.VISIBLE : View.GONE);
        textOther.setText(textItemModel.getHouseCount() + "");
        if (chekcedPos == i)
            parent.setBackgroundColor(getContext().getResources().getColor(R.color.selected_item_bg));
        else
            parent.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        if (chekcedPos == i)
            textValue.setTextColor(getContext().getResources().getColor(R.color.theme_selected));
        else
            textValue.setTextColor(getContext().getResources().getColor(R.color.theme_normal));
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
