/*
 * Shows a paged, pull-to-refresh list of events and opens or shares an event when part of its row
 * is tapped. The first load in onViewCreated and every pull-down request page 1 and replace the
 * contents of openmsg. A pull-up requests pageIndex + 1 and appends to openmsg. The adapter is
 * built on that same list, so each change is followed by notifyDataSetChanged. The flag passed to
 * newInstance decides typeId, which is sent with every list request.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.CommonBannerActivity;
import com.zennolor.mobile.newsyun.adapter.index.EventRecyclerAdapter;
import com.zennolor.mobile.newsyun.util.NewsyunConstant;
import com.zennolor.mobile.newsyun.entity.EventDataEntity;
import com.zennolor.mobile.newsyun.fragment.base.PtrFragment;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;
import com.zennolor.mobile.newsyun.view.ShareDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends PtrFragment {

    private static final String ARG_PARAM1 = "param1";
    private ImageView iv_event_notdata;
    private HorizontalDividerItemDecoration itemDecoration;
    /**
     * Only newInstance sets this flag and it is not stored in the arguments, so an instance made
     * through the no-arg constructor keeps false and lists typeId 0.
     */
    private boolean mIsType;

    private EventRecyclerAdapter eventRecyclerAdapter;

    /**
     * pageIndex is the last page that loaded with items, and pageIndexdown is the page a pull-up
     * is asking for.
     */
    protected int pageIndex = 1;
    protected int pageIndexdown = 1;
    /**
     * Holds getTotalCount() from the page-1 response and is compared with page numbers. With a
     * value of 3, pull-ups load pages 2 and 3, and from page 3 the next number, 4, ends loading.
     */
    protected int totalPage;
    /**
     * Backing list shared with eventRecyclerAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<EventDataEntity.MsgBean> openmsg = new ArrayList<>();
    private List<EventDataEntity.MsgBean> closesmsg = new ArrayList<>();
    private int typeId = 1;//1：开启专题，0：关闭专题

    public static EventListFragment newInstance(boolean mIsType) {
        EventListFragment fragment = new EventListFragment();
        fragment.mIsType = mIsType;
        return fragment;
    }

    public EventListFragment() {

    }

    @Override
    public boolean CanDoLoadMore() {
        return true;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    /**
     * The first load is started directly by initData in onViewCreated.
     */
    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_event_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置recyclerView 适配器
        setBaseAdapter(eventRecyclerAdapter = new EventRecyclerAdapter(this, openmsg, mIsType));
        // typeId must be settled before initData runs, because the request reads it.
        if (mIsType)
            typeId = 1;
        else
            typeId = 0;
        mCommonRecyclerView.setAdapter(eventRecyclerAdapter);
        //会议的条目的分割线
        itemDecoration = new HorizontalDividerItemDecoration.Builder(mActivity)
                .color(getResources().getColor(R.color.cut_off_rule))
                .sizeResId(R.dimen.value_20px)
                .build();
        mCommonRecyclerView.addItemDecoration(itemDecoration);

        initData(mActivity);
        initListener();
        // The empty-state image is only touched inside initData's success callback.
        iv_event_notdata = (ImageView) ptrView.findViewById(R.id.iv_event_notdata);
    }

    private void initListener() {
        eventRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The apply button and the whole row open the same page. position indexes the
                // adapter data, which is openmsg.
                switch (view.getId()) {
                    case R.id.ll_event_item_apply://立即报名
                    case R.id.ll_item_event:
                        String linkedUrl = eventRecyclerAdapter.getData().get(position).getLinkedUrl();
                        // A null or empty link makes the tap do nothing.
                        if (!TextUtils.isEmpty(linkedUrl)) {
                            Intent intent = new Intent(context, CommonBannerActivity.class);
                            intent.putExtra("linkUrl", linkedUrl);
                            intent.putExtra("bannerfrom", NewsyunConstant.NEWSYUN_BANNER_FROM_MAINPAGE_TYPE);
                            intent.putExtra("contentTitile", eventRecyclerAdapter.getData().get(position).getName());
                            intent.putExtra("contentTitleImg", eventRecyclerAdapter.getData().get(position).getTitleImg());
                            intent.putExtra("description", eventRecyclerAdapter.getData().get(position).getContent());
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        }
                        break;
                    case R.id.rl_event_share:
                        // The share image URL is HttpConstants.HOST_IP followed by getTitleImg().
                        // Name, link and content are passed unchanged.
                        ShareDialog shareDialog = new ShareDialog(mActivity, eventRecyclerAdapter.getData().get(position).getName(), eventRecyclerAdapter.getData().get(position).getLinkedUrl(), null, HttpConstants.HOST_IP + eventRecyclerAdapter.getData().get(position).getTitleImg(), eventRecyclerAdapter.getData().get(position).getContent());
                        shareDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取会议列表
     */
    private void initData(Activity activity) {
        // Always asks for page 1 with an empty string as the second argument. activity is null
        // when called from a pull-down.
        RequestCenter.getEventList(activity, "", typeId, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                EventDataEntity eventDataEntity = (EventDataEntity) responseObj;
                // A response that is not a success leaves the list as it was, but still reaches
                // refreshComplete.
                if (eventDataEntity.isSuccess()) {
                    totalPage = eventDataEntity.getTotalCount();
                    List<EventDataEntity.MsgBean> listEvent = eventDataEntity.getMsg();
                    // Clearing before adding makes a refresh replace the rows instead of adding
                    // duplicates.
                    openmsg.clear();
                    if (!ListUtils.isEmpty(listEvent)) {
                        openmsg.addAll(listEvent);
                        iv_event_notdata.setVisibility(View.GONE);
                    } else {
                        //显示暂时没有专题
                        iv_event_notdata.setVisibility(View.VISIBLE);
                    }
                    // Resets paging so the next pull-up asks for page 2.
                    pageIndex = 1;
                    eventRecyclerAdapter.notifyDataSetChanged();
                }
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("加载失败");
                // On failure the current rows stay on screen.
                pullDownrefreshFailure();
            }
        });
    }

    @Override
    public void getPulldownData() {
        initData(null);
    }

    @Override
    public void getPullupData() {
        // For example, pageIndex 2 with totalPage 2 gives pageIndexdown 3. Since 3 > 2, loading
        // ends with no request.
        pageIndexdown = pageIndex + 1;
        if (pageIndexdown > totalPage) {
            pullUprefreshEnd();
        } else {
            RequestCenter.getEventList(null, "", typeId, pageIndexdown, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    EventDataEntity eventDataEntity = (EventDataEntity) responseObj;
                    if (eventDataEntity.isSuccess()) {
                        List<EventDataEntity.MsgBean> listEvent = eventDataEntity.getMsg();
                        if (!ListUtils.isEmpty(listEvent)) {
                            openmsg.addAll(listEvent);
                            // pageIndex advances only after a page with items. After a failed
                            // page, the next pull-up asks for the same number again.
                            pageIndex = pageIndexdown;
                            eventRecyclerAdapter.notifyDataSetChanged();
                            refreshComplete();
                        } else {
                            // A success with no items is treated as the end of the data.
                            pullUprefreshEnd();
                        }
                    } else {
                        pullUprefreshFailure();
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    showToast("加载失败");
                    pullUprefreshFailure();
                }
            });
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
