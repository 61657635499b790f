/*
 * Shows the user's draft manuscripts as a paged list with swipe-to-delete, a keyword search that
 * opens a separate search screen, and taps that reopen a draft in an editor. getDraftsList loads
 * page one at start-up, on the refresh view and after an editor returns result code 54321, each
 * time replacing the list. getPullupData then appends pages while pageIndex is below totalPage.
 * Deletes go through a confirmation dialog whose confirm callback asks the server to delete the
 * item and drops it from the shared list only when the server reports success.
 */
package com.zennolor.mobile.newszu.fragment.mymanuscript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.List;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.DeleteListener;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newsyun.view.SwipeItemLayout;
import com.zennolor.mobile.newszu.activity.ArticleSearchActivity;
import com.zennolor.mobile.newszu.activity.ReleaseActivity;
import com.zennolor.mobile.newszu.activity.ReleaseVideoActivity;
import com.zennolor.mobile.newszu.adapter.ManuscriptListAdapter;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.fragment.base.NewszuBaseFragment;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

/**
 * 草稿箱
 */
public class DraftsFragment extends NewszuBaseFragment {
    /**
     * Built once per view; the position passed to show is handed back to the confirm listener.
     */
    private AlertDialog aDialog;
    private ManuscriptListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        aDialog = new AlertDialog(mActivity);
        aDialog.setTitle("提示");
        aDialog.setConfirmText("删除");
        aDialog.setCancelText("取消");
        // The adapter works on the inherited list itself, so every change to list must be followed
        // by notifyDataSetChanged before it shows on screen.
        adapter = new ManuscriptListAdapter(getContext(), list, ManuscriptListAdapter.LIST_TYPE_SOURCE);
        setBaseAdapter(adapter);
        // Lets rows slide open to expose their delete control, which reports through the adapter's
        // delete listener set below.
        mCommonRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mActivity));
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MyListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent();
                // Items whose top_lx_id is 17 open ReleaseActivity and all others open
                // ReleaseVideoActivity, both in DRAFTSEDITDETAIL mode.
                if (listBean.getTop_lx_id() == 17) {
                    intent.setClass(mActivity, ReleaseActivity.class);
                    intent.putExtra("type", ReleaseActivity.DRAFTSEDITDETAIL);
                } else {
                    intent.setClass(mActivity, ReleaseVideoActivity.class);
                    intent.putExtra("type", ReleaseActivity.DRAFTSEDITDETAIL);
                }
                intent.putExtra("id", list.get(position).getId());
                // "type" is written again with the same value, so the editor gets DRAFTSEDITDETAIL
                // whichever branch ran.
                intent.putExtra("type", ReleaseActivity.DRAFTSEDITDETAIL);

                // Request code 1000 is sent, but onActivityResult looks only at the result code.
                startActivityForResult(intent, 1000);
            }
        });

        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the keyword is empty and nothing is
                // launched; other actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word2 = key_word.getText().toString();
                    if (!StringUtils.isEmpty(key_word2)) {

                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        // Drafts search uses type 5 with the drafts URL; the issued and submitted
                        // screens send 4 and the rejection screen 6, each with its own URL.
                        intent.putExtra("type", 5);
                        intent.putExtra("title", key_word2);
                        intent.putExtra("url", HttpConstants.MY_DRAFT_LIST);
                        startActivity(intent);
                    }
                    return true;
                }

                return false;
            }
        });
        adapter.setDeleteListener(new DeleteListener() {
            @Override
            public void OnDeleteClick(View view, int position) {
                // The row position travels through the dialog so the confirm callback can find the
                // item.
                aDialog.show("是否删除草稿？", position);
            }
        });

        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int positionData) {
                // The item is captured before the request so that success removes this object
                // rather than whatever sits at the position by then.
                final MyListBean.ListBean item = list.get(positionData);
                RequestCenter.deleteItem(mActivity, item.getId(), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // Removal is by object, so if a reload has replaced the list in the
                        // meantime and the item is gone, nothing is removed.
                        list.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        showToast("删除失败");
                    }
                });
            }
        });
        mCommonRecyclerView.setAdapter(adapter);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDraftsList();
            }
        });
        getDraftsList();
    }

    /**
     * 草稿箱新闻稿列表
     */
    private void getDraftsList() {
        // Always asks for page 1 with the inherited pageSize, so it serves both first load and
        // refresh. On failure only a toast appears, and the list and paging state stay as they
        // were.
        RequestCenter.getDraftsList(mActivity, 1, pageSize, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MyListBean myListBean = (MyListBean) responseObj;
                pageIndex = 1;
                totalPage = myListBean.getTotalPage();
                // A null or empty page empties the list; a non-empty page replaces it.
                list.clear();
                if (myListBean.getList() != null && myListBean.getList().size() > 0) {
                    List<MyListBean.ListBean> data = myListBean.getList();
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("加载失败");
            }
        });
    }

    @Override
    public void getPullupData() {
        // No request once pageIndex has reached totalPage; with totalPage 3 and pageIndex 3 paging
        // simply ends.
        if (pageIndex >= totalPage) {
            pullUprefreshEnd();
        } else {
            // The next page is held locally and written to pageIndex only on success, so a failed
            // load asks for the same page next time.
            final int page = pageIndex + 1;

            RequestCenter.getDraftsList(null, page, pageSize, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean myListBean = (MyListBean) responseObj;
                    pageIndex = page;
                    // totalPage is taken from every response, so the stop check follows the
                    // server's latest count.
                    totalPage = myListBean.getTotalPage();
                    if (myListBean.getList() != null && myListBean.getList().size() > 0) {
                        List<MyListBean.ListBean> data = myListBean.getList();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    } else {
                        // An empty page ends paging even when pageIndex is still below totalPage.
                        pullUprefreshEnd();
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshFailure();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity with result code 54321 triggers a reload from page one, whatever
        // the request code.
        if (resultCode == 54321) {
            getDraftsList();
        }
    }
}
