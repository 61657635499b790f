/*
 * Lists the user's comment history as a paged list whose rows can be swiped open and deleted,
 * using the base fragment's recycler view, adapter and mCommonList. processLogic prepares swipe
 * handling, the empty view and a confirm dialog before the first load of page 1. A confirmed
 * delete sends the row's content id and, on success, reloads page 1. Pull-down rebuilds the list
 * from page 1, while pull-up requests pageIndex + 1 and appends the result.
 */
package com.zennolor.mobile.newsyun.fragment.history;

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

public class HistoryCommentFragment extends INewsyunBaseFragment implements DeleteListener {


    /**
     * Last page appended to mCommonList. It is reset to 1 by a non-empty full reload and advanced
     * only after a pull-up page is merged.
     */
    private int pageIndex = 1;
    private View emptyView;
    /**
     * Hint inside emptyView, shown when a full reload comes back with no comments.
     */
    private LinearLayout ll_hint;


    @Override
    protected void processLogic() {
        // Enables the swipe gesture that exposes each row's delete action, which ends up in
        // OnDeleteClick.
        mCommonRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        emptyView = View.inflate(context, R.layout.empty_page_two, null);
        ll_hint = emptyView.findViewById(R.id.ll_hint);
        // The adapter falls back to emptyView whenever mCommonList has no items.
        mCommonAdapter.setEmptyView(emptyView);
        mCommonAdapter.setItemDeleteListener(this);
        initDialog();
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int position) {
                // Runs only after the user confirms, using the position that was passed to show.
                deleteComment(position);
            }
        });

        initCommonList();
    }


    @Override
    public void OnDeleteClick(View view, int position) {
        // Opens the confirmation and keeps the row position for the confirm callback.
        aDialog.show("是否删除这条？", position);
    }

    private void initCommonList() {
        // Fetches page 1 every time, so initial load, pull-down and post-delete reload all replace
        // the list.
        RequestCenter.getCommentListByUserId(1, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    // Clears before refilling, so a reload after a delete never keeps a removed
                    // comment or duplicates rows.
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
                    // A response that reports failure ends the pull-down as failed and leaves the
                    // current rows in place.
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }


    private void deleteComment(final int position) {
        // The position refers to mCommonList as it stood when the dialog was shown, and that row's
        // content id is sent to the server.
        RequestCenter.deleteCommentHistory(mActivity, mCommonList.get(position).getContentId(),new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Refetches page 1 rather than dropping the row locally, keeping the list and
                // pageIndex consistent with the server.
                initCommonList();
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getPulldownData() {
        // Stops any playing media before the list is rebuilt.
        closePlayer();
        initCommonList();
    }

    @Override
    public void getPullupData() {
        // Final so the callback can commit it. From pageIndex 1 this asks for page 2 and sets
        // pageIndex to 2 only once page 2 is appended.
        final int index = pageIndex + 1;
        RequestCenter.getCommentListByUserId(index, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    if (!ListUtils.isEmpty(model.getMsg())) {
                        // If the base fragment's isLastPage check holds for the current list and
                        // this page, the page is dropped and loading more ends.
                        if (isLastPage(mCommonList, model.getMsg())){
                            pullUprefreshEnd();
                        } else {
                            mCommonList.addAll(model.getMsg());
                            pageIndex = index;
                            mCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    } else {
                        // No items on the next page likewise ends loading more.
                        pullUprefreshEnd();
                    }
                } else {
                    // A response that reports failure leaves the list and pageIndex unchanged and
                    // marks the pull-up as failed.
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
