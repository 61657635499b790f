package com.zennolor.mobile.newsyun.widget.stickyrecyclerview;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows that show their title and value, each under the header of its category
 * (StickyRecyclerHeadersDecoration draws the headers).
 */
public class VehicleDetectionAdapter extends RecyclerView.Adapter<VehicleDetectionAdapter.ViewHolder> {

    private final List<DetectionVo> mData = new ArrayList<>();

    public void addAllData(List<DetectionVo> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** The header of the row at the position: rows in a run with the same one share it. */
    public String getHeader(int position) {
        return mData.get(position).category;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetectionVo item = mData.get(position);
        holder.text.setText(item.title + "  " + item.value);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
