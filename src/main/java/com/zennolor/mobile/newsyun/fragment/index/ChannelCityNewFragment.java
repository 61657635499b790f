/*
 * Shows a paged news list for one channel within one city, with both ids read from the fragment
 * arguments. processLogic loads page 1 on start, pull-down reloads page 1 and replaces the list,
 * and pull-up fetches the page after pageIndex and appends it. All three paths write into the
 * inherited mCommonList and refresh mCommonAdapter, and pageIndex is the state the paging paths
 * share.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.os.Bundle;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;

public class ChannelCityNewFragment extends INewsyunBaseFragment {
    private String cityId;
    private String channelId;
    private static int CITY_LIST =401;

    @Override
    protected void processLogic() {
        Bundle arguments = getArguments();
        cityId = arguments.getString("cityId");
        channelId = arguments.getString("channelId");
        // Copies the city id into the inherited field before the first request is sent.
        strCityIdFromCityNews=cityId;
        getContentsByChIdAndCId(mActivity, cityId, channelId);
    }

    private int pageIndex = 1;


    @Override
    public void getPulldownData() {
        // Reloads page 1 with a null Activity, where the first load in processLogic passes
        // mActivity.
        getContentsByChIdAndCId(null, cityId, channelId);
    }

    @Override
    public void getPullupData() {
        // pageIndex advances only after a page is appended, so a failed or empty pull-up asks for
        // the same page number next time; with pageIndex 2, for example, it requests page 3 until
        // that page is added.
        int nowPageIndex = pageIndex + 1;

        RequestCenter.getContentsByChIdAndCId(null, nowPageIndex, pageSize, channelId, String.valueOf(cityId), 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {
                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {

                        // A page that isLastPage flags ends paging without being appended.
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
            public void onFailure(Object reasonObj) {
                pullUprefreshFailure();
            }
        });
    }

    private void getContentsByChIdAndCId(Activity mActivity, String cityId, String channelId) {
        RequestCenter.getContentsByChIdAndCId(mActivity, 1, pageSize, channelId, cityId, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {
                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {


                        // A successful reply with an empty list leaves the shown items untouched
                        // but still ends the refresh.
                        pageIndex = 1;
                        mCommonList.clear();
                        mCommonList.addAll(mainContentModel.getMsg());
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
}
