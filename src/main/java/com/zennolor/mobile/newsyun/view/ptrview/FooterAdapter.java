/*
 * Builds and binds the trailing load-more footer that the library's TrailingLoadStateAdapter shows
 * after a list's rows. onCreateViewHolder inflates one footer per holder and wires its two
 * tappable views to the library's retry and load-more hooks. onBindViewHolder then switches the
 * footer's views on or off for the LoadState it is given.
 */
package com.zennolor.mobile.newsyun.view.ptrview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.zennolor.mobile.newsyun.databinding.PtrViewFooterBinding;

/**
 * Load-more footer of a list (ptr_view_footer): one of its views shows the load state – loading,
 * failed (tap to retry), no more rows, or more to come (tap to load).
 */
public class FooterAdapter extends TrailingLoadStateAdapter<FooterAdapter.FooterVH> {

    @NonNull
    @Override
    public FooterVH onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        // attachToParent is false because RecyclerView adds the holder's view to the list itself.
        PtrViewFooterBinding b = PtrViewFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listeners are set once per holder at creation rather than on every bind. The fail
        // view asks for a retry, and the complete view asks for the next page.
        b.loadMoreLoadFailView.setOnClickListener(v -> invokeFailRetry());
        b.loadMoreLoadCompleteView.setOnClickListener(v -> invokeLoadMore());
        return new FooterVH(b);
    }

    @Override
    public void onBindViewHolder(@NonNull FooterVH holder, @NonNull LoadState loadState) {
        boolean notLoading = loadState instanceof LoadState.NotLoading;
        // This is true only for NotLoading with endOfPaginationReached set, so Loading and Error
        // never show the end view.
        boolean end = notLoading && loadState.getEndOfPaginationReached();
        holder.b.loadMoreLoadingView.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
        holder.b.loadMoreLoadFailView.setVisibility(loadState instanceof LoadState.Error ? View.VISIBLE : View.GONE);
        holder.b.loadMoreLoadEndView.setVisibility(end ? View.VISIBLE : View.GONE);
        // For example, NotLoading with endOfPaginationReached false leaves only this view visible.
        // The same state with it true shows only the end view.
        holder.b.loadMoreLoadCompleteView.setVisibility(notLoading && !end ? View.VISIBLE : View.GONE);
    }

    public static class FooterVH extends RecyclerView.ViewHolder {
        final PtrViewFooterBinding b;

        FooterVH(PtrViewFooterBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
