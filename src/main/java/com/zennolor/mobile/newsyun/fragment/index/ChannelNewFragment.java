/*
 * Shows a paged news list for one channel, loaded through RequestCenter.getContentListByChannelId.
 * initCommonList fetches page 1 and replaces the inherited mCommonList; it runs at start and on
 * pull-down, while pull-up appends the page after pageIndex. The city id is read from the
 * arguments but takes no part in the requests.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.os.Bundle;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.zennolor.mobile.newsyun.entity.MainContentModel;
import com.zennolor.mobile.newsyun.fragment.base.INewsyunBaseFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;

public class ChannelNewFragment extends INewsyunBaseFragment {
    private String channelId;

    private String cityId;
    @Override
    protected void processLogic() {
        Bundle arguments = getArguments();
        // Both values are cast from the arguments Bundle, so a non-String value under either key
        // throws ClassCastException.
        channelId = (String) arguments.get("channelId");
        cityId = (String) arguments.get("cityId");
        if(!StringUtils.isEmpty(cityId)){

        }
        initCommonList();
    }

    private void initCommonList() {
        RequestCenter.getContentListByChannelId(1, pageSize, channelId, 3, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {

                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {
                        // The list and pageIndex are reset only when the reply has items; an empty
                        // successful reply keeps the old list and still calls refreshComplete.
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

    private int pageIndex = 1;


    @Override
    public void getPulldownData() {
        // Calls the inherited closePlayer before the list is rebuilt from page 1.
        closePlayer();

        initCommonList();

    }

    @Override
    public void getPullupData() {
        // The next page number is held locally and stored in pageIndex only after its items are
        // appended, so a failure or end of data repeats the same number on the next pull-up.
        int nowPageIndex = pageIndex + 1;
        RequestCenter.getContentListByChannelId(nowPageIndex, pageSize, channelId, 3, new DisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                MainContentModel mainContentModel = (MainContentModel) responseObj;
                if (mainContentModel.isSuccess()) {
                    if (!ListUtils.isEmpty(mainContentModel.getMsg())) {

                        // A page flagged by isLastPage ends paging without being added.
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
}
