/*
 * Builds a mixed news feed for one channel of the home screen inside a pull-to-refresh list. When
 * it resumes with an empty list, it looks up its channel in the saved channel data. It then either
 * restores the rows and page number from the per-channel cache in MainActivity.listData, or calls
 * getNewsData. getNewsData pools six requests and, in onFinish, merges the article page with
 * banner, author, custom, special and headline blocks. Pull-up loads append more articles, and
 * each successful load or failure rewrites the cache entry; font size broadcasts, audio events,
 * skin and configuration changes only redraw the adapter.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.adapter.NewsListAdapter;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.base.PtrFragment;
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding;
import com.zennolor.mobile.newsyun.model.CacheListData;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.model.author.AuthorViewRequest;
import com.zennolor.mobile.newsyun.model.channel.Channel;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeMultiDataListener;
import spa.lyh.cn.lib_https.listener.RequestResultListener;
import spa.lyh.cn.lib_https.multirequest.MultiCall;
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

/**
 * Implements FontSizeReceiver.Message so that the receiver registered in onCreate can call back
 * into onFontSizeChange.
 */
public class JianDuFragment extends PtrFragment implements FontSizeReceiver.Message {

    private int index; //当前频道的index
    private Channel jianduChannel; //这是为了构造频道，构造出来的
    private Channel channel; //这下边会获取的数据所关联的频道
    private MainActivity activity;

    private NewsListAdapter adapter;
    private ArrayList<News> list;
    /**
     * Results of the pooled requests in getNewsData. Each is reset to null before a round and
     * stays null when its request fails or returns a non-200 code, which onFinish treats as
     * leaving that block out.
     */
    private NewsList newsList,zhuantiList,bannerList,specialChannelList,sixBannerList;
    private AuthorViewRequest authorViewRequest;

    /**
     * Page number last reported by the server or restored from the cache. getPullupData asks for
     * pageIndex + 1, so after a first load that reports page 1 the next request is for page 2.
     */
    private int pageIndex = 1;

    private FontSizeReceiver receiver;


