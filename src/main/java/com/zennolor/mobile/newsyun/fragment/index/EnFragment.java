/*
 * Shows a paged news list for one fixed channel id, with a search bar that opens SearchActivity.
 * onViewCreated builds the adapter and placeholder views and at once requests page 1; pull-down
 * and pull-up both call getNewsList, with refresh set to true or false. On a refresh, a non-empty
 * banner list is wrapped in a News item of type CAROUSEL and inserted into the article list.
 * onResume sets the status and navigation bar font colours from SkinInfo, and font size, skin and
 * audio events only redraw the adapter.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.SearchActivity;
import com.zennolor.mobile.newsyun.adapter.NewsListAdapter;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.base.PtrFragment;
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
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
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

public class EnFragment extends PtrFragment implements FontSizeReceiver.Message {
    /**
     * Page number last reported by the server; a load-more asks for the page after it.
     */
    private int pageIndex = 1;

    private NewsListAdapter adapter;
    /**
     * The list given to the adapter; it holds both articles and the carousel item.
     */
    private ArrayList<News> list;

    private RelativeLayout rl_search;

    private FontSizeReceiver receiver;

    @Override
    public int LayoutResId() {
        return R.layout.fragment_en;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new FontSizeReceiver(this);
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
    public void onResume() {
        super.onResume();
        checkBarColor();
    }

    public void checkBarColor() {
        // Passes the class's simple name to SkinInfo, so this screen's dark or light bar font is
        // looked up under its own name.
        StatusBarFontColorControler.setStatusBarMode(getActivity().getWindow(), SkinInfo.getInstance().isStatusBarFontDark(getActivity(), getClass().getSimpleName()));
        NavBarFontColorControler.setNavBarMode(getActivity().getWindow(), SkinInfo.getInstance().isNavBarFontDark(getActivity(), getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Must run before setStateView(loadingView) below, which needs loadingView to exist.
        initPlaceholderView();
        list = new ArrayList<>();
        adapter = new NewsListAdapter(getActivity(), list, true, true);
        setBaseHelper(adapter);
        item_recy.setAdapter(getHelper().getAdapter());
        item_recy.setItemAnimator(new EmptyItemAnimator());
        adapter.setStateView(loadingView);
        adapter.setStateViewEnable(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> baseQuickAdapter, View view, int i) {
                JumpUtils.jumpToDetail(getActivity(), list.get(i));
            }
        });

        adapter.setOnAudioClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> baseQuickAdapter, View view, int i) {
                AudioHelper.startMusicService(list.get(i));
            }
        });

        // Requests page 1 each time the view is created, since no reply is cached across views.
        getNewsList(true);
    }

    private void getNewsList(boolean isRefresh) {
        List<Long> ids = new ArrayList<>();
        // For example, with pageIndex 2 a pull-up requests page 3; a refresh always requests page
        // 1.
        int page = isRefresh ? 1 : pageIndex + 1;
        // The only channel this screen loads.
        ids.add(940999590638137344L);
        RequestCenter.getNewsList(getActivity(), page, 15, ids, false, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> newsJson = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {
                });
                // Code 200 adds the page, and 201 shows the empty view on refresh or ends the list
                // on load-more. Any other code is handled like a network failure.
                switch (newsJson.code) {
                    case 200:
                        if (isRefresh) list.clear();
                        NewsList newsList = newsJson.info;
                        list.addAll(newsList.getArticleList().getList());
                        // Follows the server's pageNum instead of counting locally.
                        pageIndex = newsList.getArticleList().getPageNum();
                        if (isRefresh) {
                            // 轮播图作为一条列表项插在第三个位置
                            if (newsJson.info.getBannerList() != null && newsJson.info.getBannerList().size() > 0 && list.size() >= 2) {
                                News news = new News();
                                // The content type tells the adapter to draw this row as a
                                // carousel, with the banners stored in the item's news list.
                                news.setContentTypeId(News.CAROUSEL);
                                news.setNewsList(newsJson.info.getBannerList());
                                list.add(2, news);
                            }
                            pullDownComplete();
                        } else pullUpComplete();
                        adapter.notifyDataSetChanged();
                        break;
                    case 201:
                        if (isRefresh) {
                            list.clear();
                            pullDownComplete();
                            adapter.setStateView(emptyView);
                        } else pullUpEnd();
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        if (isRefresh) {
                            list.clear();
                            pullDownFailure();
                            adapter.setStateView(errorBinding.getRoot());
                        } else pullUpFailure();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                if (isRefresh) {
                    list.clear();
                    pullDownFailure();
                    adapter.setStateView(errorBinding.getRoot());
                } else pullUpFailure();
                adapter.notifyDataSetChanged();
            }
        });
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
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public boolean CanDoAutoRefresh() {
        return false;
    }

    @Override
    public boolean CanDoLoadMore() {
        // The carousel item counts toward the 15: a first page of 14 articles plus the carousel
        // gives true.
        if (list.size() >= 15) return true;
        else return false;
    }

    @Override
    public void changeSkin() {
        super.changeSkin();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onFontSizeChange() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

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
        setSpanCount(Utils.getColumns(requireActivity()));
    }

    private void initPlaceholderView() {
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
