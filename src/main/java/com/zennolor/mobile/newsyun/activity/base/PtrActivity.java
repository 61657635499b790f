/*
 * Base for list screens with pull-down refresh and pull-up load-more. A subclass's own
 * setContentView call finds the RecyclerView and the pull frame, wires up the header and refresh
 * handler, and may start an automatic refresh. Subclasses report results through refreshComplete
 * or the failure and end methods. These close the header and footer states and check again whether
 * load-more stays enabled.
 */
package com.zennolor.mobile.newsyun.activity.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.lyh.spa.ptr.PtrClassicFrameLayout;
import cn.lyh.spa.ptr.PtrDefaultHandler;
import cn.lyh.spa.ptr.PtrFrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.view.ptrview.FooterView;
import com.zennolor.mobile.newsyun.view.ptrview.HeaderView;

public abstract class PtrActivity extends BaseActivity {

    public RecyclerView item_recy;
    public PtrClassicFrameLayout mPtrFrame;
    private HeaderView header;
    private BaseQuickAdapter BQadapter;

    /**
     * The layout must contain item_recy and rotate_header_list_view_frame. CanDoAutoRefresh is
     * already called inside this method, so anything it reads must be set before the subclass
     * calls setContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView (layoutResID);
        initView ();//初始化view
        loadData();
    }

    private void initView(){
        item_recy = (RecyclerView) findViewById (R.id.item_recy);
        mPtrFrame = (PtrClassicFrameLayout) findViewById (R.id.rotate_header_list_view_frame);
        header = new HeaderView(this);
    }

    //配置ptrView
    private void loadData(){
        item_recy.setLayoutManager (new LinearLayoutManager (this));
        mPtrFrame.setHeaderView (header);
        mPtrFrame.addPtrUIHandler (header);
        mPtrFrame.setPtrHandler (new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPulldownData ();//下拉刷新
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // When CanDoRefresh is false, a pull never starts a refresh. Otherwise the
                // library's default check decides.
                if(CanDoRefresh ()){
                    return super.checkCanDoRefresh(frame, content, header);
                }else{
                    return false;
                }
            }
        });
        if(CanDoAutoRefresh ()){
            DoRefresh ();
        }
    }

    /**
     * Call after setContentView, because the listener is attached to item_recy. Load-more starts
     * disabled and is switched on only by checkLoadMore after a refresh result.
     */
    public void setBaseAdapter(BaseQuickAdapter adapter) {
        this.BQadapter=adapter;
        BQadapter.setLoadMoreView(new FooterView());
        BQadapter.setOnLoadMoreListener (new BaseQuickAdapter.RequestLoadMoreListener () {
            @Override
            public void onLoadMoreRequested() {
                getPullupData ();//上拉加载
            }
        },item_recy);
        BQadapter.setEnableLoadMore(false);
    }

    private void checkLoadMore() {
        if (BQadapter!=null){
            if(CanDoLoadMore ()){
                BQadapter.setEnableLoadMore(true);
            }else{
                BQadapter.setEnableLoadMore(false);
            }
        }
    }

    public void DoRefresh(){
        // The refresh starts 100 ms later from the frame's message queue, not during this call.
        mPtrFrame.postDelayed (new Runnable () {
            @Override
            public void run() {
                mPtrFrame.autoRefresh ();
            }
        }, 100);
    }

    /**
     * The header shows success at once. The frame and footer finish 50 ms later through the
     * inherited handler, while checkLoadMore runs right away, before that delayed step.
     */
    public void refreshComplete() {
        header.getresult(true);
        handler.postDelayed (new Runnable () {
            @Override
            public void run() {
                mPtrFrame.refreshComplete ();
                if (BQadapter!=null){
                    BQadapter.loadMoreComplete ();
                }
            }
        },50);
        checkLoadMore ();
    }

    /**
     * Same sequence as refreshComplete, except that the header shows failure.
     */
    public void pullDownrefreshFailure() {
        header.getresult(false);
        handler.postDelayed (new Runnable () {
            @Override
            public void run() {
                mPtrFrame.refreshComplete ();
                if (BQadapter!=null){
                    BQadapter.loadMoreComplete ();
                }
            }
        },50);
        checkLoadMore ();
    }

    /**
     * This and pullUprefreshEnd do nothing until setBaseAdapter has been called.
     */
    public void pullUprefreshFailure() {
        if (BQadapter!=null){
            BQadapter.loadMoreFail ();
        }
    }

    public void pullUprefreshEnd() {
        if (BQadapter!=null){
            BQadapter.loadMoreEnd ();
        }
    }

    /**
     * In this class a pull-down refresh ends only through refreshComplete or
     * pullDownrefreshFailure. Each of them reads CanDoLoadMore to decide whether load-more is
     * enabled.
     */
    public abstract boolean CanDoRefresh();
    public abstract boolean CanDoAutoRefresh();
    public abstract boolean CanDoLoadMore();
    public abstract void getPullupData();
    public abstract void getPulldownData();

}
