/*
 * Builds one clickable FrameLayout holder for each adapter item, wrapping the view the adapter
 * returns, and adds the holders to the flow. The set of selected positions belongs to this layout.
 * A tap toggles its position, marks the wrapped view selected or not, then tells the select
 * listener and after it the click listener. setAdapter and the adapter's notifyDataChanged both
 * clear the selection and rebuild every tag.
 */
package com.zennolor.mobile.newsyun.views.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of tags from a TagAdapter. Tapping a tag selects it or lets it go again, and the
 * listeners hear of the tap and of the tags now selected.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    /**
     * Holds positions, not items. It is cleared on every rebuild because a position may then point
     * at another item.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter keeps just one change hook, so the layout that set it last is the one
        // rebuilt. The adapter must not be null.
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                showTags();
            }
        });
        selected.clear();
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void showTags() {
        // Old holders are dropped first so the rebuild does not add tags twice.
        removeAllViews();
        // The raw type lets getItem's result go straight into getView without a wildcard capture.
        TagAdapter tags = adapter;
        for (int i = 0; i < tags.getCount(); i++) {
            View tag = tags.getView(this, i, tags.getItem(i));
            final FrameLayout holder = new FrameLayout(getContext());
            // The tag's margins are copied onto the holder's params so the flow spaces the holder
            // as the tag asked.
            MarginLayoutParams lp = tag.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tag.getLayoutParams())
                    : new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            // The tag keeps its own width and height inside the holder. A tag with no params wraps
            // its content.
            holder.addView(tag, new FrameLayout.LayoutParams(
                    tag.getLayoutParams() == null ? FrameLayout.LayoutParams.WRAP_CONTENT : tag.getLayoutParams().width,
                    tag.getLayoutParams() == null ? FrameLayout.LayoutParams.WRAP_CONTENT : tag.getLayoutParams().height));
            // The holder itself always wraps its content, whatever size the tag asked for.
            lp.width = MarginLayoutParams.WRAP_CONTENT;
            lp.height = MarginLayoutParams.WRAP_CONTENT;
            addView(holder, lp);
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, if {1} is selected and position 1 is tapped, nowSelected is
                    // false, 1 is removed and the listener gets an empty set.
                    boolean nowSelected = !selected.contains(position);
                    if (nowSelected) {
                        selected.add(position);
                    } else {
                        selected.remove(position);
                    }
                    // The holder's only child is the tag. setSelected lets a selector drawable on
                    // it show the new state.
                    holder.getChildAt(0).setSelected(nowSelected);
                    if (onSelectListener != null) {
                        // A copy is passed so the listener cannot alter the layout's set, and
                        // later taps do not change what it received.
                        onSelectListener.onSelected(new HashSet<>(selected));
                    }
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(holder.getChildAt(0), position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
