/*
 * Builds a city's front list: optional header rows for banners and city services, then paged news
 * for the city and channel, with advertisement rows placed among the news. processLogic starts
 * three requests; the banner request's reply, success or failure, triggers the first news load, so
 * banners are settled before the header rows are chosen, while services and advertisements arrive
 * independently and only appear once a page-1 load after their arrival rebuilds the list.
 * Pull-down reloads page 1 the same way, pull-up appends further news pages, and banner taps open
 * either a content page or a web banner page.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.stx.xhb.xbanner.XBanner;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.citylist.ThirdMoreCityActivity;
import com.zennolor.mobile.newsyun.activity.content.ContentThirdActivity;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.CityBanner;
import com.zennolor.mobile.newsyun.entity.CityBannerResult;
import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.entity.NewsyunAdvertisementModel;
import com.zennolor.mobile.newsyun.entity.NewsyunMultipleItem;
import com.zennolor.mobile.newsyun.entity.YaoYaoCityEntity;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.MyClickLIstener;
import com.zennolor.mobile.newsyun.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultCityNewFragment extends INewsyunBaseFragment implements XBanner.XBannerAdapter, XBanner.OnItemClickListener {


    private static String TAG = SelectedCityNewFragment.class.getSimpleName();

    private int cityId;
    private String channelId;
    private static int CITY_LIST = 401;

    /**
     * Packs the arguments that processLogic reads back; cityId is stored as an int.
     */
    public static DefaultCityNewFragment newInstance(int cityId, String channelId, String englishName, ArrayList channelNameList) {
        DefaultCityNewFragment defaultCityNewFragment = new DefaultCityNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        bundle.putString("channelId", channelId);
        bundle.putString("englishName", englishName);
        bundle.putSerializable("channelNameList", channelNameList);
        defaultCityNewFragment.setArguments(bundle);
        return defaultCityNewFragment;

    }

    /**
     * Backing lists for the banner and service header rows, filled by the request callbacks and
     * handed to the adapter in processLogic.
     */
    private ArrayList<CityBanner> mCityBannersList = new ArrayList<>();
    private List<YaoYaoCityEntity.MsgBean> mCityServicesList = new ArrayList<>();

    @Override
    protected void processLogic() {
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when the key is absent.
        cityId = arguments.getInt("cityId");
        channelId = arguments.getString("channelId");


        String englishName = arguments.getString("englishName");

        // The city id is also kept as a string in the inherited field.
        strCityIdFromCityNews = String.valueOf(cityId);
        // The three requests are started without waiting for one another; only getImgPlayList
        // leads on to the news load.
        getServiceByCity(englishName, cityId + "");
        getCityNewsyunAdvertisement();
        getImgPlayList();
        mCommonAdapter.setmMainPageBannerList(mCityBannersList);
        mCommonAdapter.setCityPageServiceList(mCityServicesList);
        mCommonAdapter.setCityId(cityId);
        // These two marker items carry only a type; getContentsByChIdAndCId puts them at the head
        // of the list when their backing lists are non-empty.
        mCityBannerNewsyunMultipleItem = new NewsyunMultipleItem();
        mCityBannerNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_BANNER_TYPE);
        mCityServieNewsyunMultipleItem = new NewsyunMultipleItem();
        mCityServieNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_SERVICE_TYPE);
        NewsyunMultipleItem newsyunAdvertisementNewsyunMultipleItem = new NewsyunMultipleItem();
        newsyunAdvertisementNewsyunMultipleItem.setType(NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE);

        // The adapter's refresh callback opens the city list screen with request code CITY_LIST
        // and a slide-up transition.
        mCommonAdapter.setOnRefeshListener(new MyClickLIstener() {
            @Override
            public void OnClick(View view) {
                startActivityForResult(new Intent(mActivity, ThirdMoreCityActivity.class), CITY_LIST);
                mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        });


    }

    private int pageIndex = 1;

    private NewsyunMultipleItem mCityBannerNewsyunMultipleItem;
    private NewsyunMultipleItem mCityServieNewsyunMultipleItem;

    @Override
    public void getPulldownData() {
        // Pull-down rebuilds page 1 from the banners, services and advertisements already held;
        // none of them is requested again.
        getContentsByChIdAndCId(null, cityId, channelId);
    }

    @Override
    public void getPullupData() {
        // pageIndex is updated only after a page is appended, so a failure, an empty page or a
        // page flagged by isLastPage leaves the same number for the next try. Appended pages get
        // no header rows or advertisements.
        int nowPageIndex = pageIndex + 1;
        RequestCenter.getContentsByChIdAndCId(null, nowPageIndex, pageSize, channelId, String.valueOf(cityId), 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {
                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {

                        if (isLastPage(mCommonList, mainContentModel.getMsg())) {
                            pullUprefreshEnd();
                            return;
                        }
                        mCommonList.addAll(mainContentModel.getMsg());
                        pageIndex = nowPageIndex;
                        mCommonAdapter.notifyDataSetChanged();
                        refreshComplete();

                    } else {
                        pullUprefreshEnd();
                    }


                } else {
                    pullUprefreshFailure();
                }

            }

            @Override
            public void onFailure(Object reasoObj) {
                pullUprefreshFailure();
            }
        });
    }

    /**
     * Loads page 1 and rebuilds the whole list: header rows first, then news, then advertisements
     * inserted by processAdvertisement. With banners and services both held and 10 news items, the
     * list has 12 rows before advertisements go in.
     */
    private void getContentsByChIdAndCId(Activity mActivity, int i, String channelId) {
        RequestCenter.getContentsByChIdAndCId(mActivity, 1, pageSize, channelId, String.valueOf(i), 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {
                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {


                        // An empty successful reply keeps the current list, headers included, and
                        // still ends the refresh.
                        pageIndex = 1;
                        mCommonList.clear();
                        if (!ListUtils.isEmpty(mCityBannersList)) {
                            mCommonList.add(mCityBannerNewsyunMultipleItem);
                        }
                        if (!ListUtils.isEmpty(mCityServicesList)) {
                            mCommonList.add(mCityServieNewsyunMultipleItem);
                        }

                        mCommonList.addAll(mainContentModel.getMsg());

                        processAdvertisement(mCommonList, mNewsyunAdvertisementList);

                        mCommonAdapter.notifyDataSetChanged();

                    }

                    refreshComplete();

                } else {
                    pullDownrefreshFailure();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                pullDownrefreshFailure();
            }
        });
    }

    private void getServiceByCity(String englishName, String cityId) {
        RequestCenter.getNewServiceByCity(englishName, cityId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                YaoYaoCityEntity mYaoYaoCityEntity = (YaoYaoCityEntity) responseObj;
                // Each successful reply clears the previous services, so an empty reply removes
                // the service header on the next page-1 rebuild.
                mCityServicesList.clear();
                if (!ListUtils.isEmpty(mYaoYaoCityEntity.getMsg())) {
                    mCityServicesList.addAll(mYaoYaoCityEntity.getMsg());
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // Failure only logs, leaving any earlier services in place.
                Log.e(TAG, reasonObj.toString());
            }
        });
    }

    private void getImgPlayList() {
        String cityNewId = String.valueOf(cityId);
        RequestCenter.getImgPlayList(cityNewId, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                CityBannerResult mCityBannerResult = (CityBannerResult) responseObj;
                ArrayList<CityBanner> cityBanners = mCityBannerResult.getMsg();
                // Unlike services, an empty banner reply keeps the banners already held.
                if (!ListUtils.isEmpty(cityBanners)) {
                    mCityBannersList.clear();
                    mCityBannersList.addAll(cityBanners);
                }

                // Both outcomes go on to load news, so the list appears even when banners fail.
                getContentsByChIdAndCId(mActivity, cityId, channelId);
            }

            @Override
            public void onFailure(Object reasonObj) {
                getContentsByChIdAndCId(mActivity, cityId, channelId);
            }
        });
    }

    private List<NewsyunMultipleItem> mNewsyunAdvertisementList = new ArrayList<>();

    private void getCityNewsyunAdvertisement() {
        RequestCenter.getAdvertListByCityId(String.valueOf(cityId), 2, "", new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                NewsyunAdvertisementModel newsyunAdvertisementModel = (NewsyunAdvertisementModel) responseObj;
                List<NewsyunAdvertisementModel.MsgBean> msg = newsyunAdvertisementModel.getMsg();
                // Each advertisement becomes a CITY_ADVERTISEMENT_TYPE row whose contentId holds
                // the ad's index field, which processAdvertisement reads as a position. Items are
                // only appended here and the list is not cleared in this class; a failed request
                // leaves it as it was.
                for (NewsyunAdvertisementModel.MsgBean msgBean : msg) {
                    NewsyunMultipleItem newsyunMultipleItem = new NewsyunMultipleItem();
                    String advertDes = msgBean.getAdvertDes();
                    String advertImgPath = msgBean.getAdvertImgPath();
                    int index = msgBean.getIndex();
                    String linkUrl = msgBean.getLinkUrl();
                    newsyunMultipleItem.setType(NewsyunMultipleItem.CITY_ADVERTISEMENT_TYPE);
                    newsyunMultipleItem.setContentTitleImg(advertImgPath);
                    newsyunMultipleItem.setContentDesc(advertDes);
                    newsyunMultipleItem.setContentId(index);
                    newsyunMultipleItem.setLinkUrl(linkUrl);
                    mNewsyunAdvertisementList.add(newsyunMultipleItem);

                }
            }

            @Override
            public void onFailure(Object reasonObj) {

            }
        });
    }

    //空方法
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

    }

    /**
     * position indexes mCityBannersList directly, so it must match the order the banners were
     * shown in.
     */
    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        String itemUrl = mCityBannersList.get(position).getLinkUrl();
        // Banners without a link do nothing on tap.
        if (!android.text.TextUtils.isEmpty(itemUrl)) {
            if (itemUrl.contains("newsyun")) {
                // A newsyun link ending in .html or .jhtml opens the native content page, taking
                // the id from the file name of the last path segment: a link ending in /123.html
                // gives the contentId string "123".
                if (itemUrl.endsWith(".html") || itemUrl.endsWith(".jhtml")) {

                    String[] split = itemUrl.split("\\/");
                    String lastSegment = split[split.length - 1];
                    String[] split1 = lastSegment.split("\\.");
                    String idStr = split1[0];
                    Intent intent = new Intent(context, ContentThirdActivity.class);
                    intent.putExtra("bannerUrl", itemUrl);
                    intent.putExtra("from", 2);
                    intent.putExtra("contentId", idStr);
                    context.startActivity(intent);
                } else {
                    // Any other newsyun link, like any link without newsyun, opens the web banner
                    // page with the banner's title and image and a slide-up transition.
                    Intent intent = new Intent(context, CommonBannerActivity.class);
                    intent.putExtra("linkUrl", mCityBannersList.get(position).getLinkUrl());
                    intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_CITY_TYPE);
                    intent.putExtra("contentTitile", mCityBannersList.get(position).getContentTitile());
                    intent.putExtra("contentTitleImg", mCityBannersList.get(position).getContentTitleImg());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                }

            } else {
                Intent intent = new Intent(context, CommonBannerActivity.class);
                intent.putExtra("linkUrl", mCityBannersList.get(position).getLinkUrl());
                intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_CITY_TYPE);
                intent.putExtra("contentTitile", mCityBannersList.get(position).getContentTitile());
                intent.putExtra("contentTitleImg", mCityBannersList.get(position).getContentTitleImg());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
            }
        }
    }


    // The advertisement's contentId holds its 1-based position among the news items, shifted by the header rows
    private void processAdvertisement(List<NewsyunMultipleItem> commenList, List<NewsyunMultipleItem> newsyunMultipleItems) {

        for (NewsyunMultipleItem mNewsyunAdvertisement : newsyunMultipleItems) {
            // An empty target list skips every advertisement.
            if (!ListUtils.isEmpty(commenList)) {
                Integer contentId = mNewsyunAdvertisement.getContentId();
                // headCount counts the header rows present, zero to two, so ad positions are
                // measured from the first news row.
                int headCount = 0;
                if (!ListUtils.isEmpty(mCityBannersList)) {
                    headCount = headCount + 1;
                }
                if (!ListUtils.isEmpty(mCityServicesList)) {
                    headCount = headCount + 1;
                }
                int insertIndex = contentId - 1 + headCount;

                // The check equals insertIndex < size, so an ad never goes past the last current
                // row. Example: banners and services held (headCount 2) and 12 rows; contentId 3
                // gives insertIndex 4 and is inserted, while contentId 11 gives 13 > 12 and is
                // skipped. Ads are handled in list order, so each insertion shifts the rows that
                // later ads count against.
                if (contentId +
                        headCount <= commenList.size()) {
                    // Skips an ad object already in the list.
                    if (!commenList.contains(mNewsyunAdvertisement)) {
                        commenList.add(insertIndex, mNewsyunAdvertisement);
                    }
                }
            }
        }
    }


}
