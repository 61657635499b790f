/*
 * Presents liked content as a paged list with swipe-to-delete, on top of the base fragment's
 * recycler view, adapter and mCommonList. processLogic sets up swipe handling, the empty view and
 * a confirm dialog, then loads page 1 through initCommonList. A confirmed delete removes the row
 * by its user-read id and then reloads page 1. Pull-down reloads from page 1, while pull-up
 * requests pageIndex + 1 and appends it. The activity argument is forwarded to the request: the
 * first load and the post-delete reload pass mActivity, and pull-down and pull-up pass null.
 */
package com.zennolor.mobile.newsyun.fragment.history;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.DeleteListener;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newsyun.view.SwipeItemLayout;

public class HistoryLikedFragment extends INewsyunBaseFragment implements DeleteListener {


    /**
     * Last page merged into mCommonList. Pull-up commits a higher value only after its page is
     * appended.
     */
    private int pageIndex = 1;
    private View emptyView;
    /**
     * Hint inside emptyView, made visible when a full reload finds nothing.
     */
    private LinearLayout ll_hint;


    @Override
    protected void processLogic() {
        // Makes rows swipeable so their delete action can call OnDeleteClick.
        mCommonRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        emptyView = View.inflate(context, R.layout.empty_page_two, null);
        ll_hint = emptyView.findViewById(R.id.ll_hint);
        // emptyView replaces the rows while mCommonList is empty.
        mCommonAdapter.setEmptyView(emptyView);
        mCommonAdapter.setItemDeleteListener(this);
        initDialog();
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int position) {
                // Gets back the position given to aDialog.show, so it deletes the row the user
                // swiped.
                deleteLike(position);
            }
        });

        initCommonList(mActivity);
    }


    @Override
    public void OnDeleteClick(View view, int position) {
        // Asks for confirmation before any delete request is sent.
        aDialog.show("是否删除这条？", position);
    }

    private void initCommonList(Activity activity) {
        // Always page 1, so each call rebuilds the list instead of adding to it. The activity
        // parameter is passed straight through to the request.
        RequestCenter.getLikeContentByUserId(activity,1, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    // Clearing first keeps removed likes out and avoids duplicates after a reload.
                    mCommonList.clear();
                    if (!ListUtils.isEmpty(model.getMsg())) {
                        pageIndex = 1;
                        mCommonList.addAll(model.getMsg());
                    } else {
                        ll_hint.setVisibility(View.VISIBLE);
                    }
                    mCommonAdapter.notifyDataSetChanged();
                    refreshComplete();
                } else {
                    // A response that reports failure ends the pull-down as failed and keeps the
                    // existing rows.
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }


    private void deleteLike(final int position) {
        // The delete uses the row's user-read id, not its content id, and the same request method
        // as the browse-history list. The position indexes mCommonList as it was when the dialog
        // opened.
        RequestCenter.deleteHistoryAndLike(mActivity, mCommonList.get(position).getUserReadId(),new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Rebuilds from page 1 instead of removing the row locally, so paging restarts in
                // step with the server.
                initCommonList(mActivity);
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getPulldownData() {
        // Stops any playing media before reloading. Unlike the first load, this passes null as the
        // activity.
        closePlayer();
        initCommonList(null);
    }

    @Override
    public void getPullupData() {
        // Final so the callback can commit it. With pageIndex 3 this fetches page 4, and pageIndex
        // becomes 4 only if that page is appended.
        final int index = pageIndex + 1;
        RequestCenter.getLikeContentByUserId(null,index, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    if (!ListUtils.isEmpty(model.getMsg())) {
                        // When the base fragment's isLastPage check holds for the current list and
                        // the new page, the page is discarded and loading more ends.
                        if (isLastPage(mCommonList, model.getMsg())){
                            pullUprefreshEnd();
                        } else {
                            mCommonList.addAll(model.getMsg());
                            pageIndex = index;
                            mCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    } else {
                        // An empty next page also ends loading more.
                        pullUprefreshEnd();
                    }
                } else {
                    pullUprefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullUprefreshFailure();
            }
        });
    }
}
