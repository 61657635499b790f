/*
 * Shows a pull-to-refresh list of local food items for one city, narrowed by three filter tabs
 * above it. processLogic reads the city from the launching Intent, builds the shared mParameters
 * query, starts three menu downloads that fill the popup lists, and requests page 1. The distance
 * popup, the type popup and the order toggle each write one field of mParameters, reset page to 1
 * and call getDelicacyList, as do the pull-down and pull-up gestures. getDelicacyList sends every
 * field of mParameters plus a page number; its callback merges results into mResults, advances
 * page and ends the pull animation, dropping responses overtaken by a later request.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.DelicacyListAdapter;
import com.zennolor.mobile.newsyun.adapter.DelicacyMenuAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.DelicacyListBean;
import com.zennolor.mobile.newsyun.bean.DelicacyListParameters;
import com.zennolor.mobile.newsyun.bean.DelicacyMenuDistanceModel;
import com.zennolor.mobile.newsyun.bean.DelicacyMenuRankModel;
import com.zennolor.mobile.newsyun.bean.DelicacyMenuTypeModel;
import com.zennolor.mobile.newsyun.bean.DelicacyModel;
import com.zennolor.mobile.newsyun.util.ListUtils;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.views.pop.NewsDelicacyPopup;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunFooterLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunHeaderLoadLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Handles its own clicks for the back button and the filter tabs, and receives both pull gestures
 * of the list.
 */
