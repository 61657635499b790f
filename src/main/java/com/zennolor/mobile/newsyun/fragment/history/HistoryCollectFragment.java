/*
 * Shows collected content as a paged list with swipe-to-delete, built on the base fragment's
 * shared recycler view, adapter and mCommonList. processLogic sets up swipe handling, the empty
 * view and the delete dialog, then loads page 1. Swiping a row and confirming the dialog deletes
 * it by its content id, and a successful delete reloads page 1. Pull-down also rebuilds the list
 * from page 1, while pull-up fetches pageIndex + 1 and appends it.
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

public class HistoryCollectFragment extends INewsyunBaseFragment implements DeleteListener {


    /**
     * Number of the last page merged into mCommonList. getPullupData asks for the next page and
     * commits the new number only after that page is appended, so a failed or final page leaves it
     * unchanged.
     */
    private int pageIndex = 1;
    private View emptyView;
    /**
     * Hint container inside emptyView, made visible when a full reload returns no items.
     */
    private LinearLayout ll_hint;


    @Override
    protected void processLogic() {
        // Lets rows slide open to show their delete action, which reports back through
        // OnDeleteClick.
        mCommonRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        emptyView = View.inflate(context, R.layout.empty_page_two, null);
        ll_hint = emptyView.findViewById(R.id.ll_hint);
        // While mCommonList is empty the adapter shows emptyView in place of rows.
        mCommonAdapter.setEmptyView(emptyView);
        mCommonAdapter.setItemDeleteListener(this);
        initDialog();
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int position) {
                // Receives the position handed to aDialog.show, so the row deleted is the one that
                // was swiped.
                deleteCollect(position);
            }
        });

        initCommonList();
    }


    @Override
    public void OnDeleteClick(View view, int position) {
        // Asks the user to confirm and carries the row position through to the confirm callback.
        aDialog.show("是否删除这条？", position);
    }

    private void initCommonList() {
        // Always requests page 1, so every call replaces the list rather than extending it.
        RequestCenter.getCollectContentListByUserId(1, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    // Clearing first drops stale rows. For example, after one of 12 rows is
                    // deleted, the reload shows only the server's current page 1, and pageIndex
                    // goes back to 1.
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
                    // pull-down ends as failed and the old rows stay.
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }


    private void deleteCollect(final int position) {
        // The position indexes mCommonList as it was when the dialog opened, and that row's
        // content id names what to remove.
        RequestCenter.deleteCollectContent(mActivity, mCommonList.get(position).getContentId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Reloads from page 1 instead of removing the row locally, so the list and
                // pageIndex match the server.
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
        // Held in a final local so the callback can commit it. With pageIndex 2 this requests page
        // 3, and pageIndex becomes 3 only if that page is appended.
        final int index = pageIndex + 1;
        RequestCenter.getCollectContentListByUserId(index, pageSize, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel model = (MainContentModel) responseObj;
                if (model.isSuccess()) {
                    if (!ListUtils.isEmpty(model.getMsg())) {
                        // When the base fragment's isLastPage check holds for the current list and
                        // the new page, nothing is appended and loading more ends.
                        if (isLastPage(mCommonList, model.getMsg())){
                            pullUprefreshEnd();
                        } else {
                            mCommonList.addAll(model.getMsg());
                            pageIndex = index;
                            mCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    } else {
                        // An empty page also ends loading more.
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
