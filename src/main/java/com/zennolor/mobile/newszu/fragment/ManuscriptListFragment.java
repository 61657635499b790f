/*
 * Shows a manuscript list whose request url depends on the "type" argument, loading page 1 first
 * and further pages on pull-up. onCreate picks the url, then onViewCreated sets up the adapter,
 * the keyword box, the refresh button and the first load. getSubmittedList replaces the shared
 * rows with page 1 and resets pageIndex. getPullupData appends the next page and advances
 * pageIndex only when rows arrive. Both loaders share list, pageIndex and totalPage, which are
 * inherited from NewszuBaseFragment.
 */
package com.zennolor.mobile.newszu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.activity.ArticleSearchActivity;
import com.zennolor.mobile.newszu.activity.ManuscriptDetailActivity;
import com.zennolor.mobile.newszu.adapter.ManuscriptListAdapter;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.fragment.base.NewszuBaseFragment;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

/**
 * 稿件列表
 */
public class ManuscriptListFragment extends NewszuBaseFragment{
    /**
     * Read from the arguments, used in onCreate to choose url, and passed on to the detail and
     * search screens.
     */
    private int type;
    /**
     * Request url used by both loaders and passed to the search screen; it stays null unless type
     * is 1 or 2.
     */
    private String url;
    private ManuscriptListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only type 1 (UNCHECK_LIST) and type 2 (UNISSUE_LIST) set url. Any other value leaves it
        // null.
        type = bundle.getInt("type");
        if(type == 1){
            url = HttpConstants.UNCHECK_LIST;
        }
        if(type == 2){
            url = HttpConstants.UNISSUE_LIST;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter wraps the shared list, so the loaders change what is shown by editing list
        // and then calling notifyDataSetChanged.
        adapter = new ManuscriptListAdapter(getContext(), list,ManuscriptListAdapter.LIST_TYPE_NO_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent();
                intent.setClass(mActivity, ManuscriptDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("type",type);
                // Request code 1000 makes onActivityResult reload page 1 when the detail screen
                // returns.
                startActivityForResult(intent, 1000);
            }
        });

        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is only forwarded to the search screen; the rows in this
                    // fragment are never filtered by it.
                    String title = key_word.getText().toString();
                    // An empty keyword does nothing, but the action is still consumed.
                    if(!StringUtils.isEmpty(title)){
                        // The search screen receives type, title and url as extras.
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("title",title);
                        intent.putExtra("url",url);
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
            public void onClick(View view) {
                getSubmittedList(url);
            }
        });
        // The first load runs after the listeners are set, and it uses the same page-1 path as
        // refresh and a return from the detail screen.
        getSubmittedList(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, including a cancelled return.
        if(requestCode == 1000){
            getSubmittedList(url);
        }
    }

    /**
     * 获取稿件列表第一页
     */
    private void getSubmittedList(String url){
        // Always loads page 1 and replaces the list. A null or empty result empties it.
        RequestCenter.getSubmittedList(mActivity, url, 1, pageSize ,new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                MyListBean rb = (MyListBean) responseObj;
                if (rb != null) {
                    // totalPage is updated even when the page is empty, and getPullupData stops
                    // against it; for example, totalPage 1 ends every pull-up at once.
                    totalPage = rb.getTotalPage();
                    // A reload restarts paging: after pageIndex reaches 3, it becomes 1 again, and
                    // the next pull-up asks for page 2.
                    pageIndex = 1;
                    // Clearing before the null check means an empty first page shows no rows
                    // rather than the old ones.
                    list.clear();
                    if(rb.getList() != null && rb.getList().size() > 0){
                        list.addAll(rb.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // refreshComplete runs only for a non-null response. A null response leaves
                    // the rows and the refresh state as they were.
                    refreshComplete();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failed first-page load only shows a toast and keeps the current rows and
                // pageIndex.
                showToast("加载失败");
            }
        });
    }

    @Override
    public void getPullupData() {
        // For example, pageIndex 1 with totalPage 3 requests page 2. pageIndex only moves once
        // rows arrive.
        if(pageIndex >= totalPage){
            pullUprefreshEnd();
        } else {
            // page is final so the callback can use it. pageIndex is set to it only after rows
            // arrive.
            final int page = pageIndex + 1;
            // A pull-up passes null as the context, unlike the first-page load. Its results are
            // appended, not replaced.
            RequestCenter.getSubmittedList(null, url, page, pageSize ,new DisposeDataListener() {

                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean rb = (MyListBean) responseObj;
                    if (rb != null) {
                        totalPage = rb.getTotalPage();
                        if(rb.getList() != null && rb.getList().size() > 0){
                            pageIndex = page;
                            list.addAll(rb.getList());
                            adapter.notifyDataSetChanged();
                            refreshComplete();
                        } else {
                            // An empty page ends the pull-up and leaves pageIndex unchanged. If
                            // totalPage still exceeds pageIndex, a later pull-up asks for the same
                            // page again.
                            pullUprefreshEnd();
                        }
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    // A failure leaves the rows and pageIndex unchanged, so the next pull-up asks
                    // for the same page again.
                    pullUprefreshFailure();
                }
            });
        }
    }
}
