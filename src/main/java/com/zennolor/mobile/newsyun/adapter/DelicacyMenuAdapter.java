/*
 * Builds on CommonAdapter with one text layout, no size override and a single view type.
 * setClickPos stores the picked row and redraws the list, and each bind colours the rows by
 * comparing their position with it.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

import java.util.List;

/**
 * The choices of a restaurant filter (distance, type, rank); the one last picked is highlighted.
 */
public class DelicacyMenuAdapter extends CommonAdapter<String> {

    /**
     * -1 matches no row, so nothing is highlighted until setClickPos is called.
     */
    private int clickPos = -1;

    public DelicacyMenuAdapter(Context context, List<String> data) {
        super(context, data);
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
        // A redraw is needed so both the old and the new picked rows are recoloured.
        notifyDataSetChanged();
    }

    @Override
    public ViewHold.ImageSize getItemSize() {
        return null;
    }

    @Override
    public void bindDataToView(ViewHold hold, int pos, ViewGroup parent) {
        TextView text = hold.getView(R.id.text_item_value);
        text.setText(getData().get(pos));
        TextView other = hold.getView(R.id.text_item_other);
        // The second text view of the shared layout is hidden on every row.
        other.setVisibility(View.GONE);
        // Each bind sets the colour either way, so a recycled row never keeps a stale highlight.
        // With clickPos 2, row 2 gets theme_selected and every other row gets theme_normal.
        text.setTextColor(getContext().getResources().getColor(pos == clickPos ? R.color.theme_selected : R.color.theme_normal));
    }

    @Override
    public int getLayoutId(View contentView, int pos) {
        return R.layout.item_text;
    }

    @Override
    public int getViewType(int pos) {
        // Every row is the same type and uses layout type 0.
        return 0;
    }

    @Override
    public int getViewLayoutType(int pos) {
        return 0;
    }
}
