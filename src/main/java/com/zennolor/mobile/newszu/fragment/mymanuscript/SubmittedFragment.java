/*
 * Shows the user's submitted manuscripts as a paged list. getSubmittedList loads page one through
 * RequestCenter.getYitijiao at start-up, on the refresh view and when a started activity returns
 * result code 54321, replacing the list each time. getPullupData appends following pages until
 * pageIndex reaches totalPage. Taps open a detail screen in SUBMITTED mode with the item's id and
 * status, and keyword searches go to ArticleSearchActivity.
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
 * 已提交
 */
public class SubmittedFragment extends NewszuBaseFragment {
    private ManuscriptListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // List is shared with the adapter, so every change must be followed by
        // notifyDataSetChanged.
        adapter = new ManuscriptListAdapter(getContext(), list, ManuscriptListAdapter.LIST_TYPE_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MyListBean.ListBean listBean = list.get(position);
                Intent intent = new Intent();
                // Items whose top_lx_id is 17 open ManuscriptDetailActivity and all others
                // ManuscriptVideoDetailActivity, each with its own SUBMITTED constant.
                if (listBean.getTop_lx_id() == 17) {
                    intent.setClass(mActivity, ManuscriptDetailActivity.class);
                    intent.putExtra("type", ManuscriptDetailActivity.SUBMITTED);
                } else {
                    intent.setClass(mActivity, ManuscriptVideoDetailActivity.class);
                    intent.putExtra("type", ManuscriptVideoDetailActivity.SUBMITTED);
                }
                intent.putExtra("id", list.get(position).getId());
                // The item's status is sent along with the id; of these list screens, only this
                // one sends it.
                intent.putExtra("status", list.get(position).getStatus());
                startActivityForResult(intent, 1000);
            }
        });

        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the search action even when nothing is launched; other actions return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word2 = key_word.getText().toString();
                    if (!StringUtils.isEmpty(key_word2)) {

                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        // Same type 4 as the issued search; only the submitted-list URL tells the
                        // two apart.
                        intent.putExtra("type", 4);
                        intent.putExtra("title", key_word2);
                        intent.putExtra("url", HttpConstants.MY_SUBMITTED_LIST);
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
                getSubmittedList();
            }
        });

        getSubmittedList();
    }

    /**
     * 已提交新闻稿列表
     */
    private void getSubmittedList() {
        // Requests page 1 for start-up, refresh and editor returns. Success resets pageIndex and
        // replaces the list; failure only shows a toast.
        RequestCenter.getYitijiao(mActivity, 1, pageSize, new DisposeDataListener() {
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
        // Paging stops without a request once pageIndex has reached totalPage, for example at page
        // 5 of 5.
        if (pageIndex >= totalPage) {
            pullUprefreshEnd();
        } else {
            // Stored in pageIndex only after success, so a failed request repeats the same page.
            final int page = pageIndex + 1;
            RequestCenter.getYitijiao(null, page, pageSize, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean myListBean = (MyListBean) responseObj;
                    pageIndex = page;
                    // Taken from every page so the stop check follows the server's current total.
                    totalPage = myListBean.getTotalPage();
                    if (myListBean.getList() != null && myListBean.getList().size() > 0) {
                        List<MyListBean.ListBean> data = myListBean.getList();
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    } else {
                        // An empty page ends paging even if totalPage is larger.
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
        // Any returning activity with result code 54321 reloads page one, whatever its request
        // code.
        if (resultCode == 54321) {
            getSubmittedList();
        }
    }
}
