/*
 * Shows a paged news list inside MainActivity for one channel, picked by the "index" argument,
 * with pull-down refresh and pull-up paging from PtrFragment. On each resume with an empty list it
 * resolves its channel from the stored channel data and restores pages cached in the activity's
 * listData map, or fetches page 1 through RequestCenter.getZhuanTiList. Each response updates the
 * list, the pageIndex/pages counters and the activity cache, then switches the adapter's state
 * view between loading, empty and error. A FontSizeReceiver lives from onCreate to onDestroy and
 * redraws the rows when the font size changes.
 */
package com.zennolor.mobile.newsyun.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.TypeReference
import com.zennolor.mobile.newsyun.R
import com.zennolor.mobile.newsyun.activity.index.MainActivity
import com.zennolor.mobile.newsyun.adapter.ZhuanTiAdapter
import com.zennolor.mobile.newsyun.base.PtrFragment
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding
import com.zennolor.mobile.newsyun.model.CacheListData
import com.zennolor.mobile.newsyun.model.News
import com.zennolor.mobile.newsyun.model.NewsList
import com.zennolor.mobile.newsyun.model.channel.Channel
import com.zennolor.mobile.newsyun.model.channel.ChannelData
import com.zennolor.mobile.newsyun.network.RequestCenter
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver
import com.zennolor.mobile.newsyun.utils.JumpUtils
import com.zennolor.mobile.newsyun.utils.MySpUtils
import com.zennolor.mobile.newsyun.utils.Utils

import okhttp3.Headers

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer
import spa.lyh.cn.lib_https.exception.OkHttpException
import spa.lyh.cn.lib_https.listener.DisposeDataListener
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator

class ZhuanTiFragment : PtrFragment(), FontSizeReceiver.Message {

    /**
     * Backing list handed to ZhuanTiAdapter; it is changed in place so that the adapter and the
     * click listener keep seeing the same instance.
     */
    val list = ArrayList<News>()
    private lateinit var jianduChannel: Channel
    var adapter: ZhuanTiAdapter? = null

    /**
     * Last page requested or confirmed by the server, 1-based; pages is the server's total, so
     * paging stops once pageIndex would pass it.
     */
    var pageIndex =1
    var pages =1

    private var index = 0//滑动的第几项
    private var receiver: FontSizeReceiver? = null

