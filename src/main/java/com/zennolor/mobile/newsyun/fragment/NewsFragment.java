/*
 * Shows one channel's paged news list in a pull-to-refresh fragment hosted by MainActivity. When
 * the list is empty, onResume reads the saved channel selection and puts jianduChannel in front of
 * it. It then picks the channel at the "index" argument and either restores items and page number
 * from the activity's listData cache or requests page 1. getNewsList fills the list from the
 * server reply, updates pageIndex, ends the pull state and writes the result back into listData,
 * so a later onResume can rebuild the page without a request. Font size broadcasts, skin changes
 * and audio events only redraw the adapter.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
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
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

public class NewsFragment extends PtrFragment implements FontSizeReceiver.Message {
    /**
     * Set in onResume; getNewsList sends its channelId as the only channel filter, and cacheData
     * uses it as the key into activity.listData.
     */
    private Channel channel;
    private Channel jianduChannel;//荐读频道，插在已选频道的最前面
    private NewsListAdapter adapter;
    /**
     * The list given to the adapter; each change made here is followed by notifyDataSetChanged so
     * the rows match it.
     */
    private ArrayList<News> list;
    /**
     * Page number last reported by the server; a load-more request asks for pageIndex + 1, and a
     * refresh always asks for page 1.
     */
    private int pageIndex = 1;
    private int index;
    private MainActivity activity;
    /**
     * True while a request is in flight; only onResume checks it, so it won't start a second
     * first-page request before the first reply arrives.
     */
    private boolean isCall;
    private FontSizeReceiver receiver;

    @Override
    public boolean CanDoLoadMore() {
        // 15 is the page size requested in getNewsList, so fewer items means the first page came
        // back short and there is nothing more to load; for example, 9 items gives false.
        if (list.size() >= 15) return true;
        else return false;
    }

    @Override
    public int LayoutResId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        jianduChannel = new Channel();
        jianduChannel.channelName = "荐读";
        // Fixed id that keys this channel's cache entry in activity.listData and is sent as its
        // filter in getNewsList.
        jianduChannel.channelId = 1234567890;

        activity = (MainActivity) getActivity();
        // Position in the selected channels after jianduChannel is put at the front, so index 0
        // always selects jianduChannel.
        index = getArguments().getInt("index");
        list = new ArrayList<>();
        // The placeholder views must exist before setStateView(loadingView) below uses them.
        initPlaceholderView();
        adapter = new NewsListAdapter(getActivity(), list, true, false);
        setBaseHelper(adapter);
        item_recy.setAdapter(getHelper().getAdapter());
        item_recy.setItemAnimator(new EmptyItemAnimator());
        adapter.setStateView(loadingView);
        adapter.setStateViewEnable(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> baseQuickAdapter, View view, int i) {
                // The click position indexes list directly, so list order must match the adapter's
                // rows.
                JumpUtils.jumpToDetail(getActivity(), list.get(i));
            }
        });

        adapter.setOnAudioClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> baseQuickAdapter, View view, int i) {
                AudioHelper.startMusicService(list.get(i));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the list is empty, so returning to a fragment that already holds items
        // keeps them and their scroll position.
        if (list.size() < 1) {
            String channelDataString = MySpUtils.getChannelDataString(getActivity());
            ChannelData channelData = null;
            try {
                // Any exception here is swallowed, such as unparsable data or a null selection
                // list, and the checks below then skip loading, which leaves the loading view
                // showing.
                channelData = JSONObject.parseObject(channelDataString, ChannelData.class);
                channelData.getSelectChannels().add(0,jianduChannel);
            } catch (Exception ignored) {
            }
            // The index must fall inside the selection list, which now includes jianduChannel;
            // otherwise channel stays unset and nothing is requested.
            if (channelData != null && channelData.getSelectChannels() != null && channelData.getSelectChannels().size() > index) {
                channel = channelData.getSelectChannels().get(index);
                // A cached entry restores items and page number without a request; a missing or
                // null entry (never loaded, or cleared by cacheData(true)) leads to a fresh
                // request.
                if (activity.listData.get(channel.channelId) != null) {
                    list.clear();
                    CacheListData c = activity.listData.get(channel.channelId);
                    pageIndex = c.getIndex();
                    list.addAll(c.getListData());
                    adapter.notifyDataSetChanged();
                    pullDownComplete();
                } else {
                    // Guards against a duplicate page-1 request when onResume runs again before
                    // the reply.
                    if (!isCall) {
                        getNewsList(true);
                    }
                }
            }
        }
    }

    private void getNewsList(boolean isRefresh) {
        isCall = true;
        List<Long> ids = new ArrayList<>();
        // For example, with pageIndex 3 a pull-up requests page 4, while a pull-down requests page
        // 1 whatever pageIndex is.
        int page = isRefresh ? 1 : pageIndex + 1;
        ids.add(channel.channelId);
        RequestCenter.getNewsList(getActivity(), page, 15, ids, false, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> newsJson = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {
                });
                // Code 200 adds the page, and 201 means no data: the empty view on refresh, the
                // end of the list on load-more. Any other code is handled like a network failure.
                switch (newsJson.code) {
                    case 200:
                        // A refresh replaces the items, while a load-more appends to them.
                        if (isRefresh) list.clear();
                        NewsList newsList = newsJson.info;
                        list.addAll(newsList.getArticleList().getList());
                        // Taken from the server's pageNum rather than incremented locally, so the
                        // next load-more follows whatever page actually came back.
                        pageIndex = newsList.getArticleList().getPageNum();
                        if (isRefresh) pullDownComplete();
                        else pullUpComplete();
                        //缓存
                        cacheData(false);
                        adapter.notifyDataSetChanged();
                        break;
                    case 201:
                        if (isRefresh) {
                            list.clear();
                            // Nulls the cache entry so the next onResume with an empty list
                            // requests again instead of restoring.
                            cacheData(true);
                            pullDownComplete();
                            adapter.setStateView(emptyView);
                        } else pullUpEnd();
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        if (isRefresh) {
                            list.clear();
                            cacheData(true);
                            pullDownFailure();
                            adapter.setStateView(errorBinding.getRoot());
                        } else pullUpFailure();
                        adapter.notifyDataSetChanged();
                        break;
                }
                // Reset only after the reply is fully handled, which lets onResume start a new
                // request.
                isCall = false;
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (isRefresh) {
                    list.clear();
                    cacheData(true);
                    pullDownFailure();
                    adapter.setStateView(errorBinding.getRoot());
                } else pullUpFailure();
                adapter.notifyDataSetChanged();
                isCall = false;
            }
        });
    }

    //缓存数据
    private void cacheData(boolean isError) {
        // A true isError stores null under the channel id, which onResume treats the same as no
        // cache. Otherwise it stores the current list and pageIndex for later restoring.
        if (isError) {
            activity.listData.put(channel.channelId, null);
        } else {
            CacheListData cacheListData = new CacheListData();
            cacheListData.setListData(list);
            cacheListData.setIndex(pageIndex);
            activity.listData.put(channel.channelId, cacheListData);
        }
    }

    @Override
    public void getPulldownData() {
        getNewsList(true);
    }

    @Override
    public void getPullupData() {
        getNewsList(false);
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
    public void autoRefresh() {
        // Scrolls to the top first so the refresh header is in view when DoRefresh starts.
        item_recy.scrollToPosition(0);
        DoRefresh();
    }

    @Override
    public void changeSkin() {
        super.changeSkin();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new FontSizeReceiver(this);
        // Registered in onCreate and removed in onDestroy, so the receiver and EventBus
        // subscription follow the fragment's lifetime, not its view's.
        FontSizeReceiver.register(getActivity(), receiver);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FontSizeReceiver.unregister(getActivity(), receiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFontSizeChange() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread so the adapter can be redrawn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent event) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent event) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the grid columns for the new screen size or orientation.
        setSpanCount(Utils.getColumns(requireActivity()));
    }

    private void initPlaceholderView() {
        // Inflated with no parent; the adapter attaches whichever view is set as its state view.
        loadingView = View.inflate(requireActivity(), R.layout.page_list_placeholder, null);
        emptyView = View.inflate(requireActivity(), R.layout.item_empty, null);
        errorBinding = ItemErrorBinding.inflate(LayoutInflater.from(requireActivity()), null, false);
        errorBinding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry empties the list and shows the loading view again before requesting page
                // 1.
                list.clear();
                adapter.setStateView(loadingView);
                adapter.notifyDataSetChanged();
                getNewsList(true);
            }
        });
    }
}