public class DelicacyListActivity extends BaseSwipeActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private static final String TAG = DelicacyListActivity.class.getSimpleName();
    private ImageView ivBack;
    /**
     * PullToRefreshListView Header数据
     */
    private TextView tvName;

    /**
     * PullToRefreshListView Filter数据
     */
    private TextView tvDistance, tvRelated, tvPopular;
    private View v1, v2, v3;
    private LinearLayout condition_parent;
    /**
     * Popups and their adapters are created on first open and reused on later opens.
     */
    private NewsDelicacyPopup mDistancePopup, mTypePopup, mRankPopup;
    private DelicacyMenuAdapter mDistanceAdapter, mTypeAdapter, mRankAdapter;
    /**
     * Labels shown in the popups; each list is index-aligned with one of the code lists below,
     * because one callback fills both in the same loop.
     */
    private ArrayList<String> mDistanceList = new ArrayList<>();
    private ArrayList<String> mCategoryList = new ArrayList<>();
    private ArrayList<String> mPopularotyList = new ArrayList<>();
    /**
     * Values sent as query parameters; an item at position i in a popup maps to entry i here, e.g.
     * choosing the second distance label sends range.get(1).
     */
    private ArrayList<String> range = new ArrayList<>();
    private ArrayList<String> typeId = new ArrayList<>();
    private ArrayList<String> order = new ArrayList<>();

    private TextView tv_hint;
    private PullToRefreshListView mListViewDelicacyPage;
    private String cityId;
    private ArrayList<DelicacyModel> mResults = new ArrayList<>();
    private DelicacyListParameters mParameters;
    private DelicacyListAdapter mAdapter;
    /**
     * Next page number to request; starts at 1, is reset to 1 by every filter change and
     * pull-down, and only getDelicacyList's callback advances it.
     */
    private int page = 1;
    /**
     * Counts list requests, so a response to a superseded request can be ignored.
     */
    private int requestSeq = 0;
    /**
     * isOrder is the on/off state of the order tab; isRefresh and isLoadMore record which pull
     * gesture started a request and decide whether the callback ends the pull animation.
     */
    private boolean isOrder = false,isRefresh,isLoadMore;

    @Override
    public void applyTheme() {

    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_city_delicacy;
    }

    /**
     * Order matters: views are bound before listeners attach, and processLogic needs tv_hint,
     * tvName and the list view already bound.
     */
    @Override
    public void findViews() {
        findViewsId();
        setListener();
        processLogic();
    }

    private void findViewsId() {
        setStatusBarColor();
        mListViewDelicacyPage = (PullToRefreshListView) $(R.id.mFilterContentView);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDistance = (TextView) findViewById(R.id.condition_range_rb);
        tvRelated = (TextView) findViewById(R.id.condition_moeny_rb);
        tvPopular = (TextView) findViewById(R.id.condition_classification_rb);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);

        condition_parent = (LinearLayout) findViewById(R.id.condition_parent);
        ivBack = (ImageView) findViewById(R.id.back);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
    }

    private void setListener() {
        tvDistance.setOnClickListener(this);
        tvRelated.setOnClickListener(this);
        tvPopular.setOnClickListener(this);
        // BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh) on the
        // list.
        mListViewDelicacyPage.setMode(PullToRefreshBase.Mode.BOTH);
        mListViewDelicacyPage.setHeaderLayout(new NewsyunHeaderLoadLayout(this));
        mListViewDelicacyPage.setFooterLayout(new NewsyunFooterLoadLayout(this));
        mListViewDelicacyPage.setOnRefreshListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            // Opening a popup highlights its own tab and turns the other two white; the popup's
            // dismiss listener undoes this.
            case R.id.condition_range_rb:
                popupDistance();
                setItemTextColor(tvDistance, tvRelated, tvPopular);
                break;
            case R.id.condition_moeny_rb:
                popupRelated();
                setItemTextColor(tvRelated, tvDistance, tvPopular);
                break;
            // The third tab opens no popup; each tap flips the order flag.
            case R.id.condition_classification_rb:
                processOrder();
                break;
        }

    }

    /**
     * Toggles ordering: on sends order=distance with a highlighted tab, off sends an empty order
     * with a white tab; either way the list restarts from page 1.
     */
    private void processOrder() {
        isOrder = !isOrder;
        if (isOrder) {
            tvPopular.setBackgroundColor(Color.parseColor("#bde5f3"));
            mParameters.order = "distance";

        } else {
            tvPopular.setBackgroundColor(this.getResources().getColor(R.color.white));
            mParameters.order = "";
        }
        // page is reset before the request so the response clears mResults instead of appending to
        // it.
        page = 1;
        getDelicacyList(cityId, mParameters, page);
        mAdapter.notifyDataSetChanged();
        //调用此方法进行mListViewDelicacyPage的滚动操作
        mListViewDelicacyPage.getRefreshableView().setSelection(0);
    }

    /**
     * Same pattern as setItemTextColor, but views after the first get yao_item_title instead of
     * white.
     */
    private void setItemBgColor(View... view) {
        for (int i = 0; i < view.length; i++) {
            if (i == 0) {
                view[0].setBackgroundColor(Color.parseColor("#F7FDFF"));
            } else {
                view[i].setBackgroundColor(this.getResources().getColor(R.color.yao_item_title));
            }
        }
    }

    /**
     * Highlights the first view and paints each later one white; callers pass the tab to select
     * first.
     */
    private void setItemTextColor(View... view) {
        for (int i = 0; i < view.length; i++) {
            if (i == 0) {
                view[0].setBackgroundColor(Color.parseColor("#F7FDFF"));
            } else {
                view[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Paints every given view with yao_item_title; the dismiss listeners use it on the divider
     * views v1 to v3.
     */
    private void resetItemBgColor(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setBackgroundColor(this.getResources().getColor(R.color.yao_item_title));
        }
    }

    private void resetItemTextColor(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setBackgroundColor(this.getResources().getColor(R.color.white));
        }
    }

    /**
     * Shows the distance menu under the filter bar; the item click and dismiss listeners are
     * attached again on every open, replacing the previous ones.
     */
    private void popupDistance() {
        if (mDistancePopup == null) {
            mDistancePopup = new NewsDelicacyPopup(this);
        }
        if (mDistanceAdapter == null) {
            mDistanceAdapter = new DelicacyMenuAdapter(this, mDistanceList);
        }
        mDistancePopup.setTouchable(true);
        mDistancePopup.setOutsideTouchable(true);
        mDistancePopup.showAsDropDown(condition_parent);
        mDistancePopup.getListView().setAdapter(mDistanceAdapter);
        mDistancePopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes range, relying on getMenuDistance having added each label and
                // its code in the same iteration.
                mParameters.range = range.get(position);
                // The other filter fields of mParameters keep their values, so filters combine;
                // only the page restarts at 1.
                page = 1;
                getDelicacyList(cityId, mParameters, page);
                mDistanceAdapter.setClickPos(position);
                mAdapter.notifyDataSetChanged();
                mDistancePopup.dismiss();
                //调用此方法进行mListViewDelicacyPage的滚动操作
                mListViewDelicacyPage.getRefreshableView().setSelection(0);
            }
        });
        mDistancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, by selection or by an outside touch, resets all three tabs to
                // white, then restores the tvPopular highlight while ordering is on.
                resetItemBgColor(v1, v2, v3);
                resetItemTextColor(tvDistance, tvRelated, tvPopular);
                if (isOrder) {
                    tvPopular.setBackgroundColor(Color.parseColor("#bde5f3"));
                }
            }
        });
    }

    /**
     * Same flow as popupDistance for the type menu, writing typeid from typeId at the clicked
     * position.
     */
    private void popupRelated() {
        if (mTypePopup == null) {
            mTypePopup = new NewsDelicacyPopup(this);
        }
        if (mTypeAdapter == null) {
            mTypeAdapter = new DelicacyMenuAdapter(this, mCategoryList);
        }
        mTypePopup.setTouchable(true);
        mTypePopup.setOutsideTouchable(true);
        mTypePopup.showAsDropDown(condition_parent);
        mTypePopup.getListView().setAdapter(mTypeAdapter);
        mTypePopup.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mParameters.typeid = typeId.get(position);
                page = 1;
                getDelicacyList(cityId, mParameters, page);
                mTypeAdapter.setClickPos(position);
                mAdapter.notifyDataSetChanged();
                mTypePopup.dismiss();
                //调用此方法进行mListViewDelicacyPage的滚动操作
                mListViewDelicacyPage.getRefreshableView().setSelection(0);
            }
        });

        // Same reset as the distance popup's dismiss listener, keeping the order highlight while
        // isOrder is true.
        mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetItemBgColor(v1, v2, v3);
                resetItemTextColor(tvDistance, tvRelated, tvPopular);
                if (isOrder) {
                    tvPopular.setBackgroundColor(Color.parseColor("#bde5f3"));
                }
            }
        });
    }


    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 so the response replaces the list.
        isRefresh = true;
        isLoadMore = false;
        page = 1;
        getDelicacyList(cityId, mParameters, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up requests the current page, which the callback advanced only after a response of
        // 10 or more results.
        isRefresh = false;
        isLoadMore = true;
        getDelicacyList(cityId, mParameters, page);
    }

    /**
     * Fetches the distance choices; each result contributes its Chinese label to mDistanceList and
     * its English value to range at the same index.
     */
    private void getMenuDistance() {
        OkHttpUtils
                .get()
                .url(HttpConstants.GETDELICACYLISTMENUDISTANCE)
                .build()
                .execute(new StringCallback() {
                    // On failure nothing is added, so the distance popup has no items.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DelicacyMenuDistanceModel mDistanceModel = JSON.parseObject(response, DelicacyMenuDistanceModel.class);
                        if (!ListUtils.isEmpty(mDistanceModel.getResult())) {
                            List<DelicacyMenuDistanceModel.ResultBean> result = mDistanceModel.getResult();
                            if (!ListUtils.isEmpty(result)) {
                                for (DelicacyMenuDistanceModel.ResultBean resultBean : result) {
                                    String paramChinese = resultBean.getParamChinese();
                                    String paramEnglish = resultBean.getParamEnglish();
                                    mDistanceList.add(paramChinese);
                                    range.add(paramEnglish);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same as getMenuDistance for food types: typeName goes to mCategoryList and the item id to
     * typeId.
     */
    private void getMenuType() {
        OkHttpUtils
                .get()
                .url(HttpConstants.GETDELICACYLISTMENUTYPE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DelicacyMenuTypeModel bean = JSON.parseObject(response, DelicacyMenuTypeModel.class);
                        if (!ListUtils.isEmpty(bean.getResults())) {
                            List<DelicacyMenuTypeModel.ResultsBean> results = bean.getResults();
                            if (!ListUtils.isEmpty(results)) {
                                for (DelicacyMenuTypeModel.ResultsBean resultsBean : results) {
                                    String typeName = resultsBean.getTypeName();
                                    mCategoryList.add(typeName);
                                    typeId.add(resultsBean.getId());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fills mPopularotyList and order in the same index-aligned way.
     */
    private void getMenuRank() {
        OkHttpUtils
                .get()
                .url(HttpConstants.GETDELICACYLISTMENURANK)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DelicacyMenuRankModel mRankModel = JSON.parseObject(response, DelicacyMenuRankModel.class);
                        if (!ListUtils.isEmpty(mRankModel.getResult())) {
                            List<DelicacyMenuRankModel.ResultBean> result = mRankModel.getResult();
                            if (!ListUtils.isEmpty(result)) {
                                for (DelicacyMenuRankModel.ResultBean resultsBean : result) {
                                    mPopularotyList.add(resultsBean.getParamChinese());
                                    order.add(resultsBean.getParamEnglish());
                                }
                            }
                        }
                    }
                });
    }

    private void processLogic() {
        // The hint shows only when both coordinates are exactly 0; a single zero coordinate hides
        // it.
        if (0 == HttpConstants.LATITUDE && 0 == HttpConstants.LONGITUDE) {
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }
        // The three menu requests run alongside each other and the list request; nothing waits for
        // them before page 1 is requested.
        getMenuDistance();
        getMenuType();
        getMenuRank();
        //绑定数据
        Intent intent = getIntent();
        cityId = intent.getStringExtra("cityId");
        String cityName = intent.getStringExtra("cityName");
        tvName.setText(cityName);
        // mParameters is the single object every filter writes to; the coordinates are copied into
        // it as strings here.
        mParameters = new DelicacyListParameters();
        mParameters.latitude = String.valueOf(HttpConstants.LATITUDE);
        mParameters.longitude = String.valueOf(HttpConstants.LONGITUDE);
        mParameters.cityid = cityId;
        // The adapter is given mResults, which the list callback edits in place before calling
        // notifyDataSetChanged.
        mAdapter = new DelicacyListAdapter(this, mResults);
        mListViewDelicacyPage.setAdapter(mAdapter);
        getDelicacyList(cityId, mParameters, page);
    }

    /**
     * 获取地方特色商品的列表
     *
     * @param cityId
     * @param parameters
     * @param page
     */
    private void getDelicacyList(String cityId, DelicacyListParameters parameters, final int page) {
        // Each call takes a new sequence number and only the latest one may update the list, e.g.
        // a page-2 load-more overtaken by a filter change has its response dropped.
        final int seq = ++requestSeq;
        // All query values come from the mParameters field, while the page comes from the
        // argument.
        OkHttpUtils
                .get()
                .url(HttpConstants.GETBASEDELICACY)
                .addParams("method", mParameters.method)
                .addParams("cityid", mParameters.cityid)
                .addParams("latitude", mParameters.latitude)
                .addParams("longitude", mParameters.longitude)
                .addParams("range", mParameters.range)
                .addParams("typeid", mParameters.typeid)
                .addParams("keyword", mParameters.keyword)
                .addParams("order", mParameters.order)
                .addParams("count", String.valueOf(mParameters.count))
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    // On errors mResults and page keep their values; only the pull animation ends.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mListViewDelicacyPage.onRefreshComplete();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (!StringUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            DelicacyListBean mDelicacyListBean = gson.fromJson(response, DelicacyListBean.class);
                            // This page is the captured argument, not the field; a page-1 response
                            // empties mResults before the code check, so a first page with no
                            // results leaves the list empty.
                            if (1 == page) {
                                mResults.clear();
                            }
                            if (mDelicacyListBean.getCode() == 1 && mDelicacyListBean.getResults() != null && mDelicacyListBean.getResults().size() > 0) {
                                for (DelicacyModel element : mDelicacyListBean.getResults()) {
                                    // contains relies on DelicacyModel equality to skip items
                                    // already shown, e.g. when a short page is requested again.
                                    if (!mResults.contains(element)) {
                                        mResults.add(element);
                                    }
                                }
                                // Only 10 or more results advance the field: page 1 with 10 items
                                // moves it to 2; page 2 with 4 items leaves it at 2, so the next
                                // pull-up fetches page 2 again and contains filters the repeats.
                                if (mDelicacyListBean.getResults().size() >= 10) {
                                    DelicacyListActivity.this.page++;
                                }

                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // Both flags only govern ending the pull animation; they do not change how
                        // results were merged above.
                        if (isRefresh) {
                            mListViewDelicacyPage.onRefreshComplete();
                        }
                        if (isLoadMore) {
                            mListViewDelicacyPage.onRefreshComplete();
                        }
                    }
                });
    }
}
