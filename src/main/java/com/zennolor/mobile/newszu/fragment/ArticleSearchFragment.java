/*
 * Runs a paged keyword search and shows the results in the inherited list. The type argument picks
 * one of three RequestCenter searches: 4, 5 or 6 the submitted search, 1 or 2 the check search,
 * and 3 the browse search, which also sends hwmtType; any other type loads nothing. Each search
 * callback fills the shared list and sets pageIndex, and getPullupData compares pageIndex with
 * totalPage to ask for the next page. Tapping a row opens an edit or a detail screen, chosen by
 * type and the row's top_lx_id.
 */
package com.zennolor.mobile.newszu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.activity.ManuscriptDetailActivity;
import com.zennolor.mobile.newszu.activity.ManuscriptVideoDetailActivity;
import com.zennolor.mobile.newszu.activity.ReleaseActivity;
import com.zennolor.mobile.newszu.activity.ReleaseVideoActivity;
import com.zennolor.mobile.newszu.adapter.ManuscriptListAdapter;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.fragment.base.NewszuBaseFragment;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

/**
 * 稿件搜索Fragment
 */
public class ArticleSearchFragment extends NewszuBaseFragment{

    /**
     * Last page shown; it moves only when a response brings rows or a DOWN load comes back empty,
     * so a failed pull-up asks for the same page again.
     */
    private int pageIndex = 1;
    private String url;
    /**
     * Keyword sent with every request; it starts from the arguments and is replaced by each IME
     * search.
     */
    private String title;
    private int type ;
    private ManuscriptListAdapter adapter;
    private String hwmtType;

