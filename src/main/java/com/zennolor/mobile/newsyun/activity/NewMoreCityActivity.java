/*
 * Lets the user pick a city from a location-based title, a grid of all cities fetched from the
 * server, and a history of City rows stored with LitePal, all three shown in grid views. onCreate
 * does everything once: it seeds the top titles, sends the location and all-cities requests,
 * builds the history, then creates and attaches the adapters. The requests are sent before the
 * adapters are assigned, so their callbacks depend on those assignments having happened by the
 * time a response arrives. The history is not rebuilt on resume and reflects the stored rows as of
 * creation.
 */
package com.zennolor.mobile.newsyun.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.adapter.MoreCityAdapter;
import com.zennolor.mobile.newsyun.adapter.NewMoreCityHistoryTitleAdapter;
import com.zennolor.mobile.newsyun.adapter.NewMoreCityTopTitleAdapter;
import com.zennolor.mobile.newsyun.base.BaseSwipeActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.bean.CityResult;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.view.MyGridView;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.crud.DataSupport;

public class NewMoreCityActivity extends BaseSwipeActivity {
    /**
     * Cities from the all-cities request, shared with the grid adapter and appended without
     * duplicates by City's equals.
     */
    private ArrayList<City> list = new ArrayList<>();
    /**
     * Location-row titles: starts with the global name, and getCityByName inserts the located
     * title in front of it.
     */
    private ArrayList<String> toptitles = new ArrayList<>();
    private ArrayList<String> historytitles = new ArrayList<>();
    /**
     * Stored City rows in reversed order, passed to the history adapter along with the titles.
     */
    private ArrayList<City> all = new ArrayList<>();
    private ArrayList<City> historyall = new ArrayList<>();
    private MoreCityAdapter adapter;
    private MyGridView gv;
    private MyGridView tfl_history, tfl_loc_all;
    private LinearLayout ll_history;
    private NewMoreCityTopTitleAdapter cityTopTitleAdapter;
    private NewMoreCityHistoryTitleAdapter historyTitleAdapter;
    private ImageView back;

    @Override
    public void setStatusBarColor() {
    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.activity_newmorecity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the lookup so the global entry remains as the fallback; if the lookup fails
        // it is the only title.
        toptitles.add(getResources().getString(R.string.global_name));
        // With no country known, no lookup is sent and a toast asks the user to check location
        // permission; the all-cities request still runs.
        if (!TextUtils.isEmpty(HttpConstants.country)) {
            getCityByName(HttpConstants.country);
        } else {
            Toast.makeText(this, "请检查定位的权限", Toast.LENGTH_SHORT).show();
        }
        getAllCityList();
        all.addAll(DataSupport.findAll(City.class));
        if (all != null && all.size() > 0) {
            // Reverses the order findAll returned, e.g. A,B,C becomes C,B,A, so the rows stored
            // last are listed first.
            Collections.reverse(all);
        }
        // Titles are de-duplicated by englishName, so two stored rows with the same name give one
        // tag while both stay in all.
        for (City city : all) {
            if (!historytitles.contains(city.englishName)) {
                historytitles.add(city.englishName);
            }
        }
        // This code only hides the history block when it is empty; for non-empty history the block
        // keeps whatever visibility it already has.
        if (historytitles != null && historytitles.size() == 0) {
            ll_history.setVisibility(View.GONE);
        }
        // The grid adapter wraps list itself, so the all-cities callback only needs to append and
        // notify.
        adapter = new MoreCityAdapter(this, list);
        //定位
        cityTopTitleAdapter = new NewMoreCityTopTitleAdapter(this, toptitles);
        historyTitleAdapter = new NewMoreCityHistoryTitleAdapter(this, historytitles, ll_history, all);
        gv.setAdapter(adapter);

        //定位
        tfl_loc_all.setAdapter(cityTopTitleAdapter);
        //历史
        tfl_history.setAdapter(historyTitleAdapter);
    }

