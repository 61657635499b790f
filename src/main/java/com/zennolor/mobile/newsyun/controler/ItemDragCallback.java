package com.zennolor.mobile.newsyun.controler;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.adapter.SelectTabListAdapter;

/**
 * Drag-only reordering strictly between getJianDuPostion and getMidPostion; swiping is disabled.
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    //重写拖拽和侧滑的回调，是我们更新adapter中数据
    private SelectTabListAdapter mAdapter;

    //是否是编辑模式
    private boolean mEdit;

    /**
     * 传入需要在拖动时更新数据的adapter
     *
     * @param mAdapter
     */
    public ItemDragCallback(SelectTabListAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * 重写 getMovementFlags 设置 拖拽和滑动（注意：我们的第一个参数，就是 0 的地方。他是设置拖拽的，第二个参数是设置 滑动的）
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //实例化adapter，主要是为了判断位置
        SelectTabListAdapter adapter = (SelectTabListAdapter) recyclerView.getAdapter();
        //获取当前编辑模式
        mEdit = adapter.isEdit;
        //获取当前位置
        int position = viewHolder.getLayoutPosition();
        //表示不是 选项列表，也不是 全部列表的位置，因此不能拖动
        if (position<=adapter.getJianDuPostion()) {
            // Positions at or before getJianDuPostion never move.
            return makeMovementFlags(0, 0);
        }
        //表示不是 选项列表，也不是 全部列表的位置，因此不能拖动
        if (position>=adapter.getMidPostion()) {
            // Positions at or after getMidPostion never move either.
            return makeMovementFlags(0, 0);
        }

        // The first drag attempt turns on edit mode and refreshes every item except the dragged
        // one.
        if (!mEdit) {
            //进入编辑模式，并刷新其余item
            adapter.isEdit = true;
            adapter.setItemChange((SelectTabListAdapter.SelectVH) viewHolder);
            // Refreshes items before the dragged one, e.g. position 3 updates items 0, 1 and 2.
            adapter.notifyItemRangeChanged(0,position);
            //判断不是最后一个item的时候才刷新后边的item
            if (position != adapter.getItems().size() - 1) {
                // With 10 items and position 3, this refreshes 6 items starting at 4.
                adapter.notifyItemRangeChanged(position+1, adapter.getItems().size() - position - 1);
            }
        }
        //拖动范围
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //不支持滑动删除
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 重写 onMove(拖动回调)
     *
     * @param recyclerView
     * @param viewHolder   拖动的item
     * @param target       替换位置的item
     * @return
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //实例化adapter，主要是为了判断位置
        SelectTabListAdapter adapter = (SelectTabListAdapter) recyclerView.getAdapter();

        //获取拖动item的 位置
        int fromPosition = viewHolder.getAdapterPosition();
        //目标item的 位置
        int toPosition = target.getAdapterPosition();

        //获取当前位置
        int fromPosition2 = viewHolder.getLayoutPosition();

        //只能在监督位置之后、中间位置之前的范围内拖动
        if (fromPosition2 > adapter.getJianDuPostion() && toPosition > adapter.getJianDuPostion()
                && fromPosition2 < adapter.getMidPostion() && toPosition < adapter.getMidPostion()) {
            //通知adapter移动数据
            mAdapter.itemMove(fromPosition, toPosition);
            // True only after the adapter moved the data, with both ends inside the range.
            return true;
        }
        // False leaves the data unchanged when either end is outside the range.
        return false;
    }


    /**
     * 拖动 和 侧滑的回调
     *
     * @param c
     * @param recyclerView
     * @param viewHolder
     * @param dX
     * @param dY
     * @param actionState
     * @param isCurrentlyActive
     */
    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        //当拖动或者 侧滑，我们需要判断当前是是否是 编辑模式，如果不是我们要把这个更新
        if (dX != 0 && dY != 0 || isCurrentlyActive) {
            // Only refreshes the cached edit flag when moved on both axes or still held; nothing
            // is drawn.
            mEdit = ((SelectTabListAdapter) recyclerView.getAdapter()).isEdit;
        }
    }

    /**
     * 拖动状态改变 和 侧滑状态改变的回调
     *
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }


    /**
     * 侧滑回调，这里不使用
     *
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    /**
     * 拖动操作后 手松开后item 回调（一般用在处理回弹释放）
     *
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

}