    // 下拉刷新状态
    private static final int DOWN = 0;
    // 上拉加载状态
    private static final int UP = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; a missing key gives a null string or type 0, and
        // type 0 matches no search branch.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        type = bundle.getInt("type");
        title = bundle.getString("title");
        hwmtType = bundle.getString("hwmtType");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter renders the inherited list itself, so the callbacks only mutate list and
        // call notifyDataSetChanged.
        adapter = new ManuscriptListAdapter(getContext(), list,ManuscriptListAdapter.LIST_TYPE_NO_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position indexes the same list the adapter draws from.
                MyListBean.ListBean listBean = list.get(position);
                // Draft and rejection types open an editing screen; every other type opens a
                // read-only detail screen.
                if (type ==ReleaseActivity.DRAFTSEDITDETAIL || type ==ReleaseActivity.REJECTIONEDITDETAIL){
                    Intent intent = new Intent();
                    // A top_lx_id of 17 picks ReleaseActivity; any other value picks
                    // ReleaseVideoActivity.
                    if (listBean.getTop_lx_id() == 17){
                        intent.setClass(mActivity, ReleaseActivity.class);
                    }else{
                        intent.setClass(mActivity, ReleaseVideoActivity.class);
                    }

                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    if (listBean.getTop_lx_id() == 17){
                        intent.setClass(mActivity, ManuscriptDetailActivity.class);
                    }else{
                        intent.setClass(mActivity, ManuscriptVideoDetailActivity.class);
                    }
                    // Only the detail screens receive the row's status; both paths pass id and
                    // type.
                    intent.putExtra("status",list.get(position).getStatus());
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type",type);
                    startActivity(intent);
                }


            }
        });
        // Prefills the box with the keyword from the arguments.
        key_word.setText(title);
        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for others lets the default
                // editor handling run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    title = key_word.getText().toString();
                    // A new keyword restarts from page 1 with a DOWN load, which replaces the
                    // rows.
                    pageIndex = 1;
                    // An empty keyword shows a toast and sends no request, leaving the current
                    // rows in place.
                    if(!StringUtils.isEmpty(title)){
                        if(type == 4 || type == 5 || type == 6){
                            getSubmittedSearchList(url, pageIndex, DOWN);
                        }
                        if(type == 1 || type == 2){
                            getCheckSearchList(url, pageIndex, DOWN);
                        }
                        if(type == 3){
                            getBrowseSearchList(url, pageIndex, DOWN);
                        }
                        NewsyunUtils.closeKeybord(mActivity);
                    } else {
                        Toast.makeText(mActivity,"搜索内容不能为空", Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                return false;
            }
        });
        mCommonRecyclerView.setAdapter(adapter);
        // The first load uses the argument keyword without the empty check done for typed
        // searches.
        if(type == 4 || type == 5 || type == 6){
            getSubmittedSearchList(url, 1, DOWN);
        }
        if(type == 1 || type == 2){
            getCheckSearchList(url, 1, DOWN);
        }
        if(type == 3 ){
            getBrowseSearchList(url, 1, DOWN);
        }

        // Refresh reloads page 1 with the current keyword, again without an empty check.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type == 4 || type == 5 || type == 6){
                    getSubmittedSearchList(url, 1, DOWN);
                }
                if(type == 1 || type == 2){
                    getCheckSearchList(url, 1, DOWN);
                }
                if(type == 3 ){
                    getBrowseSearchList(url, 1, DOWN);
                }
            }
        });
    }

    private void getSubmittedSearchList(String url, final int newPageIndex, final int upordown){
        // Only DOWN loads pass the activity to RequestCenter; pull-up loads pass null.
        Activity context = null;
        if(upordown == DOWN){
            context = mActivity;
        }

        RequestCenter.getSubmittedSearchList(context, url ,newPageIndex, pageSize, title ,new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                MyListBean rb = (MyListBean) responseObj;
                // A null response changes nothing: rows, pageIndex and refresh state stay as they
                // were.
                if (rb != null) {
                    // totalPage is taken from every non-null response, including one with no rows.
                    totalPage = rb.getTotalPage();
                    // On UP, a null or empty list keeps the current rows and pageIndex and ends the
                    // pull-up. On DOWN it clears the rows.
                    if(rb.getList() != null && rb.getList().size() > 0){
                        // For example, with pageIndex 2 a pull-up asks for page 3, and pageIndex
                        // becomes 3 only once rows arrive.
                        pageIndex = newPageIndex;
                        if(upordown == DOWN){
                            // DOWN replaces the rows; UP appends the new page after them.
                            list.clear();
                        }
                        list.addAll(rb.getList());
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    }else{
                        showEmptyPage(newPageIndex, upordown);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failed DOWN only shows a toast and keeps the old rows; a failed UP ends the
                // pull-up as failed.
                if(upordown == DOWN ){
                    showToast("搜索失败");
                }else if(upordown == UP){
                    pullUprefreshFailure();
                }
            }
        });
    }

    /**
     * Same flow as getSubmittedSearchList, but through the check search used for types 1 and 2.
     */
    private void getCheckSearchList(String url, final int newPageIndex, final int upordown){
        Activity context = null;
        if(upordown == DOWN){
            context = mActivity;
        }
        RequestCenter.getCheckSearchList(context, url, newPageIndex, pageSize, title ,new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                MyListBean rb = (MyListBean) responseObj;
                if (rb != null) {
                    totalPage = rb.getTotalPage();
                    if(rb.getList() != null && rb.getList().size() > 0){
                        pageIndex = newPageIndex;
                        if(upordown == DOWN){
                            list.clear();
                        }
                        list.addAll(rb.getList());
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    }else{
                        showEmptyPage(newPageIndex, upordown);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if(upordown == DOWN ){
                    showToast("搜索失败");
                }else if(upordown == UP){
                    pullUprefreshFailure();
                }
            }
        });
    }

    /**
     * Same flow as the other two searches, but the browse request also sends hwmtType.
     */
    private void getBrowseSearchList(String url, final int newPageIndex, final int upordown){
        Activity context = null;
        if(upordown == DOWN){
            context = mActivity;
        }

        RequestCenter.getBrowseSearchList(context, url, newPageIndex, pageSize, title, hwmtType ,new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                MyListBean rb = (MyListBean) responseObj;
                if (rb != null) {
                    totalPage = rb.getTotalPage();
                    if(rb.getList() != null && rb.getList().size() > 0){
                        pageIndex = newPageIndex;
                        if(upordown == DOWN){
                            list.clear();
                        }
                        list.addAll(rb.getList());
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    }else{
                        showEmptyPage(newPageIndex, upordown);
                    }
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                if(upordown == DOWN ){
                    showToast("搜索失败");
                }else if(upordown == UP){
                    pullUprefreshFailure();
                }
            }
        });
    }

    /**
     * An empty page clears the rows on DOWN, and ends the pull-up on UP.
     */
    private void showEmptyPage(int newPageIndex, int upordown){
        // pageIndex is reset to the requested page so a later pull-up counts from it, and the rows
        // are cleared to show no results.
        if(upordown == DOWN){
            pageIndex = newPageIndex;
            list.clear();
            adapter.notifyDataSetChanged();
            refreshComplete();
        }else{
            pullUprefreshEnd();
        }
    }

    @Override
    public void getPullupData() {
        // For example, with pageIndex 3 and totalPage 3 the pull-up simply ends; with pageIndex 2
        // and totalPage 5 page 3 is requested through the branch that matches type.
        if(pageIndex >= totalPage){
            pullUprefreshEnd();
        } else {
            if(type == 4 || type == 5 || type == 6){
                getSubmittedSearchList(url, pageIndex + 1, UP);
            }
            if(type == 1 || type == 2){
                getCheckSearchList(url, pageIndex + 1, UP);
            }
            if(type == 3 ){
                getBrowseSearchList(url, pageIndex + 1, UP);
            }

        }
    }
}
