/*
 * Drives a pull-to-refresh news feed for one city tab, with the mode picked by cityid: "0" loads a
 * location-based home feed, an empty id shows a no-city placeholder, and any other value loads
 * that city's feed. Each load starts the advertisement request, waits for the banner request, then
 * fetches the feed (plus a service list for city feeds) and rebuilds the shared mCommonList with
 * marker items for banner, services and a divider between new and earlier items, inserting ads at
 * server-given positions. setDate keeps the newest and oldest item date and id as cursors:
 * first-page loads send both, and pull-up sends only the oldest to page further back. The flags
 * isPulldownData and isPullupData are cleared when a request starts and set again in its
 * callbacks, and are reported through CanDoRefresh and CanDoLoadMore so refresh and load-more do
 * not run at once.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.citylist.ThirdMoreCityActivity;
import com.zennolor.mobile.newsyun.entity.City;
import com.zennolor.mobile.newsyun.entity.CityBanner;
import com.zennolor.mobile.newsyun.entity.CityBannerResult;
import com.zennolor.mobile.newsyun.entity.HomePageList;
import com.zennolor.mobile.newsyun.entity.NewsyunAdvertisementModel;
import com.zennolor.mobile.newsyun.entity.NewsyunBannerModel;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.entity.base.JsonFromServer;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.MyClickLIstener;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *   自定义城市列表Fragment
 */
public class NewCityFragment extends INewsyunBaseFragment {
    /**
     * Flags for compare: BIG keeps the later of two items, SMALL the earlier.
     */
    static final int BIG = 1;
    static final int SMALL = 2;

    /**
     * "0" selects the home feed and an empty value selects the placeholder; any other value is
     * passed to Integer.parseInt, so it must be numeric.
     */
    private String cityid;//城市id
    private TextView mTV;

    /**
     * Sent together with cityid in the service-list request.
     */
    private String englishName;//城市名
    /**
     * city, country, province and district are filled from App.getLocCountryNew() on every home
     * load and sent with every home-feed request, including pull-up pages.
     */
    private String city;
    private String country;
    private String province;
    private String district;
    private boolean isFirstRun;
    private CountryInfo locCountryNew;
    /**
     * newDate/newID hold the newest item seen so far; an empty string and 0 mean no item yet, in
     * which case setDate takes the incoming value directly.
     */
    private String newDate = "";
    /**
     * oldDate/oldID hold the oldest item seen so far; pull-up requests send only these.
     */
    private String oldDate = "";
    private int newID = 0;
    private int oldID = 0;
    /**
     * Both sides of compare are parsed with this pattern, so item dates must use it.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<NewsyunMultipleItem> mTopList = new ArrayList<>();//置顶数据集合集合
    /**
     * Holds every non-pinned item loaded so far, newest first; a first-page load puts the new
     * batch in front of it so earlier items can be shown again below the divider.
     */
    private List<NewsyunMultipleItem> mNoTopList = new ArrayList<>();//不带顶置数据合集合
    private boolean isCreated = false;
    private List<NewsyunMultipleItem> mNewsyunAdvertisementList = new ArrayList<>();//新云广播集合
    /**
     * Scratch list of getFistPageListForThird: cleared on each answer, filled, then appended to
     * mCommonList after the banner marker.
     */
    private List<NewsyunMultipleItem> commonList = new ArrayList<>();//存放置顶数据 和后续新数据合并广播的数据
    private NewsyunMultipleItem mNewsyunMultipleItem;
    private ArrayList<CityBanner> mCityBannersList = new ArrayList<>();//城市主页面主页得banner集合
    private NewsyunMultipleItem mCityBannerNewsyunMultipleItem;//banner标识
    private List<YaoYaoCityEntity.MsgBean> mCityServicesList = new ArrayList<>();//城市主页面得服务类型集合
    /**
     * Cleared when a load starts and set true again in each load callback; CanDoRefresh returns
     * it.
     */
    private boolean isPulldownData = false;//是否允许下拉刷新
    private boolean isPullupData = false;//是否允许上拉加载
    private NewsyunMultipleItem mCityServieNewsyunMultipleItem;//服务标识
    private View toastView;
    /**
     * One flag is set by the feed callback and the other by the service callback; dissloadlist
     * closes the dialog only when both are true.
     */
    private boolean isDissLoadlistdata = false;//dialog 列表加载dialog
    private boolean isDissLoadcitydata = false;//dialog 加载城市顶部数据

