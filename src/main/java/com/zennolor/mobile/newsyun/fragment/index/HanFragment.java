/*
 * Shows a paged list of authors with pull-to-refresh and load-more, plus a title image fetched by
 * a separate request. onViewCreated builds the shared list, the adapter, the click handlers and
 * the header. onResume loads page 1 whenever the list is empty. requestData fills or replaces the
 * list and then ends the matching pull state. The pull callbacks request page 1 or the next page.
 * The header layout is chosen by column count, both when the view is created and again on each
 * configuration change.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.HanAuthorActivity;
import com.zennolor.mobile.newsyun.activity.index.SearchActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.HanAuthorListAdapter;
import com.zennolor.mobile.newsyun.base.PtrFragment;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.model.author.Author;
import com.zennolor.mobile.newsyun.model.author.AuthorImg;
import com.zennolor.mobile.newsyun.model.author.AuthorViewRequest;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

/**
 * 捍卫者频道
 */
public class HanFragment extends PtrFragment {

    private RelativeLayout rl_search;
    private HanAuthorListAdapter adapter;
    /**
     * This is the same list object the adapter was built with, so each change here shows up once
     * notifyDataSetChanged is called.
     */
    private ArrayList<Author> list;//列表数据集合
    /**
     * One image sits in the inflated header view and the other in the fragment layout; both are
     * given the same picture.
     */
    private ImageView han_title_img, han_title_img_1;//捍卫者标题
    private ConstraintLayout head_area;
    private View headView;
    private AddViewAdapter headViewAdapter;

    /**
     * Holds the page number the server reports back, not the number that was requested;
     * getPullupData adds one to it.
     */
    private int page;//接口使用：当前页码

    @Override
    public int LayoutResId() {
        return R.layout.fragment_han;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bar font colours are reapplied on every resume because the skin lookup is keyed by this
        // class's simple name.
        checkBarColor();
        // An empty list triggers the first load. Once a placeholder item has been inserted the
        // size is 1, so resuming does not retry by itself.
        if (list.size() < 1) {
            requestData(1);
        }
    }

    public void checkBarColor() {
        StatusBarFontColorControler.setStatusBarMode(getActivity().getWindow(),
                SkinInfo.getInstance().isStatusBarFontDark(getActivity(), this.getClass().getSimpleName()));
        NavBarFontColorControler.setNavBarMode(getActivity().getWindow(),
                SkinInfo.getInstance().isNavBarFontDark(getActivity(), this.getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with no parent; it is only shown when it is added as a before-adapter in
        // multi-column mode.
        headView = View.inflate(requireActivity(), R.layout.view_head_author, null);
        han_title_img = headView.findViewById(R.id.han_title_img);
        han_title_img_1 = view.findViewById(R.id.han_title_img_1);
        head_area = view.findViewById(R.id.head_area);
        rl_search = view.findViewById(R.id.rl_search);
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // Created here, before the adapter; onResume relies on it being non-null.
        list = new ArrayList<Author>();
        adapter = new HanAuthorListAdapter(getActivity(), list);
        // Must run before any getHelper call, including the one on the next line and those in
        // makeHeadView.
        setBaseHelper(adapter);
        headViewAdapter = new AddViewAdapter(headView);
        item_recy.setAdapter(getHelper().getAdapter());
        item_recy.setItemAnimator(new EmptyItemAnimator());

        // The adapter's state view shows this placeholder layout while it has no items, before the
        // first response arrives.
        adapter.setStateViewLayout(requireActivity(), R.layout.page_han_list_placeholder);
        adapter.setStateViewEnable(true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Author>() {
            @Override
            public void onClick(BaseQuickAdapter<Author, ?> baseQuickAdapter, View view, int i) {
                // 类型1、2为空数据/错误占位项，不跳转
                if (list.get(i).getItemType() != 1 && list.get(i).getItemType() != 2) {
                    // Passes the tapped author's channel id and image to the author page.
                    Intent intent = new Intent(getActivity(), HanAuthorActivity.class);
                    intent.putExtra("channelId", list.get(i).getChannelId());
                    intent.putExtra("channelImage", list.get(i).getChannelImage());
                    getActivity().startActivity(intent);
                }
            }
        });

        adapter.setOnNews1ClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                // Opens the detail page for the first news entry inside the author item at that
                // position.
                JumpUtils.jumpToDetail(getActivity(), list.get(position).getList().get(0));
            }
        });

