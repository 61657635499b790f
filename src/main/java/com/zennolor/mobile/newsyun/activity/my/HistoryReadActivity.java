/*
 * Shows a paged list of news items the user has read before, loaded from the server through
 * RequestCenter, with pull-to-refresh and load-more handled by the PtrActivity base class. The
 * first load and every pull-down request page 1 with 15 items and replace listResult, while a
 * pull-up requests pageIndex+1 and appends to it. listResult is shared by the adapter, the item
 * click handler and CanDoLoadMore, so every change to it is followed by notifyDataSetChanged. The
 * clear button asks the server to delete the history and, on code 200, empties the list and shows
 * rl_empty in place of the list frame.
 */
package com.zennolor.mobile.newsyun.activity.my;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.NewsListAdapter;
import com.zennolor.mobile.newsyun.base.PtrActivity;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.ReadList;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

public class HistoryReadActivity extends PtrActivity {
    private View nav_bar;
    private RelativeLayout back;
    private TextView title;
    private RelativeLayout rl_clear;
    private RelativeLayout rl_empty;
    /**
     * The adapter is built on this same instance, so the list is changed in place and never
     * reassigned, and adapter positions index straight into it.
     */
    private ArrayList<News> listResult = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Holds the last page number the server reported; it is not incremented locally. For example,
     * if page 1 arrives with pageNum 1, the next pull-up asks for page 2.
     */
    private int pageIndex = 1;

    @Override
    public int LayoutResId() {
        return R.layout.activity_history_read;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        // The first load comes from initData in onCreate rather than from an automatic refresh.
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nav_bar = findViewById(R.id.nav_bar);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText(R.string.historyread);

        // The adapter keeps a reference to listResult, so later clear and addAll calls appear only
        // after notifyDataSetChanged.
        adapter = new NewsListAdapter(HistoryReadActivity.this, listResult,false,true);
        setBaseHelper(adapter);
        item_recy.setItemAnimator(new EmptyItemAnimator());
        // The placeholder layout is the state view the adapter can show when it has no items.
        adapter.setStateViewLayout(this,R.layout.page_list_placeholder);
        adapter.setStateViewEnable(true);
        // getHelper() returns the helper registered by setBaseHelper above, so that call must come
        // first.
        item_recy.setAdapter(getHelper().getAdapter());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i is valid for listResult because the adapter and this list are the
                // same data.
                JumpUtils.jumpToDetail(HistoryReadActivity.this,listResult.get(i));
            }
        });

        rl_clear = findViewById(R.id.rl_clear);
        rl_clear.setVisibility(View.VISIBLE);
        rl_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistoryRead();
            }
        });

        rl_empty = findViewById(R.id.rl_empty);

        initData();
    }

    //清空阅读历史
    private void clearHistoryRead() {
        RequestCenter.clearHistoryRead(HistoryReadActivity.this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers,String responseObj) {
                JsonFromServer jsonFromServer = JSONObject.parseObject(responseObj, JsonFromServer.class);
                // Only code 200 counts as cleared; any other code, like a network failure, leaves
                // the list untouched and shows the clearf toast.
                if (jsonFromServer.code == 200){
                    listResult.clear();
                    adapter.notifyDataSetChanged();

                    rl_empty.setVisibility(View.VISIBLE);
                    // Hiding mPtrFrame leaves rl_empty as the only content; a later successful
                    // load with items switches the views back.
                    mPtrFrame.setVisibility(View.GONE);
                }else{
                    showToast(getString(R.string.clearf));
                }
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                showToast(getString(R.string.clearf));
            }
        });
    }

    private void initData() {
        getReadRecord();
    }

    private void getReadRecord() {
        // Always page 1 with size 15, so a pull-down drops any pages appended by load-more.
        RequestCenter.getReadRecord(HistoryReadActivity.this, 1, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers,String responseObj) {
                JsonFromServer<ReadList> jsonFromServer = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<ReadList>>(){});
                switch (jsonFromServer.code){
                    case 200:
                        ReadList info = jsonFromServer.info;
                        // The reply is for page 1, so this normally resets pageIndex and the next
                        // pull-up starts from page 2 again.
                        pageIndex = info.getPageNum();
                        handleData(info,true);
                        adapter.notifyDataSetChanged();
                        // Only a non-empty result brings the list back; an empty 200 reply leaves
                        // the visibility as it was.
                        if (listResult != null && listResult.size() > 0){
                            rl_empty.setVisibility(View.GONE);
                            mPtrFrame.setVisibility(View.VISIBLE);
                        }
                        pullDownComplete();
                        break;
                    // Code 201 ends the refresh normally but shows the empty view.
                    case 201:
                        pullDownComplete();
                        rl_empty.setVisibility(View.VISIBLE);
                        mPtrFrame.setVisibility(View.GONE);
                        break;
                    // Other codes, like a network failure, end the refresh as failed and show the
                    // empty view even if earlier items are still in listResult.
                    default:
                        pullDownFailure();
                        rl_empty.setVisibility(View.VISIBLE);
                        mPtrFrame.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                pullDownFailure();
                rl_empty.setVisibility(View.VISIBLE);
                mPtrFrame.setVisibility(View.GONE);
            }
        });
    }

    /**
     * isClear true replaces the list (refresh) and false appends (load more); items are not
     * checked for duplicates across pages.
     */
    public void handleData(ReadList readList,boolean isClear){
        if (isClear){
            listResult.clear();
        }
        ArrayList<News> elements = readList.getContentList();
        listResult.addAll(elements);
    }

    @Override
    public void getPulldownData() {
        getReadRecord();
    }

    @Override
    public void getPullupData() {
        // Requests the page after the last one reported; for example, pageIndex 3 asks for page 4
        // with 15 items.
        RequestCenter.getReadRecord(HistoryReadActivity.this, pageIndex+1, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers,String responseObj) {
                JsonFromServer<ReadList> jsonFromServer = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<ReadList>>(){});
                switch (jsonFromServer.code){
                    case 200:
                        ReadList info = jsonFromServer.info;
                        pageIndex = info.getPageNum();
                        handleData(info,false);
                        adapter.notifyDataSetChanged();
                        pullUpComplete();
                        break;
                    // Code 201 ends loading more through pullUpEnd; pageIndex stays unchanged.
                    case 201:
                        pullUpEnd();
                        break;
                    // pageIndex is not advanced on failure, so the next pull-up asks for the same
                    // page again.
                    default:
                        pullUpFailure();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                pullUpFailure();
            }
        });
    }

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is allowed only once at least one full page is held; for example, 12 items
        // after the first load keep it off, while 15 turn it on.
        return listResult.size()>=15;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The height is read again on each resume and written into nav_bar's layout params.
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                int navHight = 0;
                // Only types 0 and 1 keep the reported height. Any other type collapses nav_bar
                // to zero height.
                if (type == 0 || type == 1){
                    navHight = height;
                }
                ViewGroup.LayoutParams lp = nav_bar.getLayoutParams();
                lp.height = navHight;
                nav_bar.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Guards against a call that arrives before onCreate has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //横竖屏切换调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The span count is recomputed from Utils.getColumns only when items exist; with an empty
        // list the previous count is kept.
        if (listResult.size()>0){
            manager.setSpanCount(Utils.getColumns(HistoryReadActivity.this));
        }
    }
}