    /**
     * mRightHere is the divider placed between newly loaded and earlier items; mNotBanner takes
     * position 0 when there is no banner. Both are created once in processLogic and the same
     * instances are reused on every rebuild.
     */
    private NewsyunMultipleItem mRightHere;
    private NewsyunMultipleItem mNotBanner;

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    /**
     *
     * @param cityid 城市id
     * @param englishName 城市名
     * @return
     */
    public static NewCityFragment newInstance(String cityid, String englishName) {
        NewCityFragment fragment = new NewCityFragment();
        fragment.cityid=cityid;
        fragment.englishName = englishName;
        return fragment;
    }
    @Override
    public boolean CanDoLoadMore() {
        // Load-more is allowed only while no pull-down or first-page load is waiting for its
        // answer.
        return isPullupData;
    }
    /**
     * Switching city drops both cursors and every cached item so the next load starts at the first
     * page with no divider; both flags stay false until a load callback sets them again.
     */
    public void setCityid(String cityid) {
        this.cityid = cityid;
        isPulldownData = false;
        isPullupData = false;
        newDate = "";
        oldDate = "";
        newID = 0;
        oldID = 0;
        mNoTopList.clear();
        mTopList.clear();
        commonList.clear();
        checkLoadMore();
    }
    @Override
    public boolean CanDoRefresh() {
        return isPulldownData;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }
    @Override
    protected void processLogic() {
        // Resetting the cursors and mNoTopList before the first request makes it fetch the latest
        // page and show no divider or update toast.
        newDate = "";
        oldDate = "";
        newID = 0;
        oldID = 0;
        mNoTopList.clear();
        mPtrFrame.setDurationToCloseHeader(100);
        mNewsyunMultipleItem = new NewsyunMultipleItem();
        mRightHere = new NewsyunMultipleItem();
        mRightHere.setType(NewsyunMultipleItem.RIGHT_HERE);
        mNotBanner = new NewsyunMultipleItem();
        mNotBanner.setType(NewsyunMultipleItem.CITY_NOT_BANNER);
        mCityBannerNewsyunMultipleItem = new NewsyunMultipleItem();
        mCityBannerNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_BANNER_TYPE);
        mCityServieNewsyunMultipleItem = new NewsyunMultipleItem();
        mCityServieNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_SERVICE_TYPE);
        NewsyunMultipleItem mNewsyunAdvertisement = new NewsyunMultipleItem();
        mNewsyunAdvertisement.setType(NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE);
        isFirstRun = SPUtil.getBoolean("isFirstRun", true);

        rl_city_notdata.setOnClickListener(this);

        if("0".equals(cityid)){//处理首页get首页列表数据
            processNewsyunMainPageBanner(mActivity);
        }else if(TextUtils.isEmpty(cityid)){
            rl_city_notdata.setVisibility(View.VISIBLE);
            if(ListUtils.isEmpty(mCommonList)){
                mCommonList.add(mNotBanner);
            }
            mCommonAdapter.notifyDataSetChanged();
        }else{//处理get城市列表数据
            rl_city_notdata.setVisibility(View.GONE);
            getImgPlayList(mActivity);
            // Integer.parseInt throws NumberFormatException here if the id is not numeric.
            mCommonAdapter.setCityId(Integer.parseInt(cityid));
        }
        mCommonAdapter.setOnRefeshListener(new MyClickLIstener() {
            @Override
            public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.click_refresh:
                    // Scrolls to the top before starting a pull-down refresh.
                    manager.scrollToPositionWithOffset(0, 0);
                    DoRefresh();
                    break;
                case R.id.ll_city_skip:
                case R.id.rl_home_index_switcher:
                    // Opening the city list is ignored while a refresh is running, because
                    // isPullupData is false during it.
                    if (!isPullupData) return;
                    //显示全部城市
                    Intent mIntent5 = new Intent(mActivity, ThirdMoreCityActivity.class);
                    // The picked city comes back through onActivityResult.
                    startActivityForResult(mIntent5, HttpConstants.CITY_LIST);
                    mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                    break;
            }
            }
        });
        // The update toast is inflated once and reused as a temporary list header by both
        // first-page loads.
        View toastView = View.inflate(mActivity, R.layout.toast_view, null);
        this.toastView = toastView;
        mTV = (TextView) toastView.findViewById(R.id.mTV);
    }
    /**
     * onStop 停止banner轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        mCommonAdapter.bannerStop();
    }
    /**
     * onResume 开始banner轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        mCommonAdapter.bannerStart();
    }
    /**
     * 下拉刷新监听
     */
    @Override
    public void getPulldownData() {
        // Blocking load-more for the length of the refresh; refreshComplete or the load callbacks
        // set it again. With no city there is nothing to load, so the refresh ends at once.
        isPullupData =false;
        if(TextUtils.isEmpty(cityid)){
            refreshComplete();
        }else{
            refreshData(null);
        }
    }

    @Override
    public void refreshComplete() {
        // Setting the flag before the base call re-enables load-more whenever a refresh completes.
        isPullupData=true;
        super.refreshComplete();
    }

    /**
     * 刷新首页数据和 其他城市数据
     * @param activity
     */
    private void refreshData(final Activity activity){


        // With no rows or no ads there is nothing to keep, so the whole page is reloaded; the home
        // path passes null and so shows no dialog, and getPulldownData also passes null to the
        // city path. Otherwise removeAdvertisement strips the old ads and then reloads, so fresh
        // ads are inserted at their positions without duplicates.
        if(ListUtils.isEmpty(mCommonList)||ListUtils.isEmpty(mNewsyunAdvertisementList)){
            if ("0".equals(cityid)) {
                processNewsyunMainPageBanner(null);
            }else{
                getImgPlayList(activity);
            }
        }else {
            removeAdvertisement(mCommonList, mNewsyunAdvertisementList);
        }
    }
    /**
     * 加载更多和更新
     */
    @Override
    public void getPullupData() {
        // Pull-down stays disabled during load-more and is re-enabled in every callback branch
        // below.
        isPulldownData =false;
        if("0".equals(cityid)){//首页get最中间的新数据

            // Only the oldest-item cursor is sent (the newest cursor is null and 0), together with
            // the location fields read on the last home load.
            RequestCenter.getLocationCity(null, oldDate, 0, oldID,city, country, province, district, "5", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    JsonFromServer<HomePageList> jsonFromServer = (JsonFromServer<HomePageList>) responseObj;
                    if(jsonFromServer.code ==200){
                        // An empty page ends paging through pullUprefreshEnd; a non-empty one
                        // moves the oldest cursor via setDate and is appended both to the shown
                        // list and to mNoTopList, so a later first-page load keeps it below the
                        // divider.
                        if (jsonFromServer.data.getGeneralContent() == null || jsonFromServer.data.getGeneralContent().size() == 0) {
                            pullUprefreshEnd();
                        } else {
                            setDate(jsonFromServer.data.getGeneralContent());
                            mCommonList.addAll(jsonFromServer.data.getGeneralContent());
                            mNoTopList.addAll(jsonFromServer.data.getGeneralContent());
                            mCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    }else{
                        pullUprefreshFailure();
                    }
                    isPulldownData = true;
                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshFailure();
                    isPulldownData = true;
                }
            });

        } else {//其他城市get最中间的新数据
            // Same flow for a city feed, without location fields.
            RequestCenter.getCityList(cityid,null, oldDate, 0, oldID, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    JsonFromServer<HomePageList> jsonFromServer = (JsonFromServer<HomePageList>) responseObj;
                    if(jsonFromServer.code ==200){
                        if (jsonFromServer.data.getGeneralContent() == null || jsonFromServer.data.getGeneralContent().size() == 0) {
                            pullUprefreshEnd();
                        } else {
                            setDate(jsonFromServer.data.getGeneralContent());
                            mCommonList.addAll(jsonFromServer.data.getGeneralContent());
                            mNoTopList.addAll(jsonFromServer.data.getGeneralContent());
                            mCommonAdapter.notifyDataSetChanged();
                            refreshComplete();
                        }
                    }else{
                        pullUprefreshFailure();
                    }
                    isPulldownData = true;

                }

                @Override
                public void onFailure(Object reasonObj) {
                    pullUprefreshFailure();
                    isPulldownData = true;
                }
            });
        }
    }
    /**
     * 获取城市列表第一页的数据
     */
    public void getFistPageListForThird(){
        // Loads the newest city page with both cursors and merges it with earlier items. It
        // appends to mCommonList instead of clearing it, so it relies on getImgPlayList having
        // already put the banner or no-banner item there.
        strCityIdFromCityNews = cityid;
        mCommonAdapter.setCityId(Integer.parseInt(cityid));
        RequestCenter.getCityList(cityid, newDate, oldDate, newID, oldID, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                isDissLoadlistdata = true;
                JsonFromServer<HomePageList> jsonFromServer = (JsonFromServer<HomePageList>) responseObj;
                if(jsonFromServer.code ==200){
                    HomePageList data = jsonFromServer.data;
                    // setDate runs before the merge: the newest cursor moves to this page's first
                    // item if that is later, and the oldest to its last item if that is earlier.
                    setDate(data.getGeneralContent());
                    commonList.clear();
                    // Pinned items replace the previous set only when the answer has some;
                    // otherwise mTopList keeps the old set but it is not added to this rebuild.
                    if (data.getTopContent() != null && data.getTopContent().size() > 0) {
                        mTopList.clear();
                        mTopList.addAll(data.getTopContent());
                        commonList.addAll(mTopList);
                    }
                    if (data.getGeneralContent() != null && data.getGeneralContent().size() > 0) {
                        rl_city_notdata.setVisibility(View.GONE);

                        commonList.addAll(data.getGeneralContent());
                        // Example: mNoTopList holds 10 earlier items and 3 arrive; commonList
                        // becomes the pinned items, the 3 new ones, the divider, then the 10
                        // earlier ones, the toast reads "有3条更新", and mNoTopList becomes those 13
                        // items. On a first load mNoTopList is empty, so neither divider nor toast
                        // appears.
                        if (mNoTopList.size() > 0) {
                            commonList.add(mRightHere);
                            if (data.getGeneralContent().size() == 0) {
                                mTV.setText("没有新的内容");
                            } else {
                                mTV.setText("有" + data.getGeneralContent().size() + "条更新");
                            }
                            mCommonAdapter.addHeaderView(toastView);
                        }
                        commonList.addAll(mNoTopList);
                        // The answer list is extended in place and copied back, which is how
                        // mNoTopList gets the new items in front of the old ones.
                        data.getGeneralContent().addAll(mNoTopList);
                        mNoTopList.clear();
                        mNoTopList.addAll(data.getGeneralContent());
                    }else{
                        // With no new items, the earlier items are shown again without a divider.
                        if(mNoTopList.size()>0){
                            commonList.addAll(mNoTopList);
                        }
                    }

                    // Ads are inserted only if the ad request has already answered; otherwise this
                    // rebuild has none, and the next pull-down reloads everything because the ad
                    // list is still empty.
                    if(!ListUtils.isEmpty(mNewsyunAdvertisementList)&&mNewsyunAdvertisementList.size()>0){
                        processAdvertisement(commonList,mNewsyunAdvertisementList);
                    }
                    mCommonList.addAll(commonList);
                    mCommonAdapter.notifyDataSetChanged();
                    refreshComplete();
                    // The toast header is taken off 1500 ms after the list is shown.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommonAdapter.removeHeaderView(toastView);
                            mCommonAdapter.notifyDataSetChanged();
                        }
                    }, 1500);
                    // The no-data image appears only when banners, services, pinned and new items
                    // are all empty and the no-city panel is hidden; the service request runs in
                    // parallel, so mCityServicesList may still be empty when this runs.
                    if (ListUtils.isEmpty(mCityBannersList) && ListUtils.isEmpty(mCityServicesList) && (data.getTopContent() == null || data.getTopContent().size() == 0) && (data.getGeneralContent() == null || data.getGeneralContent().size() == 0)) {
                        if (rl_city_notdata.getVisibility() == View.GONE) {
                            iv_list_notdata.setVisibility(View.VISIBLE);
                            ll_placeh.setVisibility(View.GONE);
                        }
                    } else {
                        iv_list_notdata.setVisibility(View.GONE);
                    }
                }else{
                    // On a non-200 code with nothing shown, the no-banner item is added so the
                    // list keeps one row.
                    if (ListUtils.isEmpty(mCommonList)){//数据列表为空
                        if (rl_city_notdata.getVisibility() == View.GONE) {
                            iv_list_notdata.setVisibility(View.VISIBLE);
                            ll_placeh.setVisibility(View.GONE);
                        }
                        mCommonList.add(mNotBanner);
                        mCommonAdapter.notifyDataSetChanged();
                    }else{
                        iv_list_notdata.setVisibility(View.GONE);
                    }
                    pullDownrefreshFailure();
                }
                // Both flags are restored on every outcome; dissloadlist closes the dialog only if
                // the service request has also finished.
                isPulldownData = true;
                isPullupData = true;
                dissloadlist();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The feed side is marked done even on failure so the dialog is not left open
                // waiting for it.
                isDissLoadlistdata = true;
                pullDownrefreshFailure();
                if (ListUtils.isEmpty(mCommonList)){//数据列表为空
                    if (rl_city_notdata.getVisibility() == View.GONE) {
                        iv_list_notdata.setVisibility(View.VISIBLE);
                        ll_placeh.setVisibility(View.GONE);
                    }
                    mCommonList.add(mNotBanner);
                    mCommonAdapter.notifyDataSetChanged();
                }else{
                    iv_list_notdata.setVisibility(View.GONE);
                }
                dissloadlist();
                isPulldownData = true;
                isPullupData = true;
            }
        });
    }
    /**
     * 列表数据和城市服务数据都加载完成后关闭加载框
     */
    private void dissloadlist() {
        // Called from both the feed and service callbacks, so whichever ends second closes the
        // dialog. Example: services answer first, flags (false, true), nothing happens; the feed
        // answers, flags (true, true), the dialog closes and both are cleared so the next load
        // waits for both again.
        if (isDissLoadlistdata&&isDissLoadcitydata){
            dismissload();
            isDissLoadcitydata = false;
            isDissLoadlistdata = false;
        }
    }
    /**
     * 获取定位城市的列表数据
     */
    public void getLocationCity(final Activity activity) {

        // Home counterpart of getFistPageListForThird: it clears mCommonList itself and puts the
        // banner or no-banner item at position 0, because the home flow loads no service list; it
        // sends the location fields and both cursors.
        RequestCenter.getLocationCity(newDate, oldDate, newID, oldID,city, country, province, district, "5", new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                JsonFromServer<HomePageList> jsonFromServer = (JsonFromServer<HomePageList>) responseObj;
                if(jsonFromServer.code ==200){
                    HomePageList data = jsonFromServer.data;
                    setDate(data.getGeneralContent());
                    // Clearing drops rows added by earlier pull-up pages from the shown list; they
                    // come back only through mNoTopList below the divider.
                    mCommonList.clear();
                    if(!ListUtils.isEmpty(mCityBannersList)){
                        mCommonList.add(mCityBannerNewsyunMultipleItem);
                    }else{
                        mCommonList.add(mNotBanner);
                    }
                    if (data.getTopContent() != null && data.getTopContent().size() > 0) {//顶置数据
                        mTopList.clear();
                        mTopList.addAll(data.getTopContent());
                        mCommonList.addAll(mTopList);
                    }
                    if (jsonFromServer.data.getGeneralContent() != null && data.getGeneralContent().size() > 0) {
                        rl_city_notdata.setVisibility(View.GONE);
                        mCommonList.addAll(data.getGeneralContent());
                        if (mNoTopList.size() > 0) {
                            mCommonList.add(mRightHere);
                            if (data.getGeneralContent().size() == 0) {
                                mTV.setText("没有新的内容");
                            } else {
                                mTV.setText("有" + data.getGeneralContent().size() + "条更新");
                            }
                            mCommonAdapter.addHeaderView(toastView);
                        }
                        mCommonList.addAll(mNoTopList);
                        data.getGeneralContent().addAll(mNoTopList);
                        mNoTopList.clear();
                        mNoTopList.addAll(data.getGeneralContent());
                    }else{
                        if(mNoTopList.size()>0){
                            mCommonList.addAll(mNoTopList);

                        }
                    }
                    if(!ListUtils.isEmpty(mNewsyunAdvertisementList)&&mNewsyunAdvertisementList.size()>0){
                        processAdvertisement(mCommonList,mNewsyunAdvertisementList);
                    }
                    //数据实时更新
                    mCommonAdapter.notifyDataSetChanged();
                    //刷新完成，1.5秒后移除更新提示
                    refreshComplete();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommonAdapter.removeHeaderView(toastView);
                            mCommonAdapter.notifyDataSetChanged();
                        }
                    }, 1500);
                    if ((data.getTopContent() == null || data.getTopContent().size() == 0) && (data.getGeneralContent() == null || data.getGeneralContent().size() == 0)) {
                        if (rl_city_notdata.getVisibility() == View.GONE) {
                            iv_list_notdata.setVisibility(View.VISIBLE);
                            ll_placeh.setVisibility(View.GONE);
                        }
                    } else {
                        iv_list_notdata.setVisibility(View.GONE);
                    }
                }else{
                    pullDownrefreshFailure();
                }
                // Closed directly, since the home flow has no second request to wait for.
                dismissload();
                isPullupData = true;
                isPulldownData = true;
            }
            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
                // Unlike the city path, this failure branch adds no no-banner item.
                if (ListUtils.isEmpty(mCommonList)){//数据列表为空
                    if (rl_city_notdata.getVisibility() == View.GONE) {
                        iv_list_notdata.setVisibility(View.VISIBLE);
                        ll_placeh.setVisibility(View.GONE);
                    }
                }else{
                    iv_list_notdata.setVisibility(View.GONE);
                }
                dismissload();
                isPullupData = true;
                isPulldownData = true;//刷新失败也需要重新开始刷新
            }
        });
    }

    /**
     * 处理日期，得出最新和最旧的时间，用于加载更多和刷新
     * @param list
     */
    private void setDate(List<NewsyunMultipleItem> list){
        //设置最新和最老的时间
        if(list != null && list.size()>0){
            // The list is treated as newest first: the first element can only raise the newest
            // cursor and the last can only lower the oldest, and a single element serves both
            // ends. Example: cursors at 10:00 and 08:00, a page running from 11:00 down to 09:00
            // sets the newest to 11:00 and leaves the oldest at 08:00.
            if(list.size() == 1){
                //如果newDate有日期,则比较，拿到更新的日期
                if(!newDate.equals("")){
                    //与传入的日期比较
                    NewsyunMultipleItem aPermissionContent = new NewsyunMultipleItem();
                    // A temporary item wraps the current cursor so compare can weigh it against
                    // the incoming item and return whichever wins, date and id together.
                    aPermissionContent.setContentDateFormat(newDate);
                    aPermissionContent.setContentId(newID);
                    NewsyunMultipleItem result = compare(aPermissionContent,list.get(0),BIG);
                    newDate = result.getContentDateFormat();
                    newID = result.getContentId();
                }else{
                    //如果newDate没有日期，则直接放入
                    newDate = list.get(0).getContentDateFormat();
                    newID = list.get(0).getContentId();
                }

                //如果oldDate有日期，则比较拿到更早的一个
                if(!oldDate.equals("")){
                    //与传入的日期比较
                    NewsyunMultipleItem aPermissionContent = new NewsyunMultipleItem();
                    aPermissionContent.setContentDateFormat(oldDate);
                    aPermissionContent.setContentId(oldID);
                    NewsyunMultipleItem result = compare(aPermissionContent,list.get(0),SMALL);
                    oldDate = result.getContentDateFormat();
                    oldID = result.getContentId();
                }else{
                    //如果oldDate没有日期，则直接放入
                    oldDate = list.get(0).getContentDateFormat();
                    oldID = list.get(0).getContentId();
                }

            }else{
                //如果newDate有日期,则比较，拿到更新的日期
                if(!newDate.equals("")){
                    //与传入的日期比较
                    NewsyunMultipleItem aPermissionContent = new NewsyunMultipleItem();
                    aPermissionContent.setContentDateFormat(newDate);
                    aPermissionContent.setContentId(newID);
                    NewsyunMultipleItem result = compare(aPermissionContent,list.get(0),BIG);
                    newDate = result.getContentDateFormat();
                    newID = result.getContentId();
                }else{
                    //如果newDate没有日期，则直接放入
                    newDate = list.get(0).getContentDateFormat();
                    newID = list.get(0).getContentId();
                }

                //如果oldDate有日期，则比较拿到更早的一个
                if(!oldDate.equals("")){
                    //与传入的日期比较
                    NewsyunMultipleItem aPermissionContent = new NewsyunMultipleItem();
                    aPermissionContent.setContentDateFormat(oldDate);
                    aPermissionContent.setContentId(oldID);
                    // For a longer list the oldest candidate is the last element rather than the
                    // first.
                    NewsyunMultipleItem result = compare(aPermissionContent,list.get(list.size()-1),SMALL);
                    oldDate = result.getContentDateFormat();
                    oldID = result.getContentId();
                }else{
                    //如果oldDate没有日期，则直接放入
                    oldDate = list.get(list.size()-1).getContentDateFormat();
                    oldID = list.get(list.size()-1).getContentId();
                }
            }

        }
    }
    /**
     * tab可见性变化时调用
     * 不可见时，关闭播放器
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // closePlayer runs on every visibility change, even before onCreate; the second call for a
        // hidden tab only runs once the fragment has been created.
        super.setUserVisibleHint(isVisibleToUser);
        closePlayer();
        if (!isCreated) {
            return;
        }
        if (!isVisibleToUser) {
            closePlayer();
        }
    }
    //比较两个数据得大小返回大的或小的Item，用于处理数据
    private NewsyunMultipleItem compare(NewsyunMultipleItem aPermissionContentOld,NewsyunMultipleItem aPermissionContentLast, int flag){
        // Returned if either date fails to parse: setDate then stores an empty date and id 0, so
        // that cursor acts as unset and takes the next incoming value directly.
        NewsyunMultipleItem aPermissionContent = new NewsyunMultipleItem();
        aPermissionContent.setContentDateFormat("");
        aPermissionContent.setContentId(0);

        try {
            // Example: cursor 10:00 against incoming 11:00 gives a negative order, so BIG returns
            // the incoming item and SMALL keeps the cursor.
            long order = sdf.parse(aPermissionContentOld.getContentDateFormat()).compareTo(sdf.parse(aPermissionContentLast.getContentDateFormat()));
            if(BIG == flag){
                // On equal times (order 0) both flags keep the existing cursor item.
                if(order >=0){
                    aPermissionContent = aPermissionContentOld;
                }else {
                    aPermissionContent = aPermissionContentLast;
                }
            } else if(SMALL == flag){
                if(order <= 0 ){//规定时间小于接口出来的时间
                    aPermissionContent = aPermissionContentOld;
                }else {
                    aPermissionContent = aPermissionContentLast;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return aPermissionContent;
    }
    /**
     * 获取城市服务列表
     * @param englishName 城市名
     */
    public void getServiceByCity(String englishName,String cityid) {
        RequestCenter.getNewServiceByCity(englishName, cityid, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The service side is marked done before anything else so dissloadlist can close
                // the dialog even when the list is empty or unsuccessful.
                isDissLoadcitydata = true;
                YaoYaoCityEntity servicesList = (YaoYaoCityEntity) responseObj;

                // Previous services are dropped on every answer, successful or not.
                mCityServicesList.clear();
                if(servicesList.isSuccess()){
                    if(!ListUtils.isEmpty(servicesList.getMsg())&&servicesList.getMsg().size()>0){
                        mCityServicesList.addAll(servicesList.getMsg());
                        mCommonAdapter.setCityPageServiceList(mCityServicesList);
                        // Index 1 places the service item right after the banner or no-banner item
                        // at position 0. If mCommonList is still empty, the item goes to index 0.
                        mCommonList.add(Math.min(1, mCommonList.size()),mCityServieNewsyunMultipleItem);
                        mCommonAdapter.notifyDataSetChanged();
                    }
                }
                dissloadlist();
            }

            @Override
            public void onFailure(Object reasonObj) {
                mCityServicesList.clear();
                isDissLoadcitydata = true;
                dissloadlist();
            }
        });
    }
    /**
     * 获取首页banner数据，再加载首页列表
     * @param  activity
     */
    public void processNewsyunMainPageBanner(Activity activity) {
        // Home entry: a non-null activity shows the loading dialog, the ad request starts in
        // parallel, and the feed is requested only after the banner call returns, on success or
        // failure.
        ll_placeh.setVisibility(View.VISIBLE);
        if(activity!=null){
            showload();
        }
        getCityNewsyunAdvertisement();
        rl_city_notdata.setVisibility(View.GONE);
        // The location is read again on every home load and reused by getPullupData.
        locCountryNew = App.getLocCountryNew();
        country = locCountryNew.getCountry();
        province = locCountryNew.getProvince();
        city = locCountryNew.getCity();
        district = locCountryNew.getDistrict();
        RequestCenter.getFistPageBanner(App.getUser_2().getUserId(), 5, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                NewsyunBannerModel newsyunBannerModel = (NewsyunBannerModel) responseObj;
                mCityBannersList.clear();
                // Banners are kept only when the call succeeds with a positive total; otherwise
                // the list stays empty and getLocationCity puts the no-banner item first.
                if (newsyunBannerModel.isSuccess()&&newsyunBannerModel.getTotalCount()>0){
                    List<CityBanner> msg = newsyunBannerModel.getMsg();
                    if(!ListUtils.isEmpty(msg)){
                        mCityBannersList.addAll(msg);
                    }
                        mCommonAdapter.setmMainPageBannerList(mCityBannersList);
                    mCommonAdapter.notifyDataSetChanged();
                }
                getLocationCity(null);
            }
            @Override
            public void onFailure(Object reasonObj) {
                getLocationCity(null);
            }
        });
    }

    /**
     * 进入页面获取广告图数据列表,
     * @param activity 不为空时显示加载框
     */
    public void getImgPlayList(final Activity activity) {
        // City entry: a non-null activity shows the dialog and disables pull-down until the feed
        // callback restores it. The service list and first page are requested only after the
        // banner answer, so the marker item is placed before they insert after it or append to it.
        ll_placeh.setVisibility(View.VISIBLE);
        if(activity!=null){
            showload();
            isPulldownData = false;
        }
        getCityNewsyunAdvertisement();
        RequestCenter.getImgPlayList(cityid, new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {//banner数据加载完毕后再请求其他数据
                // If result.success is false the list stays empty and no marker is added, so the
                // service item then lands at index 0.
                mCommonList.clear();
                mCommonAdapter.notifyDataSetChanged();
                CityBannerResult result = (CityBannerResult) o;
                if(result.success){
                    mCityBannersList.clear();
                    ArrayList<CityBanner> msg = result.getMsg();
                    if(!ListUtils.isEmpty(msg)){
                        mCityBannersList.addAll(msg);
                    }
                    mCommonAdapter.setmMainPageBannerList(mCityBannersList);
                    if(!ListUtils.isEmpty(mCityBannersList)){
                        mCommonList.add(mCityBannerNewsyunMultipleItem);
                    }else{
                        mCommonList.add(mNotBanner);
                    }
                }

                getServiceByCity(englishName,cityid);
                getFistPageListForThird();
            }

            @Override
            public void onFailure(Object o) {
                // On failure the banners from an earlier load are kept, so a banner row still
                // appears if one was loaded before.
                mCommonList.clear();
                mCommonAdapter.notifyDataSetChanged();
                if(!ListUtils.isEmpty(mCityBannersList)){
                    mCommonList.add(mCityBannerNewsyunMultipleItem);
                }else{
                    mCommonList.add(mNotBanner);
                }
                getServiceByCity(englishName,cityid);
                getFistPageListForThird();
            }
        });
    }
    /**
     * 获取全部的广播列表
     */
    private void getCityNewsyunAdvertisement() {
        // Turns each ad into a CITY_ADVERTISEMENT_TYPE item whose content id carries the ad's
        // index, which processAdvertisement later uses as the insertion position; the request runs
        // alongside the banner and feed requests.
        RequestCenter.getAdvertListByCityId(cityid,2, "", new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                NewsyunAdvertisementModel newsyunAdvertisementModel = (NewsyunAdvertisementModel) o;
                // Cleared only on success; a failed request leaves the previous ads in place.
                mNewsyunAdvertisementList.clear();
                if(newsyunAdvertisementModel.getMsg()!=null&& newsyunAdvertisementModel.getMsg().size()>0){
                    for (NewsyunAdvertisementModel.MsgBean itemad:newsyunAdvertisementModel.getMsg()) {
                    NewsyunMultipleItem mNewsyunAdvertisement= new NewsyunMultipleItem();
                    String advertDes = itemad.getAdvertDes();
                            String headImgPath = itemad.getAdvertImgPath();
                            int index = itemad.getIndex();
                            String linkUrl = itemad.getLinkUrl();
                            mNewsyunAdvertisement.setType(NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE);
                            mNewsyunAdvertisement.setContentTitleImg(headImgPath);
                            mNewsyunAdvertisement.setContentDesc(advertDes);
                            mNewsyunAdvertisement.setContentId(index);
                            mNewsyunAdvertisement.setLinkUrl(linkUrl);
                        mNewsyunAdvertisementList.add(mNewsyunAdvertisement);
                    }
                }
        }
            @Override
            public void onFailure(Object o) {
            }
        });
    }

    /**
     * 将广播内容按位置插入到列表中
     * @param sourseList
     * @param advertisementList
     */
    private void processAdvertisement(List<NewsyunMultipleItem> sourseList,List<NewsyunMultipleItem> advertisementList ){
        // Example with 10 rows in a city feed: an ad with index 3 goes to position 2, the third
        // row; in the home feed ("0") the same index gives position 3, the fourth row. Ads are
        // inserted one at a time in list order, so each insertion shifts the rows after it.
        for (NewsyunMultipleItem aPermissionContent : advertisementList) {
            if(!ListUtils.isEmpty(sourseList)){
                Integer advertisementId = aPermissionContent.getContentId();
                int i = "0".equals(cityid)?advertisementId.intValue():advertisementId.intValue()-1;
                // An ad is skipped when its index is beyond the current size or the list already
                // contains it.
                if(advertisementId <= sourseList.size() && !sourseList .contains(aPermissionContent)){
                    sourseList.add(i, aPermissionContent);
                }
            }
        }
    }
    /**
     * 移除mCommoList中广播,再次调用接口加载广播数据
     * @param sourseList
     * @param advertisementList
     */

    private void removeAdvertisement(List<NewsyunMultipleItem> sourseList,List<NewsyunMultipleItem> advertisementList){
        // After a removal i steps back so the element that moved into slot i is checked too. The
        // page is then reloaded without the loading dialog.
        for (int i = 0;i<sourseList.size();i++){
            if(advertisementList.contains(sourseList.get(i))){
                sourseList.remove(i);
                i--;
            }
        }
        if ("0".equals(cityid)) {
            processNewsyunMainPageBanner(null);
        }else{
            getImgPlayList(null);
        }
    }
    /**
     * Registers the receiver of the city picked in ThirdMoreCityActivity; onActivityResult
     * forwards the pick to it.
     */
    public void setOnConfirmClickListener(GetCityData getCityData) {
        this.getCityData = getCityData;
    }

    public interface GetCityData {
        void onDialogClick(City item);
    }

    private GetCityData getCityData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 10002 with a non-null intent: the City is read from the
        // "city" extra, banner autoplay is switched off in the adapter, and the city is passed on
        // only if a listener is set.
        if (resultCode == 10002) {
            if (data != null) {
                City mCity = (City) data.getSerializableExtra("city");
                mCommonAdapter.setIsbannerStart(false);
                if (getCityData != null)
                    getCityData.onDialogClick(mCity);
            }
        }
    }
}
