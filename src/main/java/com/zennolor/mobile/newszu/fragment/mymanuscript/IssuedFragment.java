/*
 * Shows the user's published manuscripts as a paged list. getIssuedList loads page one at start-up
 * and on the refresh view, resetting pageIndex and replacing the list. getPullupData appends
 * following pages until pageIndex reaches totalPage. Taps open a detail screen in BROWSE mode, and
 * keyword searches pass the text and this list's URL to ArticleSearchActivity.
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
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.activity.ArticleSearchActivity;
import com.zennolor.mobile.newszu.activity.ManuscriptDetailActivity;
import com.zennolor.mobile.newszu.activity.ManuscriptVideoDetailActivity;
import com.zennolor.mobile.newszu.adapter.ManuscriptListAdapter;
import com.zennolor.mobile.newszu.entity.MyListBean;
import com.zennolor.mobile.newszu.fragment.base.NewszuBaseFragment;
import com.zennolor.mobile.newszu.listener.OnListItemClickListener;

/**
 * 已发布
 */
public class IssuedFragment extends NewszuBaseFragment {

    private ManuscriptListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter and fragment share the inherited list, so each change needs notifyDataSetChanged
        // afterwards.
        adapter = new ManuscriptListAdapter(getContext(), list, ManuscriptListAdapter.LIST_TYPE_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MyListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent();
                // Items whose top_lx_id is 17 open ManuscriptDetailActivity and the rest
                // ManuscriptVideoDetailActivity, each with its own BROWSE constant.
                if (listBean.getTop_lx_id() == 17) {
                    intent.setClass(mActivity, ManuscriptDetailActivity.class);
                    intent.putExtra("type", ManuscriptDetailActivity.BROWSE);
                } else {
                    intent.setClass(mActivity, ManuscriptVideoDetailActivity.class);
                    intent.putExtra("type", ManuscriptVideoDetailActivity.BROWSE);
                }
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, 1000);
            }
        });
        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even for an empty keyword; other editor actions
                // return false and fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    String key_word2 = key_word.getText().toString();
                    if (!StringUtils.isEmpty(key_word2)) {

                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        // Type 4 is the same as on the submitted screen, so only the URL differs
                        // between the two searches.
                        intent.putExtra("type", 4);
                        intent.putExtra("title", key_word2);
                        intent.putExtra("url", HttpConstants.MY_ISSUED_LIST);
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
                getIssuedList();
            }
        });
        // Loads the first page as soon as the view exists.
        getIssuedList();
    }

    /**
     * 已发布新闻稿列表
     */
    private void getIssuedList() {
        // A page 1 request used for both start-up and refresh. Success resets pageIndex to 1 and
        // replaces the list; failure only shows a toast.
        RequestCenter.getIssuedList(mActivity, 1, pageSize, new DisposeDataListener() {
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
        // Stops without a request once pageIndex has reached totalPage, for example at page 2 of
        // 2.
        if (pageIndex >= totalPage) {
            pullUprefreshEnd();
        } else {
            // Written to pageIndex only on success, so a failed load retries the same page.
            final int page = pageIndex + 1;

            RequestCenter.getIssuedList(null, page, pageSize, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean myListBean = (MyListBean) responseObj;
                    pageIndex = page;
                    // Refreshed on every page, so the stop check follows the server's latest
                    // total.
                    totalPage = myListBean.getTotalPage();
                    if (myListBean.getList() != null && myListBean.getList().size() > 0) {
                        List<MyListBean.ListBean> data = myListBean.getList();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    } else {
                        // An empty page ends paging even if totalPage promises more.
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
}
