/*
 * Shows the user's dynamic messages in a pull-to-refresh list paged by the server, and opens the
 * profile, comment-detail or image screens from taps inside a row. initData loads page 1, replaces
 * the list and stores the server's page count in totalPage. getPullupData appends the next page
 * until that count is passed. pageIndex moves only after rows arrive. The adapter and hint view
 * are set up in onViewCreated, before any response can land.
 */
package com.zennolor.mobile.newsyun.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.state.DynamicCommentActivity;
import com.zennolor.mobile.newsyun.activity.state.DynamicPersonalActivity;
import com.zennolor.mobile.newsyun.activity.state.ImagePagerActivity;
import com.zennolor.mobile.newsyun.adapter.state.DynamicMessageAdapter;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMessageEntity;
import com.zennolor.mobile.newsyun.entity.dynamic.DynamicMessageListDataBean;
import com.zennolor.mobile.newsyun.fragment.base.PtrFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class StateMessageFragment extends PtrFragment {

    private List<DynamicMessageListDataBean> dynamicMessageList = new ArrayList<>();
    private DynamicMessageAdapter dynamicMessageAdapter;
    /**
     * Page count from the latest response; it stays 0 until a response arrives.
     */
    private int totalPage;
    private int pageIndex=1;
    /**
     * Page number being requested by load-more. It is kept apart from pageIndex so that a failed
     * request leaves pageIndex unchanged.
     */
    private int pageIndexdown=1;
    /**
     * Image URL list for the pager, reused and cleared before each single-image tap.
     */
    private List<String> imgs = new ArrayList<>();
    private View emptyView;
    private LinearLayout ll_hint;

    public static StateMessageFragment newInstance() {
        return new StateMessageFragment();
    }

    @Override
    public void getPulldownData() {

        // Pull-down passes a null activity, while the first load in onViewCreated passes
        // mActivity; both then take the same path.
        initData(null);
    }

    @Override
    public void getPullupData() {
        // 加载更多
        pageIndexdown = pageIndex + 1;
        // Stops without a request once the next page exceeds the server's count; with totalPage 3
        // and pageIndex 3 the next page is 4, which ends load-more.
        if(pageIndexdown>totalPage){
            pullUprefreshEnd();
        }else{
            RequestCenter.getDynamicMessageList(null,pageIndexdown, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    DynamicMessageEntity result = (DynamicMessageEntity) responseObj;

                    if (result != null) {
                        List<DynamicMessageListDataBean> messageList = result.getList();
                        // totalPage is refreshed on every loaded page, so the bound checked above
                        // follows the latest response.
                        totalPage = result.getPageNum();

                        if (!ListUtils.isEmpty(messageList)) {
                            dynamicMessageList.addAll(messageList);
                            pageIndex = pageIndexdown;
                            dynamicMessageAdapter.notifyDataSetChanged();
                            refreshComplete();
                        } else {
                            // An empty page is reported as a failure, not as the end, so pageIndex
                            // stays put and the next pull asks for the same page.
                            pullUprefreshFailure();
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
    }

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is enabled only when at least 15 rows are shown.
        if(dynamicMessageList!=null&&dynamicMessageList.size()>=15){
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and the empty view's hint are created before initData, because its callback
        // writes to both.
        dynamicMessageAdapter = new DynamicMessageAdapter(dynamicMessageList, context, this);

        emptyView = View.inflate(mActivity,R.layout.empty_page_three,null);
        ll_hint = (LinearLayout)emptyView.findViewById(R.id.ll_hint);

        dynamicMessageAdapter.setEmptyView(emptyView);

        mCommonRecyclerView.setAdapter(dynamicMessageAdapter);

        setBaseAdapter(dynamicMessageAdapter);

        initData(mActivity);
        initListener();

    }

    private void initListener() {
        dynamicMessageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.civ_dynamic_imghead:
                    case R.id.tv_dynamic_name://进入个人动态主页
                        Intent personalIntent = new Intent(mActivity, DynamicPersonalActivity.class);
                        // The row is read from the adapter's data at the tapped position; the
                        // avatar and the name both open that row's profile, passing userId as
                        // otherId.
                        personalIntent.putExtra("otherId", dynamicMessageAdapter.getData().get(position).getUserId());
                        mActivity.startActivity(personalIntent);
                        mActivity.overridePendingTransition(R.anim.anim_enter_from_bottom, R.anim.hold);
                        break;
                    case R.id.ll_dy_index://进入详情（评论）
                    case R.id.tv_dynamic_content://进入详情（评论）
                        Intent intent = new Intent(mActivity, DynamicCommentActivity.class);
                        intent.putExtra("type","0");
                        intent.putExtra("contentId", dynamicMessageAdapter.getData().get(position).getContentId());
                        // The comment screen gets type "0" and the row's contentId, and is started
                        // for a result with request code 10011.
                        startActivityForResult(intent, 10011);
                        break;
                    case R.id.iv_dynamic_oneimg://查看大图
                        imgs.clear();
                        imgs.add(dynamicMessageAdapter.getData().get(position).getContentImgUrl());
                        // The tapped image's measured width and height go into ImageSize, and its
                        // URL is the only pager entry, shown at index 0.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(mActivity, imgs, 0, imageSize);
                        break;
                }
            }
        });
    }

    private void initData(final Activity activity){
        RequestCenter.getDynamicMessageList(activity,1, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                DynamicMessageEntity result = (DynamicMessageEntity) responseObj;

                if (result != null) {
                    List<DynamicMessageListDataBean> messageList = result.getList();
                    totalPage = result.getPageNum();

                    // The list is cleared whenever a non-null result arrives, so an empty page 1
                    // leaves no rows and shows the hint.
                    dynamicMessageList.clear();

                    if (!ListUtils.isEmpty(messageList)) {
                        dynamicMessageList.addAll(messageList);
                        pageIndex = 1;
                        ll_hint.setVisibility(View.GONE);
                    }else{
                        ll_hint.setVisibility(View.VISIBLE);
                    }
                    dynamicMessageAdapter.notifyDataSetChanged();
                }
                // refreshComplete is called for a null result here and in onFailure, so the
                // pull-down indicator stops in every case.
                refreshComplete();
            }

            @Override
            public void onFailure(Object reasonObj) {
                refreshComplete();
            }
        });
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.fragment_state_message;
    }
}