    private lateinit var channel: Channel
    private lateinit var activity: MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fixed extra channel that onResume inserts at position 0 of the stored channel list, so
        // the "index" argument counts it as the first slot.
        jianduChannel = Channel()
        jianduChannel.channelName = "荐读"
        jianduChannel.channelId = 1234567890L
        activity = requireActivity() as MainActivity
        index = requireArguments().getInt("index")
        initPlaceholderView()
        adapter = ZhuanTiAdapter(requireActivity(), list)
        setBaseHelper(adapter!!)
        item_recy.adapter = helper!!.adapter
        item_recy.itemAnimator = EmptyItemAnimator()
        adapter!!.stateView = loadingView
        adapter!!.isStateViewEnable = true
        adapter!!.setOnItemClickListener { adapter1, view, position -> JumpUtils.jumpToDetail(requireActivity(), list[position]) }
    }

    override fun onResume() {
        super.onResume()
        // Only an empty list triggers loading, so returning to a filled fragment keeps its rows
        // and scroll state.
        if(list.size < 1){
            val channelDataString = MySpUtils.getChannelDataString(requireActivity())
            var xzchannel: ChannelData? =null
            try {
                // Parse errors are swallowed, leaving xzchannel null or partly used; the check
                // below then skips loading entirely.
                xzchannel = JSONObject.parseObject(channelDataString, ChannelData::class.java)
                val channels = xzchannel.selectChannels
                channels.add(0,jianduChannel)

            }catch (e : Exception){
            }
            if(xzchannel != null && xzchannel.selectChannels != null && xzchannel.selectChannels.size > index){
                this.channel = xzchannel.selectChannels[index]
                // A cached entry from the activity restores both the rows and pageIndex, so later
                // pull-ups continue from the cached page instead of page 1.
                if(activity.listData[this.channel.channelId] != null){
                    list.clear()
                    val cacheListData = activity.listData[this.channel.channelId]!!
                    pageIndex = cacheListData.index
                    list.addAll(cacheListData.listData)
                    adapter?.notifyDataSetChanged()
                    pullDownComplete()
                }else{
                    getNewsList(true)
                }
            }
        }
    }

    /**
     * With clear true the list is reloaded from page 1; otherwise the next page is appended.
     */
    fun getNewsList(clear: Boolean){
        if(clear){
            pageIndex = 1
            adapter!!.stateView = loadingView
        }else {
            // Pre-increment requests the next page; for example, with pageIndex 2 and pages 2 it
            // becomes 3, which is greater than 2, so paging ends without a request.
            if(++pageIndex > pages){
                pullUpEnd()
                return
            }
        }
        RequestCenter.getZhuanTiList(requireActivity(),pageIndex,15,object :DisposeDataListener{
            override fun onSuccess(headerData: Headers, stringBody: String) {
                val data : JsonFromServer<NewsList> = JSONObject.parseObject(stringBody,object : TypeReference<JsonFromServer<NewsList>>(){})
                when(data.code){
                    200->{
                        if(clear){ list.clear()}
                        list.addAll(data.info.channelList.list)
                        // Server paging values overwrite the local counters, keeping later
                        // pull-ups in step with what was actually returned.
                        pageIndex = data.info.channelList.pageNum
                        pages = data.info.channelList.pages
                        cacheData(false)
                        adapter?.notifyDataSetChanged()
                        if(clear)  pullDownComplete() else pullUpComplete()

                    }
                    // Code 201 is handled as "no data": a refresh shows the empty view, and a
                    // pull-up marks the end of paging.
                    201->{
                        if(clear){
                            list.clear()
                            adapter?.notifyDataSetChanged()
                            cacheData(true)
                            pullDownComplete()
                            adapter!!.stateView = emptyView
                        }else{
                            pullUpEnd()
                        }
                    }
                    else -> {
                        if(clear){
                            list.clear()
                            adapter?.notifyDataSetChanged()
                            cacheData(true)
                            pullDownFailure()
                            adapter!!.stateView = errorBinding.root
                        }else{
                            pageIndex--
                            pullUpFailure()
                        }
                    }
                }
            }

            override fun onFailure(error: OkHttpException) {
                if(clear){
                    list.clear()
                    adapter?.notifyDataSetChanged()
                    cacheData(true)
                    pullDownFailure()
                    adapter!!.stateView = errorBinding.root
                }else{
                    pageIndex--
                    pullUpFailure()
                }
            }
        })
    }

    /**
     * With clear true the channel's cache entry is set to null; otherwise the current list and
     * pageIndex are stored under the channel id.
     */
    fun cacheData(clear: Boolean){
        // Skipped when onResume has not yet resolved a channel, for example when no stored channel
        // matched the index.
        if(!::channel.isInitialized) return
        if(clear){
            activity.listData[channel.channelId] = null
        }else{
            val cacheListData = CacheListData()
            cacheListData.listData = list
            cacheListData.index = pageIndex
            activity.listData[channel.channelId] = cacheListData
        }
    }

    override fun CanDoAutoRefresh(): Boolean {
        return false
    }

    override fun CanDoRefresh(): Boolean {
        return true
    }

    override fun autoRefresh() {
        super.autoRefresh()
        item_recy.scrollToPosition(0)
        // Scrolls to the top first so the refresh header is visible before the reload starts.
        DoRefresh()
    }

    override fun LayoutResId(): Int {
        return R.layout.fragment_news_list
    }

    override fun getPulldownData() {
        getNewsList(true)
    }

    override fun getPullupData() {
        getNewsList(false)
    }

    override fun CanDoLoadMore(): Boolean {
        // Paging is offered only once at least one full page of 15 items, the size requested in
        // getNewsList, is present.
        return list.size >= 15
    }

    override fun onFontSizeChange() {
        adapter?.notifyDataSetChanged()
    }

    override fun changeSkin() {
        super.changeSkin()
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiver = FontSizeReceiver(this)
        // Registered here and released in onDestroy, which keeps the receiver tied to the
        // fragment's whole lifetime rather than to its view.
        FontSizeReceiver.register(requireActivity(), receiver!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            FontSizeReceiver.unregister(requireActivity(), receiver!!)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Column count is recomputed from the new configuration, for example after rotation, and
        // the rows are rebound to the new grid.
        setSpanCount(Utils.getColumns(requireActivity()))
        adapter?.notifyDataSetChanged()
    }

    fun initPlaceholderView(){
        loadingView = View.inflate(requireActivity(), R.layout.page_list_placeholder, null)
        emptyView = View.inflate(requireActivity(), R.layout.item_empty, null)
        this.errorBinding = ItemErrorBinding.inflate(layoutInflater, null, false)
        // The error view's button retries with a full reload from page 1.
        this.errorBinding.refresh.setOnClickListener { getNewsList(true) }
    }


}
