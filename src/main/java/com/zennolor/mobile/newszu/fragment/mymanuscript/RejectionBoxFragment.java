/*
 * Shows manuscripts that were sent back in review as a paged list. Tapping one reopens it in the
 * editor so it can be revised. getRejectionList loads page one at start-up, on refresh and when a
 * started activity returns result code 54321, each time replacing the list and resetting
 * pageIndex. getPullupData then appends pages until pageIndex reaches totalPage, and a keyword
 * search hands the text and this list's URL to ArticleSearchActivity.
 */
package com.zennolor.mobile.newszu.fragment.mymanuscript;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.List;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newszu.activity.ArticleSearchActivity;
import com.zennolor.mobile.newszu.activity.ReleaseActivity;
import com.zennolor.mobile.newszu.activity.ReleaseVideoActivity;
import com.zennolor.mobile.newszu.adapter.ManuscriptListAdapter;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.fragment.base.NewszuBaseFragment;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

/**
 * 驳回箱
 */
public class RejectionBoxFragment extends NewszuBaseFragment {
    private ManuscriptListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds the inherited list, so changes to list need notifyDataSetChanged to
        // show.
        adapter = new ManuscriptListAdapter(getContext(), list, ManuscriptListAdapter.LIST_TYPE_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                //审核被驳回   点击跳转后去修改
                MyListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent();
                // top_lx_id 17 opens ReleaseActivity and any other value ReleaseVideoActivity.
                // Both get ReleaseActivity.REJECTIONEDITDETAIL instead of the DRAFTSEDITDETAIL
                // used for drafts.
                if (listBean.getTop_lx_id() == 17) {
                    intent.setClass(mActivity, ReleaseActivity.class);
                    intent.putExtra("type", ReleaseActivity.REJECTIONEDITDETAIL);
                } else {
                    intent.setClass(mActivity, ReleaseVideoActivity.class);
                    intent.putExtra("type", ReleaseActivity.REJECTIONEDITDETAIL);
                }

                intent.putExtra("id", list.get(position).getId());
                // Request code 1000 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1000);
            }
        });
        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word2 = key_word.getText().toString();
                    // TextUtils.isEmpty is true only for null or zero length, so a keyword of
                    // spaces still starts a search.
                    if (!TextUtils.isEmpty(key_word2)) {

                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        // Rejection search uses type 6 with the rejection-list URL.
                        intent.putExtra("type", 6);
                        intent.putExtra("title", key_word2);
                        intent.putExtra("url", HttpConstants.MY_SEND_BACK_LIST);
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }
        });

        mCommonRecyclerView.setAdapter(adapter);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRejectionList();
            }
        });
        getRejectionList();
    }

    /**
     * 审核驳回列表
     */
    private void getRejectionList() {
        // Always page 1, so it serves start-up, refresh and editor returns alike. On failure a
        // toast is shown and the current list is kept.
        RequestCenter.getRejectionList(mActivity, 1, pageSize, new DisposeDataListener() {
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
        // No request once pageIndex has reached totalPage; with pageIndex 4 and totalPage 4 paging
        // ends.
        if (pageIndex >= totalPage) {
            pullUprefreshEnd();
        } else {
            // Committed to pageIndex only on success, so a failure leaves the next attempt on the
            // same page.
            final int page = pageIndex + 1;
            RequestCenter.getRejectionList(null, page, pageSize, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean myListBean = (MyListBean) responseObj;
                    pageIndex = page;
                    // Updated from every response so the stop check uses the newest total.
                    totalPage = myListBean.getTotalPage();
                    if (myListBean.getList() != null && myListBean.getList().size() > 0) {
                        List<MyListBean.ListBean> data = myListBean.getList();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    } else {
                        // An empty page also ends paging, even when pageIndex is below totalPage.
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
        // Result code 54321 from any returning activity reloads the first page; the request code
        // is ignored.
        if (resultCode == 54321) {
            getRejectionList();
        }
    }
}