        adapter.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error placeholder always reloads page 1, which replaces the
                // placeholder.
                requestData(1);
            }
        });

        // The header must be set up before the first load so the list has its header items in
        // place.
        makeHeadView();

        getTitleImg();
    }


    private void getTitleImg() {
        RequestCenter.getAuthorImg(getActivity(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                // An answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) return;
                // The response body is parsed into the generic server wrapper. Only code 200
                // updates the images; for any other code the images stay as they were.
                JsonFromServer<AuthorImg> mjson = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<AuthorImg>>() {
                });

                if (mjson.code == 200) {
                    ImageLoadUtil.displayImage(getActivity(), mjson.info.getChannelImageAssistant(), han_title_img);
                    ImageLoadUtil.displayImage(getActivity(), mjson.info.getChannelImageAssistant(), han_title_img_1);
                }
            }

            // On failure nothing is done, so the title images keep whatever they showed before.
            @Override
            public void onFailure(OkHttpException e) {

            }
        });
    }

    /**
     * 请求数据
     */
    private void requestData(int page) {
        // Page size is 15, the same threshold CanDoLoadMore uses.
        RequestCenter.getAuthorList(getActivity(), page, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<AuthorViewRequest> mjson = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<AuthorViewRequest>>() {
                });

                // Code 200 carries data, 201 means there is nothing (more) to show, and any other
                // code is treated as an error.
                switch (mjson.code) {
                    case 200:
                        // Page 1 replaces the list and later pages append to it. For example, a
                        // refresh with 30 items loaded clears them, then adds the new first 15.
                        if (page == 1) {
                            list.clear();
                        }
                        // If the server answers with pageNum 2, the next pull-up requests page 3.
                        HanFragment.this.page = mjson.info.getPageNum();
                        list.addAll(mjson.info.getAuthorList());
                        if (page == 1) {
                            pullDownComplete();
                        } else {
                            pullUpComplete();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    // On page 1 an empty placeholder of type 1 becomes the only item. On later
                    // pages, loading simply ends with no more data.
                    case 201:
                        if (page == 1) {
                            list.clear();
                            Author n = new Author();
                            n.setItemType(1);
                            list.add(n);
                            pullDownComplete();
                            adapter.notifyDataSetChanged();
                        } else {
                            pullUpEnd();
                        }
                        break;
                    // On page 1 an error placeholder of type 2 replaces the list, and its retry
                    // click calls requestData(1).
                    default:
                        if (page == 1) {
                            list.clear();
                            Author n = new Author();
                            n.setItemType(2);
                            list.add(n);
                            pullDownFailure();
                            adapter.notifyDataSetChanged();
                        } else {
                            pullUpFailure();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // A network failure takes the same path as an error code from the server.
                if (page == 1) {
                    list.clear();
                    Author n = new Author();
                    n.setItemType(2);
                    list.add(n);
                    pullDownFailure();
                    adapter.notifyDataSetChanged();
                } else {
                    pullUpFailure();
                }
            }
        });
    }

    /**
     * 创建头布局
     */
    private void makeHeadView() {
        // With one column the fixed head_area is shown and there is no header item. With more
        // columns head_area is hidden and headView is inserted before the list. Clearing first
        // keeps repeated calls, such as on a configuration change, from adding the header twice.
        if (Utils.getColumns(requireActivity()) == 1) {
            head_area.setVisibility(View.VISIBLE);
            getHelper().clearBeforeAdapters();
        } else {
            head_area.setVisibility(View.GONE);
            getHelper().clearBeforeAdapters();
            getHelper().addBeforeAdapter(headViewAdapter);
        }
    }

    @Override
    public void getPulldownData() {
        requestData(1);
    }

    @Override
    public void getPullupData() {
        // Builds on the page number the server reported, not on a local counter.
        requestData(page + 1);
    }

    @Override
    public boolean CanDoLoadMore() {
        // Load-more is allowed only with at least 15 items. A lone placeholder, or a first page of
        // fewer than 15 authors, disables it.
        return list.size() >= 15;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public void changeSkin() {
        super.changeSkin();
        // The adapter is null until onViewCreated has run, hence the check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The header is rebuilt for the new column count before the span count is updated to match
        // it.
        makeHeadView();
        setSpanCount(Utils.getColumns(requireActivity()));

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean CanDoAutoRefresh() {
        // No automatic refresh is used; the first load comes from onResume instead.
        return false;
    }
}
