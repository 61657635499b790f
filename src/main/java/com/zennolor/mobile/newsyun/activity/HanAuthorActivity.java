/*
 * Shows an author channel's header image and a paged list of its articles, fetched 15 at a time
 * through RequestCenter and parsed from JSON into the list that backs HanAuthorDetailAdapter.
 * initView wraps the adapter in a QuickAdapterHelper whose trailing footer calls requestData for
 * the next page. requestData turns each server code into either a trailing load state or the empty
 * or error state view. The page field carries the last confirmed page number between calls. On
 * every resume, setBar either sizes a nav_bar spacer or appends a blank row after the list,
 * depending on the navigation bar type that BarUtils reports.
 */
package com.zennolor.mobile.newsyun.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.HanAuthorDetailAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.databinding.ItemErrorBinding;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.view.ptrview.FooterAdapter;

import java.util.ArrayList;

import okhttp3.Headers;

import skin.support.content.res.SkinCompatResources;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

public class HanAuthorActivity extends BarColorActivity implements FontSizeReceiver.Message {
    private RelativeLayout back, placeholder;
    private ImageView author_info;
    private RecyclerView recy;
    /**
     * Falls back to 0 when the launching intent carries no "channelId" extra, and that 0 is then
     * sent with every request.
     */
    private long channelId;
    private String channelImage;
    private RequestOptions options;
    private ArrayList<News> list;
    private HanAuthorDetailAdapter adapter;
    private QuickAdapterHelper helper;
    private FooterAdapter footerAdapter;
    private ItemErrorBinding errorBinding;
    private View emptyView;
    /**
     * Last page number confirmed by the server; load-more and retry both ask for page + 1. It
     * changes only on a 200 response, so after a failed page the retry asks for the same number
     * again.
     */
    private int page;
    private View nav_bar;
    private FontSizeReceiver receiver;
    private View footerView;
    /**
     * footerView and addAdapter are built together on the first type-2 callback and reused on
     * later resumes, so the blank row is never recreated.
     */
    private AddViewAdapter addAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the layout follows navigation bar changes made
        // while the activity was in the background.
        setBar();
    }


    private void setBar() {
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                // For types 0 and 1, the nav_bar view itself takes the reported height, so any
                // blank row added earlier for type 2 is taken off the end of the list.
                if (type == 0 || type == 1) {
                    if (helper.getAfterAdapterList().size() > 0 && footerView != null) {
                        // If the helper's after-adapter list refuses removal, the error is only
                        // logged and nav_bar is still resized below.
                        try {
                            helper.getAfterAdapterList().remove(addAdapter);
                        } catch (java.lang.UnsupportedOperationException e) {
                            android.util.Log.e("dxw", "footview不可移除");
                        }
                    }
                } else {
                    if (type == 2) {
                        if (footerView == null) {
                            footerView = new View(HanAuthorActivity.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                            footerView.setLayoutParams(params);
                            addAdapter = new AddViewAdapter(footerView);
                        }
                        // The size check keeps repeated resumes from appending the same blank row
                        // more than once.
                        if (helper.getAfterAdapterList().size() == 0) {
                            helper.addAfterAdapter(addAdapter);
                        }
                    }
                    // For every type other than 0 and 1, the space is supplied by the blank row at
                    // the end of the list, so nav_bar collapses to zero height.
                    height = 0;
                }
                ViewGroup.LayoutParams layoutParams = nav_bar.getLayoutParams();
                layoutParams.height = height;
                nav_bar.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the receiver does not outlive the activity.
        FontSizeReceiver.unregister(this, receiver);
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(this, receiver);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HanAuthorActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        placeholder = (RelativeLayout) findViewById(R.id.placeholder);
        channelId = getIntent().getLongExtra("channelId", 0);
        channelImage = getIntent().getStringExtra("channelImage");
        list = new ArrayList<>();

        initPlaceholderView();

        adapter = new HanAuthorDetailAdapter(list);
        // Lets setStateView later replace the rows with the empty or error view when the first
        // page yields nothing.
        adapter.setStateViewEnable(true);
        footerAdapter = new FooterAdapter();
        // Load and retry both request page + 1, relying on page having been set by the last
        // successful response.
        footerAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onLoad() {
                requestData(page + 1);
            }

            @Override
            public void onFailRetry() {
                requestData(page + 1);
            }
        });
        helper = new QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(footerAdapter).build();
        // The footer stays hidden until the first response decides whether more pages exist.
        helper.setTrailingLoadState(LoadState.None.INSTANCE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Indexes the shared list by the clicked position, which assumes the adapter shows
                // the items of list in the same order.
                JumpUtils.jumpToDetail(HanAuthorActivity.this, list.get(i));
            }
        });
        recy = (RecyclerView) findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(helper.getAdapter());
        author_info = (ImageView) findViewById(R.id.author_info);
        doShowUI();
        // The first load is page 1, which the response handlers treat as a refresh: the list is
        // cleared and failures show a full-screen view instead of a footer state.
        requestData(1);
    }

    private void doShowUI() {
        options = new RequestOptions();
        // The skin-aware placeholder drawable is looked up again on each call, which is why
        // applySkin calls this method again.
        options = options.transform(new CenterCrop()).placeholder(SkinCompatResources.getDrawable(this, R.drawable.ic_author_placeholder)).error(SkinCompatResources.getDrawable(this, R.drawable.ic_author_placeholder));
        ImageLoadUtil.displayImage(this, channelImage, author_info, options);
    }

    private void requestData(int pageNum) {
        // The page size 15 must match the threshold in checkLoadMore, otherwise a full first page
        // would not switch on load-more.
        RequestCenter.getAuthorDetailNewsList(this, channelId, pageNum, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                placeholder.setVisibility(View.GONE);
                // The JSON body is parsed directly; code 200 means articles were returned, 201
                // means there are no more, and any other code is treated as an error.
                JsonFromServer<NewsList> from = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {
                });
                switch (from.code) {
                    case 200: {
                        if (pageNum == 1) {
                            list.clear();
                        }
                        list.addAll(from.info.getArticleList().getList());
                        // Takes the page number from the response instead of from pageNum, so the
                        // next load-more continues from what the server reports.
                        page = from.info.getArticleList().getPageNum();
                        if (pageNum == 1) {
                            // Example: a first page with 15 items gives 15 < 15 false, so
                            // load-more is enabled; a first page with 9 items gives None, and no
                            // footer appears.
                            if (checkLoadMore()) {
                                helper.setTrailingLoadState(new LoadState.NotLoading(false));
                            } else {
                                helper.setTrailingLoadState(LoadState.None.INSTANCE);
                            }
                        } else {
                            // Later pages keep load-more enabled even if they hold fewer than 15
                            // items; only a 201 response ends pagination.
                            helper.setTrailingLoadState(new LoadState.NotLoading(false));
                        }
                        break;
                    }
                    case 201: {
                        //没有了
                        if (pageNum == 1) {
                            list.clear();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                            adapter.setStateView(emptyView);
                        } else {
                            helper.setTrailingLoadState(new LoadState.NotLoading(true));
                        }
                        break;
                    }
                    //错误
                    default: {
                        // A bad first page replaces the rows with the error view, whose refresh
                        // button reloads page 1; a bad later page puts the footer into its error
                        // state, which offers onFailRetry.
                        if (pageNum == 1) {
                            list.clear();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                            adapter.setStateView(errorBinding.getRoot());
                        } else {
                            helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                        }
                        break;
                    }
                }
                checkLoadMore();
                // A full refresh is needed because page 1 may have cleared the list as well as
                // added to it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException error) {
                placeholder.setVisibility(View.GONE);
                // A network failure is handled like a non-200 code: the error view on the first
                // page, a retryable footer error on later ones.
                if (pageNum == 1) {
                    list.clear();
                    adapter.setStateView(errorBinding.getRoot());
                    adapter.notifyDataSetChanged();
                    helper.setTrailingLoadState(LoadState.None.INSTANCE);
                } else {
                    helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                }
            }
        });
    }

    private void initPlaceholderView() {
        //初始化空视图、错误视图
        emptyView = View.inflate(HanAuthorActivity.this, R.layout.item_empty, null);
        errorBinding = ItemErrorBinding.inflate(LayoutInflater.from(HanAuthorActivity.this), null, false);
        // The refresh button restarts from page 1, so the list is cleared and rebuilt when the
        // response arrives.
        errorBinding.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(1);
            }
        });
    }

    private boolean checkLoadMore() {
        // True only when at least one full page of 15 items is loaded; it is used to decide
        // whether the first page gets a load-more footer.
        if (list.size() < 15) {
            return false;
        }
        return true;
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Reloads the header image so that its placeholder picks up the new skin's drawable, then
        // rebinds the rows.
        doShowUI();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFontSizeChange() {
        // Called by FontSizeReceiver; rebinding every row lets the new text size take effect
        // without reloading data.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
