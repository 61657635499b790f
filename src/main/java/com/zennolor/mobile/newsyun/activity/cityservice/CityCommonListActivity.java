/*
 * Shows a paged two-column grid of city service entries for the cityId and sid taken from the
 * launching Intent, with pull-down refresh and pull-up loading from PtrActivity. onCreate wires
 * the views, reads the Intent and the stored location, then requests page 1. Each refresh or
 * load-more goes through getCityCommonListData, which shares currPage, isDoLoadMore and the entry
 * list with the callbacks. Pull-down restarts from page 1. Pull-up asks for the next page until a
 * response shows that the requested page is past the server's current page. A banner invites the
 * user to enable location when no country is known.
 */
package com.zennolor.mobile.newsyun.activity.cityservice;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.PtrActivity;
import com.zennolor.mobile.newsyun.adapter.cityservice.CityCommonListAdapter;
import com.zennolor.mobile.newsyun.entity.CityCommonListModel;
import com.zennolor.mobile.newsyun.entity.CityCommonResultBean;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import spa.lyh.cn.ft_location.location.model.LocateInfo;
import com.zennolor.mobile.newsyun.utils.GCJ02_BD09;
import com.zennolor.mobile.newsyun.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CityCommonListActivity extends PtrActivity implements View.OnClickListener{
    private static final String TAG = CityCommonListActivity.class.getSimpleName();

    private LinearLayout mIvBackForCityCommList;
    /**
     * Backing list of the adapter, filled only by getCityCommonListData and cleared on pull-down.
     */
    private List<CityCommonResultBean> mCityCommonList = new ArrayList<>();

    private CityCommonListAdapter mCityCommonListAdapter;
    private String cityId, sid, serviceName;
    /**
     * Last page requested. A failed load-more steps it back down.
     */
    private int currPage = 1;
    private ImageView mIvForCityCommonList;
    private String mCityCommonListUrl;
    /**
     * MODE_DOWM marks a first load or refresh, MODE_UP a load-more; the failure callback branches
     * on it.
     */
    private static final int MODE_DOWM = 1;
    private static final int MODE_UP = 2;
    private TextView mTvForCityCommonList;
    private TextView tv_yao_titile_back;
    /**
     * Set false once the server stops returning newer pages, and reset to true by every MODE_DOWM
     * request.
     */
    private boolean isDoLoadMore = true;
    private double latitude, longitude;
    private LinearLayout ll_open_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_common_list_layout);
        setStatusBar(true);
        // The order matters: setListenerEvent needs the views found by initView, and processLogic
        // needs the Intent extras and coordinates read by processBaseData.
        initView();
        setListenerEvent();
        processBaseData();
        processLogic();
    }

    private void initView() {
        mTvForCityCommonList = ((TextView) findViewById(R.id.activity_city_common_list_title));
        mIvForCityCommonList = ((ImageView) findViewById(R.id.activity_city_common_list_bg));
        mIvBackForCityCommList = ((LinearLayout) findViewById(R.id.activity_city_common_list_back));
        tv_yao_titile_back = ((TextView) findViewById(R.id.tv_yao_titile_back));
        ll_open_location = ((LinearLayout) findViewById(R.id.ll_open_location));
        // An empty located country shows the location prompt; otherwise it is hidden.
        String country = App.getLocCountryNew().getCountry();
        if (TextUtils.isEmpty(country)) {
            ll_open_location.setVisibility(View.VISIBLE);
        } else {
            ll_open_location.setVisibility(View.GONE);
        }
        tv_yao_titile_back.setText(App.getServerCountryOld().getEnglishName());
    }

    @Override
    public void getPulldownData() {
        // The list is cleared and the adapter notified at once, so the grid stays empty until the
        // new page 1 arrives.
        currPage = 1;//设置页数
        mCityCommonList.clear();
        getCityCommonListData(String.valueOf(latitude), String.valueOf(longitude), cityId, sid, currPage, MODE_DOWM);
        mCityCommonListAdapter.notifyDataSetChanged();
        mPtrFrame.refreshComplete();
    }

    @Override
    public void getPullupData() {
        if (isDoLoadMore) {
            // The page is advanced before the request, so the request asks for the next page; the
            // failure callback undoes this.
            currPage++;//设置页数
            getCityCommonListData(String.valueOf(latitude), String.valueOf(longitude), cityId, sid, currPage, MODE_UP);
            mCityCommonListAdapter.notifyDataSetChanged();
            mPtrFrame.refreshComplete();
        } else {
            // Ends pulling without a request once the server has shown that no newer page exists.
            pullUprefreshEnd();
        }
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is offered only with at least 10 entries, e.g. a first page of 8 never
        // triggers pull-up loading.
        return mCityCommonList != null && mCityCommonList.size() >= 10;
    }

    private void setListenerEvent() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        item_recy.setLayoutManager(layoutManager);
        mIvBackForCityCommList.setOnClickListener(this);
        ll_open_location.setOnClickListener(this);

    }

    private void processBaseData() {
        Intent intent = getIntent();
        cityId = intent.getStringExtra("cityId");
        sid = intent.getStringExtra("sid");
        serviceName = intent.getStringExtra("serviceName");
        //获取定位坐标
        latitude = App.getLocateInfo().getLatitude();
        longitude = App.getLocateInfo().getLongitude();

        LocateInfo bd09Location = GCJ02_BD09.gcj02_To_Bd09(longitude, latitude);
        bd09Location.getLatitude();
        bd09Location.getLongitude();

    }

    private void processLogic() {
        mTvForCityCommonList.setText(serviceName);
        mCityCommonListAdapter = new CityCommonListAdapter(mCityCommonList, this);
        setBaseAdapter(mCityCommonListAdapter);
        item_recy.setAdapter(mCityCommonListAdapter);
        // The first page is loaded as MODE_DOWM, which enables load-more.
        getCityCommonListData(String.valueOf(latitude), String.valueOf(longitude), cityId, sid, currPage, MODE_DOWM);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_city_common_list_back:
                finish();
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
                break;
            case R.id.ll_open_location:
                // The prompt is hidden only when hasPermission reports the location permission as
                // held.
                if (hasPermission(3, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ll_open_location.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void getCityCommonListData(String latitude, String longitude, String cityId, String sid, int currPage, int mode) {
        // String.valueOf(0.0) gives "0.0", so an unset coordinate leaves both latitude and
        // longitude out of the URL, e.g. latitude 0.0 gives a URL with only cityId, sid and
        // currPage.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !latitude.equals("0.0") && !longitude.equals("0.0")) {
            mCityCommonListUrl = HttpConstants.YAO_BASE_URL + "/api/1.0/universal.json?method=list" + "&cityId=" + cityId + "&sid=" + sid + "&currPage=" + currPage + "&latitude=" + latitude + "&longitude=" + longitude;
        } else {
            mCityCommonListUrl = HttpConstants.YAO_BASE_URL + "/api/1.0/universal.json?method=list" + "&cityId=" + cityId + "&sid=" + sid + "&currPage=" + currPage;
        }
        if (mode == MODE_DOWM) {
            isDoLoadMore = true;
        }

        RequestCenter.getCityCommonListData(mCityCommonListUrl, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CityCommonListModel cityCommonListModel = (CityCommonListModel) responseObj;
                // The parameter currPage shadows the field, so the callbacks compare against the
                // page this request asked for.
                int currentPage = cityCommonListModel.getPage().getCurrPage();
                List<CityCommonResultBean> results = cityCommonListModel.getResults();
                // A non-empty page is appended only while the requested page does not exceed the
                // server's current page, e.g. asking for page 4 when the server reports 3 turns
                // load-more off; an empty result hides the grid and shows the empty-state
                // background.
                if (!ListUtils.isEmpty(results)) {
                    if (currPage <= currentPage) {
                        for (CityCommonResultBean result : results) {
                            // contains() skips entries equal to ones already listed, so repeated
                            // results are not shown twice.
                            if (!mCityCommonList.contains(result)) {
                                mCityCommonList.add(result);
                            }
                        }
                    } else {
                        isDoLoadMore = false;
                    }
                    mCityCommonListAdapter.notifyDataSetChanged();
                } else {
                    //设置无数据背景
                    item_recy.setVisibility(View.INVISIBLE);
                    mIvForCityCommonList.setVisibility(View.VISIBLE);
                    mIvForCityCommonList.setBackgroundResource(R.drawable.chengshi_nothing);
                }
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                if (mode == MODE_DOWM) {
                    pullDownrefreshFailure();
                } else if (mode == MODE_UP) {
                    // The page is stepped back only if the field still holds this request's page,
                    // so a newer request's page is not undone.
                    if (CityCommonListActivity.this.currPage == currPage) {
                        CityCommonListActivity.this.currPage--;
                    }
                    pullUprefreshFailure();
                }
            }
        });
    }


}
