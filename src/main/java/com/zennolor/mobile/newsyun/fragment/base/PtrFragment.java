/*
 * Inflates the list layout, binds the RecyclerView, the pull-to-refresh frame, the small video
 * window and the no-data views, then wires the pull-down handler and may schedule an automatic
 * refresh. Subclasses decide through CanDoRefresh, CanDoLoadMore and CanDoAutoRefresh, fetch
 * through getPulldownData and getPullupData, and report back through refreshComplete, the failure
 * methods or pullUprefreshEnd. setBaseAdapter must be called once the adapter exists, and until
 * then every adapter call here is skipped. checkLoadMore re-evaluates load-more when a refresh
 * starts and when it finishes.
 */
package com.zennolor.mobile.newsyun.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;
import cn.lyh.spa.ptr.PtrDefaultHandler;
import cn.lyh.spa.ptr.PtrFrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.ptrview.FooterView;
import com.zennolor.mobile.newsyun.view.ptrview.HeaderView;

/**
 * 带下拉刷新和上拉加载更多的列表 Fragment 基类
 */

public abstract class PtrFragment extends BaseFragment {

    public HeaderView header;

    public RecyclerView mCommonRecyclerView;
    public LinearLayoutManager manager;
    public Handler handler;
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Null until setBaseAdapter; every method here that touches it checks for null first.
     */
    private BaseQuickAdapter mCommonBQAdapter;
    protected View ptrView;


    /**
     * The small floating window: mSmallLayout is shown or hidden, mVideoLayout is the container
     * the player is moved into, and mCommonVideoClose is its close button.
     */
    public FrameLayout mVideoLayout;
    public RelativeLayout mSmallLayout;
    public ImageView mCommonVideoClose;
    protected ImageView iv_list_notdata;
    public RelativeLayout rl_city_notdata;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ptrView = inflater.inflate(initLayoutResId(),container, false);
        // A process-wide AppCompat switch that lets vector drawables be loaded from resources
        // inside other drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // initView must run before loadData, which uses mCommonRecyclerView, mPtrFrame and header.
        initView();
        loadData();

        return ptrView;
    }

    /**
     * 获取布局文件ID
     */
    public abstract int initLayoutResId();

    /**
     * 初始化控件
     */
    protected void initView() {
        mCommonRecyclerView = (RecyclerView) ptrView.findViewById(R.id.item_recy);
        mPtrFrame = ptrView.findViewById(R.id.rotate_header_list_view_frame);
        // header is registered both as the frame's header view and as a UI handler, and getresult
        // later passes it the refresh outcome.
        header = new HeaderView(context);
        handler = new Handler(Looper.getMainLooper());
        mVideoLayout =ptrView.findViewById(R.id.layout_video);
        mSmallLayout = ptrView.findViewById(R.id.small_layout);
        mCommonVideoClose = ptrView.findViewById(R.id.close);
        rl_city_notdata = ptrView.findViewById(R.id.rl_city_notdata);//无数据提示
        iv_list_notdata = ptrView.findViewById(R.id.iv_list_notdata);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        //RecyclerView线性布局
        manager = new LinearLayoutManager(context);

        mCommonRecyclerView.setLayoutManager(manager);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // checkLoadMore runs right after the fetch call, against the list as it stands at
                // that moment.
                getPulldownData();
                checkLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame,
                                             final View content, final View header) {
                // Returning false blocks the pull entirely; otherwise the default handler's own
                // check decides.
                if (CanDoRefresh()) {
                    return super.checkCanDoRefresh(frame, content, header);
                } else {
                    return false;
                }
            }

        });
        if (CanDoAutoRefresh()) {
            DoRefresh();
        }
    }

    /**
     * @param mBQAdapter:设置RecyclerView Adapter
     */
    public void setBaseAdapter(BaseQuickAdapter mBQAdapter) {
        // Stores the adapter for the refresh and load-more methods and installs FooterView as its
        // load-more footer. It starts with load-more disabled, so only checkLoadMore turns it on.
        mCommonBQAdapter = mBQAdapter;
        mCommonBQAdapter.setLoadMoreView(new FooterView()); //添加自己的加载样式，通过继承 LoadMoreView
        mCommonBQAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPullupData();
            }
        }, mCommonRecyclerView);
        mCommonBQAdapter.setEnableLoadMore(false);
    }

    /*检测是否进行 上拉加载更多操作*/
    protected void checkLoadMore() {
        // For example, INewsyunBaseFragment turns load-more on once its list holds pageSize items.
        if (mCommonBQAdapter != null) {
            if (CanDoLoadMore()) {
                mCommonBQAdapter.setEnableLoadMore(true);
            } else {
                mCommonBQAdapter.setEnableLoadMore(false);
            }
        }
    }


    /**
     * 外部调用动态刷新
     */
    public void DoRefresh()   {
        // autoRefresh runs 100 ms later from the frame's message queue, not during this call.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * 外部调用结束刷新（正常结束）
     */
    public void refreshComplete() {
        // The success flag goes to the header first. The frame and the load-more footer are closed
        // 50 ms later, while checkLoadMore runs at once.
        header.getresult(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.refreshComplete();
                if (mCommonBQAdapter != null) {
                    mCommonBQAdapter.loadMoreComplete();
                }
            }
        }, 50);
        checkLoadMore();
    }

    /**
     * Same as refreshComplete, with a delay in milliseconds chosen by the caller.
     */
    public void refreshCompleteDelay(int delaytime) {
        header.getresult(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.refreshComplete();
                if (mCommonBQAdapter != null) {
                    mCommonBQAdapter.loadMoreComplete();
                }
            }
        }, delaytime);
        checkLoadMore();
    }

    public void pullDownrefreshFailure() {
            // Passes false so the header can show the failure, then closes the frame and footer
            // the same way as refreshComplete.
            header.getresult(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrame.refreshComplete();
                    if (mCommonBQAdapter != null) {
                        mCommonBQAdapter.loadMoreComplete();
                    }
                }
            }, 50);
            checkLoadMore();
    }


    /**
     * Only the load-more footer changes; the pull-down frame is untouched.
     */
    public void pullUprefreshFailure() {
        if (mCommonBQAdapter != null) {
            mCommonBQAdapter.loadMoreFail(); //显示load more加载失败
        }
    }

    /**
     * Tells the adapter that no more pages remain.
     */
    public void pullUprefreshEnd() {
        if (mCommonBQAdapter != null) {
            mCommonBQAdapter.loadMoreEnd();
        }
    }

    /**
     * 是否支持下拉刷新：根据自己的需求实现
     */
    public abstract boolean CanDoRefresh();

    /**
     * 是否支持上拉加载更多：根据自己的需求实现
     */
    public abstract boolean CanDoLoadMore();


    /**
     * 是否支持自动刷新，根据自己的需求实现
     */
    public abstract boolean CanDoAutoRefresh();

    /**
     * 获取下拉刷新数据
     */
    public abstract void getPulldownData();

    /**
     * 获取上拉加载更多数据
     */
    public abstract void getPullupData();
}