    @Override
    public int LayoutResId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }


    /**
     * Creates the synthetic channel, the placeholder views and the adapter. The click handlers
     * below index into this fragment's list by adapter position.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jianduChannel = new Channel();
        jianduChannel.channelName = "荐读";
        jianduChannel.channelId = BuildConfig.JIANDU_ID;

        activity = (MainActivity) getActivity();

        // The fragment must be created with an "index" argument; with no arguments bundle this
        // line throws.
        index = getArguments().getInt("index");
        list = new ArrayList<>();

        // Must run before setStateView below, because it creates loadingView, emptyView and
        // errorBinding, which the adapter and the request callbacks use.
        initPlaceholderView();

        adapter = new NewsListAdapter(getActivity(),list,true,true);

        setBaseHelper(adapter);
        item_recy.setAdapter(getHelper().getAdapter());
        item_recy.setItemAnimator(new EmptyItemAnimator());

        adapter.setStateView(loadingView);
        adapter.setStateViewEnable(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> adapter, View view, int position) {
                JumpUtils.jumpToDetail(getActivity(), list.get(position));
            }
        });

        adapter.setOnAudioClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> adapter, View view, int position) {
                AudioHelper.startMusicService(list.get(position));
            }
        });

        // The han button switches the host activity to the R.id.han fragment, and the null check
        // covers a fragment that is no longer attached.
        adapter.setOnHanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity activity = (MainActivity) getActivity();
                if(activity != null){
                    activity.changeFragment(R.id.han);
                }
            }
        });
    }

    /**
     * Loads only while the list is empty, so returning to a fragment that already shows rows does
     * not refetch.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(list.size() < 1){
            String channelDataString = MySpUtils.getChannelDataString(getActivity());
            ChannelData channelData = null;
            // If parsing yields null, or selectChannels is null, the add below throws. The
            // exception is swallowed, and the bounds check that follows then skips loading.
            try{
                channelData = JSONObject.parseObject(channelDataString, ChannelData.class);
                // The synthetic channel is inserted at position 0, so index counts it: index 0 is
                // this channel and index 1 is the first saved channel.
                channelData.getSelectChannels().add(0,jianduChannel);
            }catch (Exception e){

            }

            if(channelData != null && channelData.getSelectChannels() != null && channelData.getSelectChannels().size() > index){
                channel = channelData.getSelectChannels().get(index);

                // A non-null cache entry means an earlier load for this channel succeeded;
                // cacheData(true) stores null, so after a failed load this falls through to
                // getNewsData.
                if(activity.listData.get(channel.channelId) != null){
                    list.clear();
                    CacheListData cacheListData = activity.listData.get(channel.channelId);
                    pageIndex = cacheListData.getIndex();
                    list.addAll(cacheListData.getListData());
                    adapter.notifyDataSetChanged();

                    pullDownComplete();
                }else {
                    getNewsData();
                }
            }

        }

    }

    /**
     * Fires six requests as one pool, each storing its result in a field. The news-list request
     * alone decides the empty and error states, while the other five are optional extras whose
     * failures are ignored.
     */
    private void getNewsData(){
        newsList = null;
        zhuantiList = null;
        bannerList = null;
        specialChannelList = null;
        authorViewRequest = null;
        sixBannerList = null;

        // This local list of calls shadows the field, which is why the callbacks reach the rows
        // through JianDuFragment.this.list.
        List<MultiCall> list = new ArrayList<>();

        List<Long> channels = new ArrayList<>();
        channels.add(channel.channelId);

        //查询新闻列表
        list.add(RequestCenter.createNewsListRequest(getActivity(), 1, 15, channels, true, new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> newsListJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});

                // Code 200 keeps the page for onFinish. Code 201 clears the rows, drops the cache
                // entry and shows emptyView, and any other code shows the error view. Only the 200
                // branch returns true, while the other five listeners return true in every case.
                switch (newsListJsonFromServer.code){
                    case 200:
                        newsList = newsListJsonFromServer.info;
                        return true;

                    case 201:
                        JianDuFragment.this.list.clear();
                        cacheData(true);
                        adapter.setStateView(emptyView);
                        pullDownComplete();
                        adapter.notifyDataSetChanged();
                        break;

                    default:
                        JianDuFragment.this.list.clear();
                        cacheData(true);
                        adapter.setStateView(errorBinding.getRoot());
                        pullDownFailure();
                        adapter.notifyDataSetChanged();
                        break;
                }

                return false;
            }

            // A transport failure clears the rows and the cache entry and shows the error view.
            // Because newsList stays null, onFinish adds no rows afterwards.
            @Override
            public boolean onFailure(OkHttpException e) {
                JianDuFragment.this.list.clear();
                cacheData(true);
                pullDownFailure();
                adapter.setStateView(errorBinding.getRoot());
                adapter.notifyDataSetChanged();
                return false;
            }
        }));

        //查询专题
        list.add(RequestCenter.createTwoZhuanTiListRequest(getActivity(), new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> newsListJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});
                if(newsListJsonFromServer.code == 200){
                    zhuantiList = newsListJsonFromServer.info;
                }
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));

        //请求栏目轮播图
        List<String> bannerPics = new ArrayList<>();
        // The banner request carries HUAYU_ID as its single bannerPics entry, next to this
        // channel's id and the literal 3.
        bannerPics.add(String.valueOf(BuildConfig.HUAYU_ID));
        list.add(RequestCenter.createBannerListRequest(getActivity(), 3, channels, bannerPics, new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> bannerJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});
                if(bannerJsonFromServer.code == 200){
                    bannerList = bannerJsonFromServer.info;
                }
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));

        //请求专题
        list.add(RequestCenter.createSpecialChannelRequest(getActivity(), new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> newsListJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});
                if(newsListJsonFromServer.code == 200){
                    specialChannelList = newsListJsonFromServer.info;
                }
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));

        //请求自媒体板块页面
        list.add(RequestCenter.createAuthorView(getActivity(), new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<AuthorViewRequest> authorViewRequestJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<AuthorViewRequest>>() {});
                if(authorViewRequestJsonFromServer.code == 200){
                    authorViewRequest = authorViewRequestJsonFromServer.info;
                }
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));

        //请求自定义板块页面
        list.add(RequestCenter.createSixBannerListRequest(getActivity(), new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> newsListJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});
                if(newsListJsonFromServer.code == 200){
                    sixBannerList = newsListJsonFromServer.info;
                }
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));

        //开始处理
        RequestCenter.startRequestPool(getActivity(), list, new RequestResultListener() {
            @Override
            public void onFinish() {
                // The rows are cleared unconditionally. When newsList is null nothing is added
                // back, which leaves the state view chosen by the news-list listener.
                JianDuFragment.this.list.clear();
                if(null != newsList){
                    // The carousel row goes into the fragment list ahead of the articles, so it
                    // sits at position 0 and stays outside the block spacing computed below.
                    if(null != bannerList && bannerList.getBannerList() != null && !bannerList.getBannerList().isEmpty()){
                        News news = new News();
                        news.setContentTypeId(News.CAROUSEL);
                        news.setNewsList(bannerList.getBannerList());
                        JianDuFragment.this.list.add(news);
                    }

                    // Blocks are gathered in topList in this order: author and custom blocks, then
                    // the special channel or special list, then headlines. They are then spliced
                    // into the article list.
                    List<News> newsList1 = newsList.getArticleList().getList();
                    List<News> topList = new ArrayList<>();

                    //根据配置决定自定义板块与自媒体板块的先后顺序
                    if(sixBannerList != null){
                        if(sixBannerList.getSixBannerList() != null && !sixBannerList.getSixBannerList().getContentList().isEmpty()){
                            if(sixBannerList.getSixBannerList().isOpenTopLevel()){
                                addSixBannerData(topList);
                                addAuthorData(topList);
                            }else {
                                addAuthorData(topList);
                                addSixBannerData(topList);
                            }
                        }else {
                            addAuthorData(topList);
                        }
                    }else {
                        addAuthorData(topList);
                    }

                    // The special channel block wins. The special list from zhuantiList is used
                    // only when the special channel has no children or did not load.
                    if(specialChannelList != null && specialChannelList.getSpecialChannelList() != null && specialChannelList.getSpecialChannelList().getChildList() != null && !specialChannelList.getSpecialChannelList().getChildList().isEmpty()){
                        News news = new News();
                        news.setContentTypeId(News.SPECIAL_CHANNEL);
                        news.setContentTitleImg(specialChannelList.getSpecialChannelList().getChannelImage());
                        news.setNewsList(specialChannelList.getSpecialChannelList().getChildList());
                        topList.add(news);
                    }else if(zhuantiList != null && zhuantiList.getSpecialList() != null && zhuantiList.getSpecialList().getContentList() != null && !zhuantiList.getSpecialList().getContentList().isEmpty()){
                        News news = new News();
                        news.setContentTypeId(News.SPECIAL);
                        news.setContentTitleImg(zhuantiList.getSpecialList().getChannelImg());
                        news.setContentTitle(zhuantiList.getSpecialList().getChannelName());
                        news.setContentStaticPage(zhuantiList.getSpecialList().getChannelIndexPath());
                        news.setNewsList(zhuantiList.getSpecialList().getContentList());
                        topList.add(news);
                    }

                    // Headlines come from the same response as the special list, so a failed
                    // zhuanti request drops both blocks.
                    if(zhuantiList != null && zhuantiList.getTopicsList() != null && !zhuantiList.getTopicsList().isEmpty()){
                        News news = new News();
                        news.setContentTypeId(News.HEADLINE);
                        news.setNewsList(zhuantiList.getTopicsList());
                        topList.add(news);
                    }

                    // Blocks go to positions 2, 6, 10 and so on of the growing article list, so
                    // three articles separate each pair of blocks. With 15 articles and three
                    // blocks they land at 2, 6 and 10, giving 18 rows. A position equal to the
                    // size appends, and the loop stops at the first position past the end; with
                    // one article, position 2 exceeds the size and no block is inserted.
                    for (int i = 0; i < topList.size(); i++) {
                        int position = i * 4 + 2;

                        if(newsList1.size() < position){
                            break;
                        }

                        newsList1.add(position,topList.get(i));
                    }

                    JianDuFragment.this.list.addAll(newsList1);
                    // The page number is taken from the server's reply rather than assumed from
                    // the request for page 1.
                    pageIndex = newsList.getArticleList().getPageNum();
                    // Stores the built rows and the page number, so a later onResume with an empty
                    // list can restore them without refetching.
                    cacheData(false);
                    pullDownComplete();
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onTermination() {

            }
        });
    }

    /**
     * With remove set, null is stored under the channel id instead of removing the key, and
     * onResume's null check treats that like a missing entry. Otherwise the current rows and
     * pageIndex are stored. It depends on channel, which onResume assigns.
     */
    private void cacheData(boolean remove){

        if(remove){
            activity.listData.put(channel.channelId,null);
        }else {
            CacheListData cacheListData = new CacheListData();
            cacheListData.setListData(list);
            cacheListData.setIndex(pageIndex);
            activity.listData.put(channel.channelId,cacheListData);
        }

    }

    /**
     * Despite the parameter name, callers pass topList. A block is added only when the author
     * request succeeded, even if its author list is empty.
     */
    private void addAuthorData(List<News> newsList1){
        if(authorViewRequest != null){
            News news = new News();
            news.setContentTypeId(News.AUTHOR);
            news.setAuthorList(authorViewRequest.getAuthorList());
            news.setContentTitle(authorViewRequest.getChannelName());
            news.setContentTitleImg(authorViewRequest.getChannelImage());
            newsList1.add(news);
        }
    }

    /**
     * The caller must already have checked that sixBannerList and its getSixBannerList() are
     * non-null; nothing is checked here.
     */
    private void addSixBannerData(List<News> newsList1){
        News news = new News();
        news.setContentTypeId(News.PICS);
        news.setContentTitleImg(sixBannerList.getSixBannerList().getChannelImage());
        news.setChannelStaticPage(sixBannerList.getSixBannerList().getChannelStaticPage());
        news.setNewsList(sixBannerList.getSixBannerList().getContentList());
        newsList1.add(news);
    }

    /**
     * Scrolls to the first row before calling the base class's DoRefresh.
     */
    @Override
    public void autoRefresh() {
        item_recy.scrollToPosition(0);
        DoRefresh();
    }

    /**
     * A pull-down reruns the full pooled load, rebuilding every block rather than refreshing only
     * the articles.
     */
    @Override
    public void getPulldownData() {
        getNewsData();
    }

    /**
     * Unlike pull-down, success appends articles without adding blocks. Code 201 marks the end of
     * the list, while other codes and transport errors report failure and leave pageIndex
     * unchanged, so the same page is asked for again.
     */
    @Override
    public void getPullupData() {
        int nextPageIndex = pageIndex + 1;

        List<Long> channels = new ArrayList<>();
        channels.add(channel.channelId);

        RequestCenter.getNewsList(getActivity(), nextPageIndex, 15, channels, true, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String data) {
                JsonFromServer<NewsList> newsListJsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<NewsList>>() {});
                switch (newsListJsonFromServer.code){
                    case 200:
                        pageIndex = newsListJsonFromServer.info.getArticleList().getPageNum();
                        list.addAll(newsListJsonFromServer.info.getArticleList().getList());
                        cacheData(false);
                        pullUpComplete();
                        adapter.notifyDataSetChanged();
                        break;

                    case 201:
                        pullUpEnd();
                        break;

                    default:
                        pullUpFailure();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                pullUpFailure();
            }
        });

    }

    /**
     * The threshold counts every row, including the carousel and inserted blocks, so a first page
     * of 13 articles plus two blocks already enables load-more.
     */
    @Override
    public boolean CanDoLoadMore() {
        return list.size() >= 15;
    }


    /**
     * After the base skin change, all rows are redrawn so the items pick up the new skin.
     */
    @Override
    public void changeSkin() {
        super.changeSkin();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * These registrations pair with the unregistrations in onDestroy. EventBus throws if the same
     * subscriber registers twice, so the two methods must stay balanced.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(getActivity(),receiver);

        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(receiver != null){
            FontSizeReceiver.unregister(getActivity(),receiver);
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Called by the receiver registered in onCreate; a full redraw lets the rows pick up the new
     * font size.
     */
    @Override
    public void onFontSizeChange() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Audio load and stop events arrive on the main thread and redraw every row, so the audio
     * state shown in each item is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent event){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent event){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * The column count is recomputed from the new configuration before the rows are redrawn.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setSpanCount(Utils.getColumns(requireActivity()));

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the three state views the adapter switches between. The error view's retry button
     * clears the rows and shows the loading view before refetching, so the error state is replaced
     * at once.
     */
    private void initPlaceholderView() {
        loadingView = View.inflate(requireActivity(), R.layout.page_list_placeholder, null);
        emptyView = View.inflate(requireActivity(), R.layout.item_empty, null);

        errorBinding = ItemErrorBinding.inflate(LayoutInflater.from(requireActivity()), null, false);
        errorBinding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JianDuFragment.this.list.clear();
                adapter.setStateView(loadingView);
                adapter.notifyDataSetChanged();
                getNewsData();
            }
        });
    }



}
