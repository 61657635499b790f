/*
 * Shows a pull-to-refresh list of rental houses for the city whose id and name arrive in the
 * launching Intent, narrowed by four drop-down popups for region, category, price and extra
 * conditions. Each popup's confirm listener writes its choice into the shared parameters object
 * (or into keyParam/valueParam), resets page to 1, scrolls to the top and usually calls
 * getHouseList. getHouseList clears the list for page 1 and otherwise appends de-duplicated
 * results. Pull-down reloads page 1 and pull-up requests the current page. listGeneration tags
 * each page-1 load so that callbacks from a superseded load are dropped.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.HouseAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.FilterUrl;
import com.zennolor.mobile.newsyun.bean.HouseListParameters;
import com.zennolor.mobile.newsyun.bean.HouseModel;
import com.zennolor.mobile.newsyun.bean.YaoHouseListResult;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.views.pop.HouseMoneyPopup;
import com.zennolor.mobile.newsyun.views.pop.HouseRangePopup;
import com.zennolor.mobile.newsyun.views.pop.MenuPopuWindow;
import com.zennolor.mobile.newsyun.views.pop.NewHouseCategoryPopup;
import com.zennolor.mobile.newsyun.views.pop.NewMyHouseMorePopup;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunFooterLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.NewsyunHeaderLoadLayout;
import com.zennolor.mobile.newsyun.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 租赁房源列表
 */
