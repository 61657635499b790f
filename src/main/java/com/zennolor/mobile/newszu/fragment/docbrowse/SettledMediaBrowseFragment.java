/*
 * Lists issued manuscripts for source type "2" in pages of pageSize items. The first page is
 * fetched with a loading indicator on view creation and on each refresh tap and replaces list, and
 * pull-up appends page pageIndex + 1 until totalPage is reached. The adapter shares the inherited
 * list object, so every change is followed by notifyDataSetChanged. Every item tap opens the
 * article detail screen, and the keyboard search action opens a search screen for the typed
 * keyword.
 */
package com.zennolor.mobile.newszu.fragment.docbrowse;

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

public class SettledMediaBrowseFragment extends NewszuBaseFragment {

    private ManuscriptListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ManuscriptListAdapter(getContext(), list, ManuscriptListAdapter.LIST_TYPE_NO_SOURCE);
        setBaseAdapter(adapter);
        adapter.setItemClickListener(new OnListItemClickListener() {
            @Override
            public void onClick(View currentView, int position) {
                Intent intent = new Intent();
                // Every item opens the article detail screen here, with no article or video split;
                // the id is read from list at the tapped position.
                intent.setClass(mActivity, ManuscriptDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", ManuscriptDetailActivity.BROWSE);
                startActivity(intent);
            }
        });

        key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action even if the keyword is empty and
                // nothing is opened.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = key_word.getText().toString();
                    if (!StringUtils.isEmpty(name)) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, ArticleSearchActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("title", name);
                        intent.putExtra("url", HttpConstants.ALL_ISSUED_LIST);
                        // hwmtType "2" matches the source type passed to both list requests below.
                        intent.putExtra("hwmtType", "2");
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
                getAllIssuedList();
            }
        });
        // The first page loads once the adapter is attached.
        getAllIssuedList();
    }

    private void getAllIssuedList() {
        // Always asks for page 1, passing mActivity for the loading indicator.
        RequestCenter.getAllIssuedListWithLoading(mActivity,1, pageSize, "2", new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MyListBean baseData = (MyListBean) responseObj;
                pageIndex = 1;
                totalPage = baseData.getTotalPage();
                // An empty first page empties the list; a non-empty one replaces it.
                list.clear();
                if (baseData.getList() != null && baseData.getList().size() > 0) {
                    list.addAll(baseData.getList());
                }
                // The adapter is notified even when the response had no items, so a cleared list
                // shows as empty.
                adapter.notifyDataSetChanged();
                refreshComplete();

            }

            @Override
            public void onFailure(Object reasonObj) {
                // Only a toast on failure; list, pageIndex and totalPage keep their old values.
                showToast("加载失败");
            }
        });
    }

    @Override
    public void getPullupData() {
        // Example: after a first page with totalPage 1, pageIndex 1 >= 1, so no request is made
        // and load-more is ended after a 200 ms delay.
        if ((pageIndex >= totalPage)) {
            mPtrFrame.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullUprefreshEnd();
                }
            }, 200);
        } else {
            final int page = pageIndex + 1;
            RequestCenter.getAllIssuedList(page, pageSize, "2", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    MyListBean baseData = (MyListBean) responseObj;
                    // page was fixed when the request started, so pageIndex moves forward only on
                    // success; a failure keeps it and the next pull-up retries the same page.
                    pageIndex = page;
                    totalPage = baseData.getTotalPage();
                    // An empty page adds nothing and ends load-more.
                    if (baseData.getList() != null && baseData.getList().size() > 0) {
                        list.addAll(baseData.getList());
                        adapter.notifyDataSetChanged();
                        refreshComplete();
                    } else {
                        // A page that comes back empty ends load-more even if totalPage says more
                        // remain.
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
