/*
 * Shows the picked media followed by an add cell while fewer than selectMax are picked. The list
 * and the cap come from setters. Positions below the list size show a picture with a delete
 * button, and the position equal to the list size is the add cell, which calls the add listener.
 * Deleting removes from the shared list in place and, when that frees the first slot under the
 * cap, brings the add cell back. Moves from the touch helper swap pictures but never the add cell.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennolor.mobile.newsyun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pictures picked for a post or a feedback, with a cell to add more until selectMax; each can
 * be removed, tapped or dragged to another place.
 */
public class StateImageAdapter extends RecyclerView.Adapter<StateImageAdapter.ViewHolder>
        implements ItemTouchHelperCallback.ItemTouchHelperAdapter {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Replaced by setList rather than copied, so deletions and moves here change the caller's list
     * too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; once the list holds this many, the add cell is no longer counted.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;

    public StateImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add cell while under the cap: with selectMax 9, 4 pictures give 5
        // items and 9 pictures give 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_state_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the add cell can sit at the list size, since getItemCount adds that slot only while
        // under the cap.
        if (position == list.size()) {
            // Clears any picture left behind when a recycled picture cell is reused as the add
            // cell.
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when the media was compressed and has a non-empty compressed
        // path, else the original path.
        String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(holder.image).load(path).into(holder.image);
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time, since earlier removals shift this
                // cell after it was bound; NO_POSITION or an index at or past the list size does
                // nothing.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // The list has just dropped from full to one below the cap, so the add cell,
                    // absent while full, appears at the end: with selectMax 9, deleting from 9
                    // pictures leaves 8 and inserts it at 8.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds from the removed index on, so cells that moved up get their new
                    // positions and the add cell stays last.
                    notifyItemRangeChanged(index, getItemCount());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position current at click time, which the RecyclerView reports as
                    // NO_POSITION (-1) while the cell is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /** Moves a picture to another place; the add cell stays last. */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both ends must be pictures; a drag onto or from the add cell is ignored, so the add cell
        // stays after every picture.
        if (fromPosition < list.size() && toPosition < list.size()) {
            Collections.swap(list, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Views of one cell; the add label and the delete button are toggled on every bind, so a
     * recycled cell can switch between picture and add cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.state_image);
            add = itemView.findViewById(R.id.state_add);
            delete = itemView.findViewById(R.id.state_delete);
        }
    }
}
