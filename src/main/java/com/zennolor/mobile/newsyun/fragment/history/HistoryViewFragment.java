/*
 * Shows browse history as a paged list whose rows can be swiped and deleted, sharing the base
 * fragment's recycler view, adapter and mCommonList. processLogic wires up swipe handling, the
 * empty view and a confirm dialog, then loads page 1. Confirming a delete sends the row's
 * user-read id, and a successful delete reloads page 1. Pull-down refetches page 1, while pull-up
 * asks for pageIndex + 1 and appends what comes back.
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

/**
 * 浏览记录
 */
public class HistoryViewFragment extends INewsyunBaseFragment implements DeleteListener {


    /**
     * Last page merged into mCommonList. It returns to 1 on a non-empty full reload and advances
     * only after a successful pull-up append.
     */
    private int pageIndex = 1;
    private View emptyView;
    /**
     * Hint inside emptyView, shown when a full reload returns an empty history.
     */
    private LinearLayout ll_hint;

    @Override
    protected void processLogic() {
        // Adds the swipe gesture that exposes each row's delete action and leads to OnDeleteClick.
        mCommonRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        emptyView = View.inflate(context, R.layout.empty_page_two, null);
        ll_hint = emptyView.findViewById(R.id.ll_hint);
        // The adapter shows emptyView instead of rows while mCommonList is empty.
        mCommonAdapter.setEmptyView(emptyView);
        mCommonAdapter.setItemDeleteListener(this);
        initDialog();
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int position) {
                // Called on confirm with the position given to aDialog.show, so the swiped row is
                // the one deleted.
                deleteHistory(position);
            }
        });

        initCommonList();
    }


    @Override
    public void OnDeleteClick(View view, int position) {
        // Requires confirmation before a delete request goes out.
        aDialog.show("是否删除这条？", position);
    }

    private void initCommonList() {
        // Requests page 1 every time, so every caller gets a full replacement of the list.
        RequestCenter.getBrowerContentList(1, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    // Clearing before refilling stops deleted entries or duplicate rows from
                    // surviving a reload.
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
                    // A response that reports failure is handled like a network failure: the
                    // pull-down is marked failed and the current rows remain.
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }


    private void deleteHistory(final int position) {
        // Identifies the entry by its user-read id, taken from mCommonList at the position the
        // dialog carried.
        RequestCenter.deleteHistoryAndLike(mActivity, mCommonList.get(position).getUserReadId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Refetches page 1 instead of removing the row locally, so the list and pageIndex
                // follow the server state.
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
        // Final so the callback can commit it. With pageIndex 1 this requests page 2 and sets
        // pageIndex to 2 only after page 2 is appended.
        final int index = pageIndex + 1;
        RequestCenter.getBrowerContentList(index, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    if (!ListUtils.isEmpty(model.getMsg())) {
                        // If the base fragment's isLastPage check holds for the current list and
                        // the fetched page, nothing is added and loading more ends.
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
                    // On a response that reports failure, the list and pageIndex stay as they were
                    // and the pull-up is marked failed.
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
