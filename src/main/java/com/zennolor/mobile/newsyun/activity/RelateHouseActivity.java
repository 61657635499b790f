/*
 * Lists other houses in one community, paged from GETHOUSELIST, with pull-down to reload from page
 * 1 and pull-up to load the next page. Every onResume rereads the intent extras, builds a new
 * adapter over the shared houses list and requests the current page. listGeneration goes up on
 * each page-1 load, and each callback compares it with the value it captured, so replies from a
 * superseded load are dropped. Each accepted reply adds houses not already listed, skips the house
 * matching houseId, and moves page forward only when it returned at least 10 results.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.HouseAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.FilterUrl;
import com.zennolor.mobile.newsyun.bean.HouseModel;
import com.zennolor.mobile.newsyun.bean.YaoHouseListResult;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunFooterLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunHeaderLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 关联房源
 *
 */

public class RelateHouseActivity extends BaseSwipeActivity implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    protected PullToRefreshRecyclerView mPullToRecyclerView;//刷新加载控件
    private LinearLayout conditionParent;
    protected LinearLayoutManager mLayoutManager;
    protected RecyclerView refreshableView;
    /**
     * Set by the pull handlers to show whether the last request was a load-more or a refresh.
     */
    public boolean isloadMore = false;
    public boolean isRefresh = false;
    private int mOffset;
    private String cityId;
    private TextView tv_name;
    private String firmId;
    private String community;
    /**
     * Backs the adapter; page-1 loads clear it and replies append to it.
     */
    private ArrayList<HouseModel> houses = new ArrayList<HouseModel>();
    private HouseAdapter mAdapter;
    /**
     * Next page to request; starts at 1, goes back to 1 on a new intent or a pull-down, and goes
     * up after a full reply.
     */
    private int page = 1;
    private int listGeneration;//每次从第1页加载时递增
    private String houseId;
    private String cityName;
    private ImageView back;
    private TextView tv_hint;

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_relaterenthouse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * setIntent makes the following onResume read the new extras, and resetting page makes that
     * reload start from page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        page = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onNewIntent, so extras and the adapter are refreshed before each
        // request.
        initData();
        setData();
        mAdapter = new HouseAdapter(this, houses, cityName);
        refreshableView.setAdapter(mAdapter); // 设置mAdapter

        getHouseList(cityId, firmId, community, page);
    }

    @Override
    public void findViews() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        mPullToRecyclerView = (PullToRefreshRecyclerView) mainLayout.findViewWithTag("pull_to_refresh_recyclerview");

        refreshableView = mPullToRecyclerView.getRefreshableView();

        //设置可以上拉和下拉
        mPullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新和加载的视图(头部和尾部)
        mPullToRecyclerView.setHeaderLayout(new NewsyunHeaderLoadLayout(this));
        mPullToRecyclerView.setFooterLayout(new NewsyunFooterLoadLayout(this));
        //设置布局管理器
        refreshableView.setLayoutManager(new LinearLayoutManager(this));

        // 设置刷新事件
        mPullToRecyclerView.setOnRefreshListener(this);
        conditionParent = (LinearLayout) findViewById(R.id.condition_parent);

        tv_hint = (TextView) findViewById(R.id.tv_hint);
        // The hint shows only when both coordinates are exactly 0.0.
        if (0.0 == HttpConstants.LATITUDE && 0.0 == HttpConstants.LONGITUDE) {
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.anim_exit_from_bottom);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        cityId = intent.getStringExtra("cityId");
        cityName = intent.getStringExtra("cityName");
        firmId = intent.getStringExtra("firmid");
        community = intent.getStringExtra("community");
        houseId = intent.getStringExtra("houseId");
    }

    private void setData() {
        tv_name.setText(community);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FilterUrl is a shared singleton, so its filters are cleared when this screen is
        // destroyed.
        FilterUrl.instance().clear();
    }
    @Override
    public void applyTheme() {

    }

    private void getHouseList(String cityid, String firmid, String community, int pageInd) {

        // Example: a pull-down during a pending page 3 request moves listGeneration from 2 to 3,
        // so the page 3 reply still carries 2 and is ignored.
        if (1 == pageInd) {
            houses.clear();
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
            listGeneration++;
        }
        // Captured at request time for the staleness checks in both callbacks.
        final int generation = listGeneration;
        OkHttpUtils
                .get()
                .url(HttpConstants.GETHOUSELIST)
                .addParams("method", "getlist")
                .addParams("cityid", cityid)
                .addParams("latitude", HttpConstants.LATITUDE + "")
                .addParams("longitude", HttpConstants.LONGITUDE + "")
                .addParams("firmid", firmid)
                .addParams("community", community)
                .addParams("page", pageInd + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale error returns early and leaves the indicator to the current
                        // request's reply.
                        if (generation != listGeneration) {
                            return;
                        }
                        mPullToRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (generation != listGeneration) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            YaoHouseListResult reYaoHouseListResult;
                            try {
                                reYaoHouseListResult = gson.fromJson(result, YaoHouseListResult.class);
                            } catch (JsonParseException e) {
                                reYaoHouseListResult = null;
                            }

                            if (reYaoHouseListResult != null && 1 == reYaoHouseListResult.code) {

                                if (null != reYaoHouseListResult.results && reYaoHouseListResult.results.size() > 0) {
                                    for (HouseModel lp : reYaoHouseListResult.results) {
                                        // contains depends on HouseModel.equals; the getId call
                                        // requires every result to have a non-null id.
                                        if (!houses.contains(lp) && !lp.getId().equals(houseId)) { // 排除当前房源
                                            houses.add(lp);
                                        }
                                    }
                                    // A reply with fewer than 10 results leaves page unchanged, so
                                    // the next pull-up asks for the same page and contains filters
                                    // the repeats.
                                    if (reYaoHouseListResult.results.size() >= 10) {
                                        page++;
                                    }
                                }
                            }
                            // Runs even when parsing failed or code is not 1, so the list redraws
                            // with whatever it now holds.
                            mAdapter.notifyDataSetChanged();
                        }
                        // Stops the refresh indicator for any reply, even when code
                        // is not 1 or the body is empty.
                        mPullToRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        isloadMore = false;
        isRefresh = true;
        // Reset before the call so later pull-ups continue from page 1.
        page = 1;
        getHouseList(cityId, firmId, community, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        isloadMore = true;
        isRefresh = false;
        // Uses the page advanced by the last full reply.
        getHouseList(cityId, firmId, community, page);
    }
}
