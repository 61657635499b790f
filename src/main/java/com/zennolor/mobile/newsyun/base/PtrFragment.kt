/*
 * Fragment version of the pull-to-refresh grid base. onCreateView inflates the subclass layout,
 * finds the list and the PtrClassicFrameLayout, and connects the header to pull-down loads and a
 * FooterAdapter to pull-up loads through the abstract hooks. Subclasses call setBaseHelper with
 * their adapter once the view exists, then report results through the pullDown and pullUp methods,
 * which drive the header and the footer's LoadState. Pull-up loading is refused while a refresh
 * runs, and finishing a pull-down resets the footer.
 */
package com.zennolor.mobile.newsyun.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.lyh.spa.ptr.PtrClassicFrameLayout
import cn.lyh.spa.ptr.PtrDefaultHandler
import cn.lyh.spa.ptr.PtrFrameLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding
import com.zennolor.mobile.newsyun.utils.Utils
import com.zennolor.mobile.newsyun.view.ptrview.FooterAdapter
import com.zennolor.mobile.newsyun.view.ptrview.HeaderView

abstract class PtrFragment : BaseFragment() {
    // 下拉刷新
    lateinit var mPtrFrame: PtrClassicFrameLayout
    private lateinit var ptrView: View
    lateinit var item_recy: RecyclerView
    open lateinit var manager: QuickGridLayoutManager
    open lateinit var loadingView: View
    open lateinit var emptyView: View
    lateinit var handler: Handler
    /**
     * Null until setBaseHelper runs, so checkLoadMore and the pullUp methods change nothing before
     * then.
     */
    var helper: QuickAdapterHelper? = null
    private lateinit var header: HeaderView
    open lateinit var errorBinding: ItemErrorBinding

    abstract fun LayoutResId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned view
        // itself.
        ptrView = inflater.inflate(LayoutResId(), container, false)
        initView()
        // This runs on every view creation. A recreated view gets a new layout manager, a new
        // footer adapter and possibly another auto refresh, so setBaseHelper must be called again
        // to attach the new footer.
        loadData()
        return ptrView
    }

    private fun initView() {
        item_recy = ptrView.findViewById<RecyclerView>(R.id.item_recy)
        mPtrFrame = ptrView.findViewById<PtrClassicFrameLayout>(R.id.rotate_header_list_view_frame)
        header = HeaderView(activity)
        handler = Handler(Looper.getMainLooper())
        footerAdapter = FooterAdapter().apply { preloadSize = 3 }
    }

    private fun loadData() {
        //设置RecyclerView类型，线性，表格，网格
        manager = QuickGridLayoutManager(requireActivity(), Utils.getColumns(requireActivity()), RecyclerView.VERTICAL, false)
        item_recy.setLayoutManager(manager)
        mPtrFrame.headerView = header
        mPtrFrame.addPtrUIHandler(header)
        mPtrFrame.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                //下拉刷新
                getPulldownData()
            }

            // If CanDoRefresh returns false the pull is refused outright; otherwise the default
            // handler's check decides.
            override fun checkCanDoRefresh(
                frame: PtrFrameLayout, content: View, header: View
            ): Boolean {
                //判断是否允许下拉刷新
                return if (CanDoRefresh()) super.checkCanDoRefresh(
                    frame, content, header
                ) else false
            }
        })
        if (CanDoAutoRefresh()) {
            DoRefresh()
        }

        footerAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener{
            override fun onFailRetry() {
                getPullupData()
            }

            override fun onLoad() {
                getPullupData()
            }

            override fun isAllowLoading(): Boolean {
                // Blocks pull-up loading while a pull-down refresh is in progress.
                return !mPtrFrame.isRefreshing
            }
        })
    }

    abstract fun getPulldownData()
    abstract fun getPullupData()
    //是否执行自动刷新
    abstract fun CanDoAutoRefresh():Boolean
    // 是否允许下拉刷新
    abstract fun CanDoRefresh(): Boolean
    // 是否执行上拉加载
    abstract fun CanDoLoadMore(): Boolean

    /**
     * This is assigned in initView, so setBaseHelper works only after onCreateView has run; an
     * earlier call throws for an uninitialized lateinit.
     */
    private lateinit var footerAdapter: FooterAdapter

    open fun setBaseHelper(adapter: BaseQuickAdapter<*, *>){
        helper = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(footerAdapter).build()
        // The footer starts hidden, and checkLoadMore shows it once a pull-down finishes.
        helper?.trailingLoadState = LoadState.None
    }

    open fun setSpanCount(spanCount:Int){
        // Only assigns when the count changes, for example from 2 to 3 columns; passing the
        // current count leaves the manager untouched.
        if (spanCount != manager.spanCount){
            manager.spanCount =spanCount
        }
    }
    /**
     * After each pull-down, this replaces any footer state left behind, such as an end or error
     * state, with either a loadable footer or no footer.
     */
    private fun checkLoadMore(){
        if (CanDoLoadMore()){
            helper?.trailingLoadState = LoadState.NotLoading(false)
        }else{
            helper?.trailingLoadState = LoadState.None
        }
    }
    // 下拉刷新
    fun DoRefresh(){
        // The runnable runs on the main looper after the current work, no sooner than 100 ms, so
        // onCreateView has already returned the view by then.
        handler.postDelayed(Runnable {
            mPtrFrame.autoRefresh()
            getPulldownData()
        }, 100)
    }
    // 下拉刷新完成
    fun pullDownComplete(){
        // 显示刷新成功
        header.getresult(true)
        // The header gets the result first, and the frame closes 50 ms later.
        handler.postDelayed(Runnable {
            mPtrFrame.refreshComplete()
        }, 50)
        checkLoadMore()
    }
    // 下拉刷新失败
    fun pullDownFailure(){
        // 显示刷新失败
        header.getresult(false)
        handler.postDelayed(Runnable {
            mPtrFrame.refreshComplete()
        }, 50)
        checkLoadMore()
    }

    fun pullUpComplete(){
        // NotLoading(false) means more pages can load, NotLoading(true) marks the end, and Error
        // shows a failed state whose retry reaches getPullupData through onFailRetry.
        helper?.trailingLoadState = LoadState.NotLoading(false)
    }

    fun pullUpFailure(){
        helper?.trailingLoadState = LoadState.Error(Exception())
    }

    fun pullUpEnd(){
        helper?.trailingLoadState = LoadState.NotLoading(true)
    }
}