    /**
     * Nothing is refreshed on resume; the history and adapters stay as built in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void findViews() {
        ll_history = (LinearLayout) findViewById(R.id.ll_history);
        tfl_loc_all = (MyGridView) findViewById(R.id.tfl_loc_all);
        tfl_history = (MyGridView) findViewById(R.id.tfl_history);
        gv = (MyGridView) findViewById(R.id.gv);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
            }
        });
    }

    /**
     * 获取所有城市
     */
    private void getAllCityList() {
        // The loading dialog opened here is closed in both the failure and the success callback.
        DialogUtil.showloadDialog(this);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETALLCITYLIST, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                DialogUtil.closeDialog(NewMoreCityActivity.this);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                DialogUtil.closeDialog(NewMoreCityActivity.this);
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(arg0.result)) {
                    CityResult resultModel = gson.fromJson(arg0.result, CityResult.class);
                    // An empty body, or a missing or empty msg list, leaves the grid unchanged.
                    if (resultModel.getMsg() != null && resultModel.getMsg().size() > 0) {
                        for (City city : resultModel.getMsg()) {
                            if (!list.contains(city)) {
                                list.add(city);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 根据国家和城市、省份/州
     *
     * @param locationCountryName
     */
    public void getCityByName(String locationCountryName) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("locationCountryName", locationCountryName);
        //定位城市
        dealCity(params, "locationCityName", HttpConstants.locality);
        // State and region both take administrative_area_level_1; level 2 is used only as a
        // display fallback in the callback.
        dealCity(params, "locationStateName", HttpConstants.administrative_area_level_1);
        dealCity(params, "locationRegionName", HttpConstants.administrative_area_level_1);
        http.send(HttpRequest.HttpMethod.POST, HttpConstants.GETCITYBYNAMEFORANDROID, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                // A null parse result skips the update and leaves only the global title.
                CityResult resultModel = gson.fromJson(arg0.result, CityResult.class);
                if (resultModel != null) {
                    // A server match makes its first city's English name the title; otherwise
                    // local names are tried from finest to coarsest: locality, level 2, level 1,
                    // country.
                    if (resultModel.msg != null && resultModel.msg.size() > 0) { // 有模块，说明系统中已有该地区
                        if (!TextUtils.isEmpty(resultModel.msg.get(0).englishName)) {
                            // Index 0 puts the located title before the global one, e.g. [global]
                            // becomes [Lyon, global].
                            toptitles.add(0, resultModel.msg.get(0).englishName);
                        } else if (!TextUtils.isEmpty(HttpConstants.locality)) { // 有城市 先显示城市
                            toptitles.add(0, HttpConstants.locality);
                        } else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_2)) { //有地区 再显示
                            toptitles.add(0, HttpConstants.administrative_area_level_2);
                        } else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_1)) { //有省 再显示
                            toptitles.add(0, HttpConstants.administrative_area_level_1);
                        } else if (!TextUtils.isEmpty(HttpConstants.country)) { //有国家 再显示
                            toptitles.add(0, HttpConstants.country);
                        }
                    } else { // or 系统中没有该地区
                        // Without a server match the chain ends in a placeholder title, so a title
                        // is always inserted here, while the branch above inserts nothing if every
                        // name is empty.
                        if (!TextUtils.isEmpty(HttpConstants.locality)) { // 有城市 先显示城市
                            toptitles.add(0, HttpConstants.locality);
                        } else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_2)) { //有地区 再显示
                            toptitles.add(0, HttpConstants.administrative_area_level_2);
                        } else if (!TextUtils.isEmpty(HttpConstants.administrative_area_level_1)) { //有省 再显示
                            toptitles.add(0, HttpConstants.administrative_area_level_1);
                        } else if (!TextUtils.isEmpty(HttpConstants.country)) { //有国家 再显示
                            toptitles.add(0, HttpConstants.country);
                        } else {
                            toptitles.add(0, "定位");
                        }
                    }
                    cityTopTitleAdapter.notifyDataSetChanged();
                }
            }

            // Failure is ignored, so the location row keeps only the global title.
            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }
        });
    }

    /**
     * Strips one trailing 市 before sending, e.g. 广州市 becomes 广州; other values pass through
     * unchanged. paramValue must not be null.
     */
    public void dealCity(RequestParams params, String paramName, String paramValue) {
        if (paramValue.endsWith("市")) {
            String city = paramValue.substring(0, paramValue.length() - 1);
            params.addBodyParameter(paramName, city);
        } else {
            params.addBodyParameter(paramName, paramValue);
        }
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
    }
}
