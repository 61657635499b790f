/*
 * Shows one news channel as a pull-to-refresh list, picking the channel by the "index" argument
 * from the saved channel selection, with a recommended channel inserted at position 0. On resume
 * with an empty list, it restores rows and page number from MainActivity's per-channel cache, or
 * else runs a banner request and a first-page request together and builds the list when both
 * finish. Pull-up appends the next page. Each successful load rewrites the cache, and an empty or
 * failed first load clears it. Font-size broadcasts, audio events, skin and configuration changes
 * only redraw the adapter.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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
 * 说明：话语内容
 */
public class HuayuFragment extends PtrFragment implements FontSizeReceiver.Message {

    //分类频道
    private Channel channel;
    //增加荐读频道
    private Channel jianduChannel;
    //适配器
    private NewsListAdapter adapter;
    //新闻列表
    private ArrayList<News> list;
    //NewsList
    private NewsList newsList;
    //NewsList(Banner)
    private NewsList bannerList;
    //页码
    private int pageIndex = 1;
    //频道(集合位置)
    private int index;
    //管理当前频道对应的缓存数据
    private MainActivity activity;
    //字号广播
    private FontSizeReceiver receiver;

    /**
     * Pull-down refresh is always allowed, but it never starts by itself.
     */
    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public int LayoutResId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //推荐
        jianduChannel = new Channel();
        jianduChannel.channelName = "荐读";
        jianduChannel.channelId = BuildConfig.JIANDU_ID;
        activity = ((MainActivity) getActivity());
        index = getArguments().getInt("index");
        list = new ArrayList<>();
        // Must run before the adapter gets its state view, since loadingView, emptyView and
        // errorBinding are first inflated here.
        initPlaceholderView();
        //话语
        adapter = new NewsListAdapter(getActivity(), list, true, false);
        // The recycler is given the helper's adapter rather than the raw adapter; the raw adapter
        // is still used for state views and refreshes.
        setBaseHelper(adapter);
        item_recy.setAdapter(getHelper().getAdapter());
        item_recy.setItemAnimator(new EmptyItemAnimator());
        //设置占位图
        adapter.setStateView(loadingView);
        //打开StateView开关
        adapter.setStateViewEnable(true);
        //注册新闻点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> adapter, View view, int position) {
                // The adapter is built over this same list, so position indexes it directly,
                // including the carousel row at position 0.
                JumpUtils.jumpToDetail(getActivity(), list.get(position));
            }
        });
        //注册音频点击
        adapter.setOnAudioClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> adapter, View view, int position) {
                AudioHelper.startMusicService(list.get(position));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list is empty, so returning to a fragment that already has rows
        // makes no request.
        if (list.size() < 1) {
            //列表数据
            String channelDataString = MySpUtils.getChannelDataString(getActivity());
            ChannelData channelData = null;
            try {
                // If getSelectChannels() is null, the add throws and is swallowed, leaving
                // channelData non-null; the null check below then skips loading.
                channelData = JSONObject.parseObject(channelDataString, ChannelData.class);
                //增加荐读频道
                channelData.getSelectChannels().add(0, jianduChannel);
            } catch (Exception ignored) {

            }
            // The index is checked against the size after the insert: three stored channels give
            // size 4, so indexes 0 to 3 are valid. An index out of range leaves channel null and
            // loads nothing.
            if (channelData != null && channelData.getSelectChannels() != null && channelData.getSelectChannels().size() > index) {
                channel = channelData.getSelectChannels().get(index);
                // A cache hit restores the rows and page number with no network call.
                if (activity.listData.get(channel.channelId) != null) {
                    list.clear();
                    CacheListData cacheListData = activity.listData.get(channel.channelId);
                    pageIndex = cacheListData.getIndex();
                    list.addAll(cacheListData.getListData());
                    adapter.notifyDataSetChanged();
                    pullDownComplete();
                } else {
                    getNewsData();
                }
            }
        }
    }

    /**
     * 获取数据
     */
    private void getNewsData() {
        // Cleared so that results from an earlier refresh cannot be merged; onFinish builds rows
        // only when the news request set newsList again.
        newsList = null;
        bannerList = null;
        // This local list of calls shadows the field, which is why the callbacks write
        // HuayuFragment.this.list.
        List<MultiCall> list = new ArrayList<>();
        List<Long> channelIds = new ArrayList<>();
        channelIds.add(channel.channelId);
        //Banner
        list.add(RequestCenter.createBannerListRequest(getActivity(), 5, channelIds, null,
                new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String json) {
                JsonFromServer<NewsList> jsonFromServer = JSONObject.parseObject(json, new TypeReference<JsonFromServer<NewsList>>() {
                });
                // A banner error or a non-200 code only leaves bannerList null, and the list is
                // then built without a carousel.
                if (jsonFromServer.code == 200) {
                    bannerList = jsonFromServer.info;
                }
                // The banner callback returns true for both outcomes, while the news callback
                // returns false in every branch where it handles the state itself.
                return true;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                return true;
            }
        }));
        //话语
        list.add(RequestCenter.createNewsListRequest(getActivity(), 1, 15, channelIds, false,
                new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String json) {
                JsonFromServer<NewsList> jsonFromServer = JSONObject.parseObject(json, new TypeReference<JsonFromServer<NewsList>>() {
                });
                // Code 200 only stores the data for onFinish. Code 201 is treated as no articles
                // and shows the empty view. Any other code shows the error view. Both non-200
                // branches clear the list and the cache entry.
                switch (jsonFromServer.code) {
                    case 200:
                        newsList = jsonFromServer.info;
                        return true;
                    case 201:
                        HuayuFragment.this.list.clear();
                        cacheData(true);
                        pullDownComplete();
                        adapter.setStateView(emptyView);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        HuayuFragment.this.list.clear();
                        cacheData(true);
                        pullDownFailure();
                        adapter.setStateView(errorBinding.getRoot());
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }

            @Override
            public boolean onFailure(OkHttpException e) {
                HuayuFragment.this.list.clear();
                cacheData(true);
                pullDownFailure();
                adapter.setStateView(errorBinding.getRoot());
                adapter.notifyDataSetChanged();
                return false;
            }
        }));
        // onFinish runs after both calls; if the news call did not return 200, newsList stays null
        // and the already cleared list is left as it is.
        RequestCenter.startRequestPool(getActivity(), list, new RequestResultListener() {
            @Override
            public void onFinish() {
                // Cleared before rebuilding, so a refresh replaces the rows instead of appending
                // to them.
                HuayuFragment.this.list.clear();
                if (newsList != null) {
                    if (bannerList != null && bannerList.getBannerList() != null &&
                            bannerList.getBannerList().size() > 0) {
                        // A synthetic item that carries the whole banner list as one carousel row
                        // at the top.
                        News news = new News();
                        // 999: banner item type
                        news.setContentTypeId(News.CAROUSEL);
                        news.setNewsList(bannerList.getBannerList());
                        HuayuFragment.this.list.add(news);
                    }
                    HuayuFragment.this.list.addAll(newsList.getArticleList().getList());
                    // The page number is taken from the server's reply rather than assumed to be
                    // 1.
                    pageIndex = newsList.getArticleList().getPageNum();
                    cacheData(false);
                    pullDownComplete();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTermination() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取新闻列表
     */
    private void getNewsList() {
        // Asks for the page after the last loaded one: after page 1 it requests page 2. pageIndex
        // changes only on a 200 reply, so a failed load retries the same page.
        int newPageIndex = pageIndex + 1;
        List<Long> channelIds = new ArrayList<>();
        channelIds.add(channel.channelId);
        RequestCenter.getNewsList(getActivity(), newPageIndex, 15, channelIds, false, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String source) {
                JsonFromServer<NewsList> jsonFromServer = JSONObject.parseObject(source, new TypeReference<JsonFromServer<NewsList>>() {
                });
                switch (jsonFromServer.code) {
                    case 200:
                        // New articles are appended after the existing rows, behind the carousel
                        // and the earlier pages.
                        list.addAll(jsonFromServer.info.getArticleList().getList());
                        pageIndex = jsonFromServer.info.getArticleList().getPageNum();
                        pullUpComplete();
                        // The cache entry is refreshed so that a later onResume restores the
                        // appended rows and the new page number.
                        cacheData(false);
                        adapter.notifyDataSetChanged();
                        break;
                    case 201:
                        // Code 201 on a later page marks the end of the data instead of an error.
                        pullUpEnd();
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        pullUpFailure();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                pullUpFailure();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 管理当前频道对应的缓存数据
     */
    private void cacheData(boolean isReset) {
        // The reset stores null rather than removing the key; onResume treats a null entry as a
        // cache miss and reloads.
        if (isReset) {
            activity.listData.put(channel.channelId, null);
        } else {
            CacheListData cacheListData = new CacheListData();
            // Stores the current list and page number under the channel id.
            cacheListData.setListData(list);
            cacheListData.setIndex(pageIndex);
            activity.listData.put(channel.channelId, cacheListData);
        }
    }

    @Override
    public void autoRefresh() {
        //滚动到顶部
        item_recy.scrollToPosition(0);
        //刷新数据
        DoRefresh();
    }

    @Override
    public void getPulldownData() {
        getNewsData();
    }

    @Override
    public void getPullupData() {
        getNewsList();
    }

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is enabled only when at least one full page of 15 is shown. The carousel
        // counts as an item, so 14 articles plus a banner give 15 and enable it, while 9 articles
        // alone do not.
        return list.size() >= 15;
    }

    /**
     * 修改皮肤
     */
    @Override
    public void changeSkin() {
        super.changeSkin();
        // The adapter is null until onViewCreated, so a skin change before then is ignored.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver and the EventBus registration made here are released in onDestroy. Their
        // callbacks check for a null adapter because they can arrive before the view exists.
        super.onCreate(savedInstanceState);
        //注册广播
        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(getActivity(), receiver);
        EventBus.getDefault().register(this);
    }

    /**
     * 修改字号
     */
    @Override
    public void onFontSizeChange() {
        // Only redraws the rows; the data is not reloaded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the rows so that each item's audio state matches the player after a track loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent audioLoadEvent) {
        //播放
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same redraw as on load, here when playback stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent audioStopEvent) {
        //播放
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销广播
        FontSizeReceiver.unregister(getActivity(), receiver);
        // Pairs with the registration in onCreate, so this fragment receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count is recomputed for the new configuration before the rows are redrawn.
        setSpanCount(Utils.getColumns(requireActivity()));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化占位图
     */
    private void initPlaceholderView() {
        // Inflated with no parent because the adapter attaches them as state views.
        loadingView = View.inflate(requireActivity(), R.layout.page_list_placeholder, null);
        emptyView = View.inflate(requireActivity(), R.layout.item_empty, null);
        errorBinding = ItemErrorBinding.inflate(LayoutInflater.from(requireActivity()), null, false);
        errorBinding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears the rows and shows the loading view before running a full
                // first-page reload with the banner.
                list.clear();
                adapter.setStateView(loadingView);
                adapter.notifyDataSetChanged();
                getNewsData();
            }
        });
    }

}