public class RentHouseActivity extends BaseSwipeActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private TextView rangeRb;
    private TextView classificationRb;
    private TextView moenyRb;
    private TextView moreRb;

    private LinearLayout conditionParent;
    private HouseRangePopup rangePopup;
    private HouseMoneyPopup moneyPopup;
    private NewHouseCategoryPopup categoryPopup;
    private MenuPopuWindow currentPopup;
    private NewMyHouseMorePopup morePopup;

    private View v1;
    private View v2;
    private View v3;
    private View v4;
    private TextView tv_hint;
    private TextView tv_name;
    private String cityName;//当前城市名
    private String cityId; //当前城市ID
    /**
     * Shared filter state: every getHouseList call reads it, the popup listeners write into it,
     * and the range popup is handed this same object when it is built.
     */
    public HouseListParameters parameters = new HouseListParameters();//搜索筛选条件

    protected RecyclerView refreshableView;
    protected PullToRefreshRecyclerView mPullToRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private HouseAdapter mAdapter;

    private ArrayList<HouseModel> houses = new ArrayList<>();
    /**
     * Next page to request; set back to 1 by every filter confirm and by pull-down, and advanced
     * only after a response with at least 10 items.
     */
    private int page = 1, mOffset;
    public boolean isloadMore = false;
    public boolean isRefresh = false;
    /**
     * Each request's callback captures this value and returns without touching the list if it has
     * changed since, e.g. a load started at 3 is ignored once a new filter bumps it to 4.
     */
    private int listGeneration;//每次从第1页加载时递增
    /**
     * Set only by the more popup, and kept for every later request until that popup replaces it.
     */
    private String keyParam;//更多筛选中的参数key
    private String valueParam;//更多筛选中的参数value

    private ImageView back;

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_renthouse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coordinates are copied into parameters once, at creation, and are sent with every
        // request.
        parameters.setLatitude(HttpConstants.LATITUDE);
        parameters.setLongitude(HttpConstants.LONGITUDE);
        // Must run before setData, which shows cityName, and before any popup is built with
        // cityId.
        initData();
        setData();

        // The adapter has to exist before the first getHouseList, because its page-1 path calls
        // mAdapter.notifyDataSetChanged.
        mAdapter = new HouseAdapter(this, houses, cityName);
        refreshableView.setAdapter(mAdapter);
        getHouseList(cityId, parameters, keyParam, valueParam, page);
    }

    @Override
    public void findViews() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        LinearLayout llMain = (LinearLayout) findViewById(R.id.ll_main);
        // The list is found by tag inside ll_main rather than by id.
        mPullToRecyclerView = (PullToRefreshRecyclerView) llMain.findViewWithTag("pull_to_refresh_recyclerview");
        refreshableView = mPullToRecyclerView.getRefreshableView();
        // BOTH enables the pull-down and pull-up callbacks implemented at the end of the class.
        mPullToRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRecyclerView.setHeaderLayout(new NewsyunHeaderLoadLayout(this));
        mPullToRecyclerView.setFooterLayout(new NewsyunFooterLoadLayout(this));
        linearLayoutManager = new LinearLayoutManager(this);
        refreshableView.setLayoutManager(linearLayoutManager);
        mPullToRecyclerView.setOnRefreshListener(this);

        conditionParent = (LinearLayout) findViewById(R.id.condition_parent);
        rangeRb = (TextView) findViewById(R.id.condition_range_rb);
        v1 = findViewById(R.id.v1);
        classificationRb = (TextView) findViewById(R.id.condition_classification_rb);
        v2 = findViewById(R.id.v2);
        moenyRb = (TextView) findViewById(R.id.condition_moeny_rb);
        v3 = findViewById(R.id.v3);
        moreRb = (TextView) findViewById(R.id.condition_more_rb);
        v4 = findViewById(R.id.v4);
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        rangeRb.setOnClickListener(this);
        classificationRb.setOnClickListener(this);
        moenyRb.setOnClickListener(this);
        moreRb.setOnClickListener(this);

        // The hint is shown only when both shared coordinates are exactly 0.0.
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
                // Same exit animation as onBackPressed.
                overridePendingTransition(0, R.anim.anim_exit_from_bottom);
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        cityId = intent.getStringExtra("cityId");
        cityName = intent.getStringExtra("cityName");
    }

    private void setData() {
        tv_name.setText(cityName);
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public void onClick(View v) {
        // Closing the open popup keeps at most one drop-down visible; its dismiss listener
        // restores all dividers before the case below hides one again.
        if (currentPopup != null && currentPopup.isShowing()) {
            currentPopup.dismiss();
        }
        // In each case the tapped tab's divider and label come first in setItemBg and setTextBg,
        // so they are the ones marked as selected.
        switch (v.getId()) {
            case R.id.condition_range_rb:
                showRangePopup();
                setItemBg(v1, v2, v3, v4);
                setTextBg(rangeRb, classificationRb, moenyRb, moreRb);
                break;
            case R.id.condition_moeny_rb:
                showMoenyPopup();
                setItemBg(v2, v1, v3, v4);
                setTextBg(moenyRb, classificationRb, rangeRb, moreRb);
                break;
            case R.id.condition_classification_rb:
                showCategoryPopup();
                setItemBg(v3, v1, v2, v4);
                setTextBg(classificationRb, moenyRb, rangeRb, moreRb);
                break;
            case R.id.condition_more_rb:
                showMorePopup();
                setItemBg(v4, v1, v2, v3);
                setTextBg(moreRb, rangeRb, classificationRb, moenyRb);
                break;

            default:
                break;
        }
    }

    /**
     * Hides only the first view and shows the rest, e.g. (v2, v1, v3, v4) hides v2.
     */
    private void setItemBg(View... view) {
        for (int i = 0; i < view.length; i++) {
            if (i == 0) {
                view[0].setVisibility(View.INVISIBLE);
            } else {
                view[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only INVISIBLE views are made visible; GONE views stay as they are.
     */
    private void setItemBgVisible(View... view) {
        for (int i = 0; i < view.length; i++) {
            if (view[i].getVisibility() == View.INVISIBLE) {
                view[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives the first label selected_item_bg and the others white; dismissing a popup does not
     * reset these colours, only the dividers.
     */
    private void setTextBg(TextView... view) {
        for (int i = 0; i < view.length; i++) {
            if (i == 0) {
                view[0].setBackgroundColor(getResources().getColor(R.color.selected_item_bg));
            } else {
                view[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 显示区域筛选框
     */
    public void showRangePopup() {
        // Each popup is built, loaded and given its listener once; later taps reuse the same
        // instance and whatever selection it holds.
        if (rangePopup == null) {
            rangePopup = new HouseRangePopup(this, cityId, parameters);
            rangePopup.executeRegionLeft();
            rangePopup.setCliclSureListener(new MenuPopuWindow.ClickSureListener() {
                @Override
                public void clickSureListner(String... param) {
                    // Every confirm starts over from page 1 at the top of the list.
                    page = 1;
                    linearLayoutManager.scrollToPosition(0);
                    // param[1] gives the level picked. At parent level, reginid is set when
                    // param[2] names it, but a reload happens only when param[3] is empty and
                    // param[4] equals the literal label; that branch also clears areaId. Other
                    // parent picks wait for a child choice.
                    if (param[1].equals("PARENT_CONDITION")) {
                        if (param[2].equals("reginid")) {
                            parameters.setReginid(param[3]);
                        }
                        if (TextUtils.isEmpty(param[3]) && "全部".equals(param[4])) {
                            parameters.setReginid("");
                            parameters.setAreaId("");
                            getHouseList(cityId, parameters, keyParam, valueParam, page);
                        }
                    }
                    // A child pick sets areaId when param[2] names it and always reloads.
                    if (param[1].equals("CHILDREN_CONDITION")) {
                        if (param[2].equals("areaId")) {
                            parameters.setAreaId(param[3]);
                        }
                        getHouseList(cityId, parameters, keyParam, valueParam, page);
                    }
                }
            });
        }
        rangePopup.showAsDropDown(conditionParent);
        // currentPopup must be assigned before setDimissBg, which registers its listener on it.
        currentPopup = rangePopup;
        setDimissBg();
    }

    /**
     * 显示价格筛选框
     */
    public void showMoenyPopup() {
        if (moneyPopup == null) {
            moneyPopup = new HouseMoneyPopup(this);
            moneyPopup.setCliclSureListener(new MenuPopuWindow.ClickSureListener() {
                @Override
                public void clickSureListner(String... param) {
                    page = 1;
                    linearLayoutManager.scrollToPosition(0);
                    // Both bounds are set only when both are non-null; if either is null both are
                    // cleared to "", so a lone bound is not sent.
                    if (param[0] != null && param[1] != null) {
                        parameters.setMinprice(param[0]);
                        parameters.setMaxprice(param[1]);
                    } else {
                        parameters.setMinprice("");
                        parameters.setMaxprice("");
                    }
                    getHouseList(cityId, parameters, keyParam, valueParam, page);
                    DeviceUtil.hideSoftKeyboard(conditionParent);
                }
            });
        }
        moneyPopup.showAsDropDown(conditionParent);
        currentPopup = moneyPopup;
        setDimissBg();
    }

    /**
     * 显示分类筛选框
     */
    public void showCategoryPopup() {
        if (categoryPopup == null) {
            categoryPopup = new NewHouseCategoryPopup(this, cityId);
            categoryPopup.executeGetType();
            categoryPopup.setCliclSureListener(new MenuPopuWindow.ClickSureListener() {
                @Override
                public void clickSureListner(String... param) {
                    page = 1;
                    linearLayoutManager.scrollToPosition(0);
                    // The category value is stored as given, with no null or empty check.
                    parameters.setCategory(param[0]);
                    getHouseList(cityId, parameters, keyParam, valueParam, page);
                }
            });
        }
        categoryPopup.showAsDropDown(conditionParent);
        currentPopup = categoryPopup;
        setDimissBg();
    }

    /**
     * 显示更多筛选框
     */
    public void showMorePopup() {
        if (morePopup == null) {
            morePopup = new NewMyHouseMorePopup(this, cityId);
            morePopup.executeLeft();
            morePopup.setCliclSureListener(new MenuPopuWindow.ClickSureListener() {
                @Override
                public void clickSureListner(String... params) {
                    page = 1;
                    linearLayoutManager.scrollToPosition(0);
                    // With fewer than two values, page and scroll are still reset but keyParam and
                    // valueParam stay unchanged and no request is made.
                    if (params.length > 1) {
                        keyParam = params[0];
                        valueParam = params[1];
                        getHouseList(cityId, parameters, keyParam, valueParam, page);
                    }

                }
            });
        }
        morePopup.showAsDropDown(conditionParent);
        currentPopup = morePopup;
        setDimissBg();
    }


    /**
     * 消失时改变回背景颜色
     */
    public void setDimissBg() {
        // Runs on every show and replaces any dismiss listener the popup already had.
        currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setItemBgVisible(v1, v2, v3, v4);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        overridePendingTransition(0, R.anim.anim_exit_from_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the FilterUrl singleton's state when this screen is destroyed.
        FilterUrl.instance().clear();
    }

    /**
     * 请求house列表
     */
    private void getHouseList(String cityid, HouseListParameters parameters, String key, String value, final int pageInd) {
        // Page-1 path: empty the list, redraw it at once and start a new generation. A pull-up
        // while page is still 1 also takes this path.
        if (1 == pageInd) {
            houses.clear();
            mAdapter.notifyDataSetChanged();
            listGeneration++;
        }
        // Captured as final so both callbacks can compare it with the current listGeneration.
        final int generation = listGeneration;
        // The more-filter key/value pair goes in as one extra query parameter alongside the fixed
        // ones, and numbers are sent as strings.
        OkHttpUtils.get().url(HttpConstants.GETHOUSELIST)
                .addParams(key, value).addParams("method", "getlist").addParams("cityid", cityid)
                .addParams("latitude", "" + parameters.latitude)
                .addParams("longitude", "" + parameters.longitude)
                .addParams("minprice", parameters.minprice)
                .addParams("maxprice", parameters.maxprice)
                .addParams("category", parameters.category)
                .addParams("reginid", parameters.reginid)
                .addParams("areaId", parameters.areaId)
                .addParams("count", "" + parameters.count)
                .addParams("page", "" + pageInd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure from a current load leaves the list as it is and only stops
                        // the refresh indicator.
                        if (generation != listGeneration) {
                            return;
                        }
                        mAdapter.notifyDataSetChanged();
                        mPullToRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        if (generation != listGeneration) {
                            return;
                        }
                        // The adapter is notified and the refresh indicator is stopped for every
                        // body, empty or not. This still happens when code isn't 1.
                        if (!TextUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            YaoHouseListResult reYaoHouseListResult;
                            try {
                                // Malformed JSON becomes null and is handled like a response whose
                                // code isn't 1.
                                reYaoHouseListResult = gson.fromJson(result, YaoHouseListResult.class);
                            } catch (JsonParseException e) {
                                reYaoHouseListResult = null;
                            }
                            if (reYaoHouseListResult != null && 1 == reYaoHouseListResult.code) {
                                //加载数据并更新
                                if (reYaoHouseListResult.results != null && reYaoHouseListResult.results.size() > 0) {
                                    for (HouseModel element : reYaoHouseListResult.results) {
                                        // Items already in the list, judged by HouseModel's equals
                                        // through contains, are skipped, so re-requesting a page
                                        // adds only new ones.
                                        if (!houses.contains(element)) {
                                            houses.add(element);
                                        }
                                    }
                                    //判断是否还有更多数据供加载
                                    if (reYaoHouseListResult.results.size() >= 10) {
                                        page++;
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mPullToRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        isloadMore = false;
        isRefresh = true;
        // Resetting page here lets later pull-ups continue from page 2 once page 1 comes back
        // full.
        page = 1;
        getHouseList(cityId, parameters, keyParam, valueParam, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> recyclerViewPullToRefreshBase) {
        isloadMore = true;
        isRefresh = false;
        // Uses page as left by the last response, which may be the same page as before if that
        // response was short.
        getHouseList(cityId, parameters, keyParam, valueParam, page);
    }

}
