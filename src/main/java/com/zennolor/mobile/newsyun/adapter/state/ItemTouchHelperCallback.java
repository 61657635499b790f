/*
 * Drives drag-to-reorder and swipe gestures for a RecyclerView through ItemTouchHelper.
 * getMovementFlags picks the allowed directions from the layout manager, and onMove passes
 * accepted drags to the ItemTouchHelperAdapter given in the constructor. onChildDraw fades rows
 * while they are swiped, and clearView restores full opacity when the gesture ends. Because long
 * press is enabled, a drag starts without any explicit startDrag call.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.graphics.Canvas;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter itemTouchHelperAdapter;
    private float ALPHA_FULL = 1.0f;//透明度

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        itemTouchHelperAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        // Grid and staggered grid layouts drag in all four directions with swiping off; any other
        // layout manager drags only vertically and swipes toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                || recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Grid
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false keeps rows of different view types from swapping; for matching types the
        // adapter applies the move, and true tells ItemTouchHelper the move happened.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        itemTouchHelperAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * 侧滑删除不用管
     *
     * @param viewHolder
     * @param i
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        //侧滑删除，不用管

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //侧滑时随位移逐渐变透明
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: a 1000-pixel-wide row swiped 250 pixels
            // gets 1 - 250/1000 = 0.75.
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The row is moved here because this branch skips the default drawing in super.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 长按拖动时
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs after super so a row that was faded during a swipe is back at full opacity before
        // its holder is reused.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * Receives each accepted drag step as a pair of adapter positions, source first and target
     * second.
     */
    public interface ItemTouchHelperAdapter {
        /**
         * 移动的时候
         *
         * @param fromPosition 从哪里移动
         * @param toPosition   移动到哪里去
         */
        void onItemMove(int fromPosition, int toPosition);
    }

}
