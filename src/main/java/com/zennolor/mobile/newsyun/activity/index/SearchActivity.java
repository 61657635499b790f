/*
 * Runs a news search screen: a term submitted from the keyboard or picked from the history tags is
 * moved to the front of a persisted history list and sent as a page-1 search whose results fill a
 * grid with the term highlighted in each title. When the screen opens, two independent requests
 * fill a recommended list and a hot list, and each list is shown only when the server returns
 * items. The field content holds the current term and is read by the first search, by pull-down
 * and pull-up paging, by title highlighting and by the no-result prompt, so it must be set before
 * any of them run. pageIndex carries the server's last page number from one page request to the
 * next. The back button first returns from the results to the history view, and the navigation-bar
 * height is applied again on every resume.
 */
package com.zennolor.mobile.newsyun.activity.index;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.NewsListAdapter;
import com.zennolor.mobile.newsyun.adapter.RecommedReadAdapter;
import com.zennolor.mobile.newsyun.adapter.SearchListAdapter;
import com.zennolor.mobile.newsyun.adapter.TabHistoryAdapter;
import com.zennolor.mobile.newsyun.base.PtrActivity;
import com.zennolor.mobile.newsyun.dialog.Loading;
import com.zennolor.mobile.newsyun.manager.FlowLayoutManager;
import com.zennolor.mobile.newsyun.manager.SpaceItemDecoration;
import com.zennolor.mobile.newsyun.model.MyStringBuilder;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_utils.PixelUtils;
import spa.lyh.cn.lib_utils.TextDetailUtils;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

/**
 * Uses the manager, item_recy and pull-state methods inherited from PtrActivity, and acts as the
 * listener of the FontSizeReceiver built in initData.
 */
public class SearchActivity extends PtrActivity implements FontSizeReceiver.Message{
    private EditText et_search;
    private TextView tv_clear;
    private TextView tv_no_result;
    private TextView tv_cancel;
    private RelativeLayout rl_delete;
    private RecyclerView tab_recy, hot_recy, read_recy;
    private LinearLayout ll_historysearch, ll_recommendread;
    private RelativeLayout rl_search_result;//搜索结果容器
    private View nav_bar;

    private QuickAdapterHelper hotHelper;
    private List<News> hotList;
    private NewsListAdapter hotAdapter;
    /**
     * Kept in a field so onConfigurationChanged can reset the hot grid's column count.
     */
    QuickGridLayoutManager hotLayoutManager;
    private SearchListAdapter adapter;
    private LinearLayout ll_hotread;

    private List<News> jianduBannerList;
    private RecommedReadAdapter recommedAdapter;

    /**
     * Set by the keyboard search action and by taps on history tags, and set to an empty string by
     * deleteSearchTitle.
     */
    private String content;//搜索词
    TabHistoryAdapter tabHistoryAdapter;
    /**
     * onCreate replaces this list with the stored history and hands that same instance to
     * TabHistoryAdapter, so history edits are made in place and followed by notifyDataSetChanged.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * addAdapter and footerView are created once in setBar and hold a blank footer appended below
     * the hot list.
     */
    private AddViewAdapter addAdapter;
    private View footerView;

    /**
     * Backing list of SearchListAdapter: handleData clears it for a page-1 search and appends to
     * it for later pages.
     */
    private ArrayList<News> listResult = new ArrayList<News>();

    /**
     * Page number last reported by the server; getPullupData asks for pageIndex + 1.
     */
    private int pageIndex = 1;

    private FontSizeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nav_bar = findViewById(R.id.nav_bar);
        rl_delete = findViewById(R.id.rl_delete);

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds at least one character.
                if (s.length() > 0){
                    rl_delete.setVisibility(View.VISIBLE);
                } else {
                    rl_delete.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is accepted along with the search action, so an Enter key press also
                // submits the term.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
                    ((InputMethodManager)et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    content = v.getText().toString();
                    //将搜索词存入历史搜索
                    if (historyList == null){
                        historyList = new ArrayList<>();
                    }
                    // With ten terms [a..j], searching "k" drops j at index 9 and gives [k,a..i];
                    // searching an existing "c" only moves it to the front, so the size does not
                    // change.
                    if (!historyList.contains(content)){
                        if (historyList.size() == 10){
                            historyList.remove(9);
                        }
                        historyList.add(0,content);
                    } else {
                        historyList.remove(content);
                        historyList.add(0,content);
                    }
                    // History is stored first, then the tags are redrawn from the same list, then
                    // the search runs.
                    MySpUtils.setHistory(SearchActivity.this,historyList);
                    //刷新历史搜索UI
                    tabHistoryAdapter.notifyDataSetChanged();
                    //执行搜索请求
                    searchNews(new Loading(SearchActivity.this));
                    return true;
                }
                return false;
            }
        });
        TextDetailUtils.setEditTextInhibitInputSpace(et_search);
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSearchTitle();
            }
        });
        ll_historysearch = findViewById(R.id.ll_historysearch);
        tv_clear = findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing in place keeps the adapter's list and the stored history empty together
                // before the section is hidden.
                historyList.clear();
                MySpUtils.setHistory(SearchActivity.this,historyList);
                tabHistoryAdapter.notifyDataSetChanged();
                ll_historysearch.setVisibility(View.GONE);
            }
        });
        tv_no_result = findViewById(R.id.tv_no_result);

        //推荐区服务初始化
        ll_recommendread = findViewById(R.id.ll_recommendread);
        read_recy = findViewById(R.id.read_recy);
        LinearLayoutManager recommend_manager = new LinearLayoutManager(this);
        recommend_manager.setOrientation(OrientationHelper.VERTICAL);
        //取出推荐区的数据放到适配器中
        jianduBannerList = new ArrayList<>();
        recommedAdapter = new RecommedReadAdapter(jianduBannerList);
        read_recy.setLayoutManager(recommend_manager);
        read_recy.setAdapter(recommedAdapter);
        recommedAdapter.setOnItemClickListener(new OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> adapter, View view, int position) {
                // position indexes jianduBannerList directly because the adapter was built on this
                // same list.
                JumpUtils.jumpToDetail(SearchActivity.this,jianduBannerList.get(position));
            }
        });

        //热搜区服务初始化
        ll_hotread = findViewById(R.id.ll_hotread);
        hot_recy = findViewById(R.id.hot_recy);
        //初始化RecyclerView布局
        hotLayoutManager = new QuickGridLayoutManager(this, Utils.getColumns(this), LinearLayoutManager.VERTICAL, false);
        //准备数据源
        hotList = new ArrayList<>();
        //将数据源放到适配器中
        hotAdapter = new NewsListAdapter(this,hotList,false,true);
        //设置管理者
        hot_recy.setLayoutManager(hotLayoutManager);
        //设置适配器
        hotHelper = new QuickAdapterHelper.Builder(hotAdapter).build();
        hot_recy.setAdapter(hotHelper.getAdapter());
        hotAdapter.setOnItemClickListener(new OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> adapter, View view, int position) {
                JumpUtils.jumpToDetail(SearchActivity.this,hotList.get(position));
            }
        });

        rl_search_result = findViewById(R.id.rl_search_result);
        adapter = new SearchListAdapter(this,listResult);
        // The result grid uses the parent's manager and item_recy, with the same column count rule
        // as the hot grid.
        setBaseHelper(adapter);
        manager.setSpanCount(Utils.getColumns(this));
        item_recy.setAdapter(getHelper().getAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener<News>() {
            @Override
            public void onClick(BaseQuickAdapter<News, ?> adapter, View view, int position) {
                JumpUtils.jumpToDetail(SearchActivity.this,listResult.get(position));
            }
        });

        tab_recy = findViewById(R.id.tab_recy);
        // Stored history is loaded before the adapter is created, so the adapter is bound to this
        // list.
        historyList = MySpUtils.getHistory(SearchActivity.this);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        tab_recy.setLayoutManager(layoutManager);
        tab_recy.addItemDecoration(new SpaceItemDecoration(PixelUtils.dip2px(this,15)));
        tabHistoryAdapter = new TabHistoryAdapter(historyList);
        tab_recy.setAdapter(tabHistoryAdapter);
        tabHistoryAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter<String, ?> adapter, View view, int position) {
                // Tapping a tag moves it to the front: [a,b,c] with c tapped becomes [c,a,b],
                // which is stored before the search runs.
                content = historyList.get(position);
                et_search.setText(content);
                //分别执行：存sp，刷新界面，搜索结果
                historyList.remove(content);
                historyList.add(0,content);
                MySpUtils.setHistory(SearchActivity.this,historyList);
                tabHistoryAdapter.notifyDataSetChanged();
                searchNews(new Loading(SearchActivity.this));
            }
        });
        tabHistoryAdapter.setOnDeleteListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(BaseQuickAdapter<String, ?> adapter, View view, int position) {
                // Removes by value, so the first entry equal to the tapped tag is taken out and
                // then stored.
                historyList.remove(historyList.get(position));
                MySpUtils.setHistory(SearchActivity.this,historyList);
                tabHistoryAdapter.notifyDataSetChanged();
            }
        });
        // The history section starts hidden when nothing is stored.
        if (historyList.size() == 0){
            ll_historysearch.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While results are shown, back clears the search and returns to the history view
                // instead of closing.
                if (rl_search_result.getVisibility() == View.VISIBLE){
                    deleteSearchTitle();
                } else {
                    finish();
                }
            }
        });


        initData();
    }

    /**
     * The receiver registered here is unregistered in onDestroy, and the two list requests run
     * independently of each other.
     */
    private void initData() {
        //广播注册处理
        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(this,receiver);

        getRecommendList();
        getHotList();
    }

    //推荐区获取数据
    private void getRecommendList() {
        // The banner request takes the BuildConfig ids wrapped in single-element lists.
        List<String> str = new ArrayList<>();
        str.add(String.valueOf(BuildConfig.HUAYU_ID));
        List<Long> l = new ArrayList<>();
        l.add(BuildConfig.JIANDU_ID);
        RequestCenter.getBannerList(this, 3, l, str, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> result = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {});
                // Any code other than 200 returns early, leaving the list and its section as they
                // were.
                if (result.code != 200) {
                    //数据获取失败
                    return;
                }
                //数据获取成功
                //1.拿出创建好的数据模型对象获取数据
                NewsList newsList = result.info;
                //2.将数据交给适配器处理
                jianduBannerList.clear();
                // Contents are replaced in place because recommedAdapter holds this list; the
                // section is shown only if items arrived.
                jianduBannerList.addAll(newsList.getBannerList());
                //3.根据适配器中数据数量的多少，改变布局
                if (jianduBannerList != null && jianduBannerList.size() > 0) {
                    recommedAdapter.notifyDataSetChanged();
                    ll_recommendread.setVisibility(View.VISIBLE);
                } else {
                    ll_recommendread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuerEvent) {

            }
        });
    }

    //获取热搜数据
    private void getHotList(){
        RequestCenter.getHotList(SearchActivity.this, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> result = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {
                });
                if (result.code != 200) {
                    //数据获取失败
                    return;
                }
                //数据获取成功
                //1.拿出创建好的数据模型对象获取数据
                NewsList newsList = result.info;
                //2.将数据交给适配器处理
                hotList.clear();
                // Hot items come from the nested getHotList().getList() of the response and
                // replace hotList in place.
                hotList.addAll(newsList.getHotList().getList());
                //3.根据适配器中数据数量的多少，改变布局
                if (hotList != null && hotList.size() > 0) {
                    hotAdapter.notifyDataSetChanged();
                    ll_hotread.setVisibility(View.VISIBLE);
                } else {
                    ll_hotread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(OkHttpException failuerEvent) {
                //网络请求失败

            }
        });
    }


    /**
     * Always asks for page 1 with 15 items for content. Code 200 replaces the results, 201 means
     * no match and shows the prompt, and any other code or a network failure shows a toast and
     * marks the pull-down as failed.
     */
    private void searchNews(Loading loading) {
        RequestCenter.getSearchList(this, 1, 15, content, loading, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> result = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {});
                switch (result.code){
                    case 200:
                        NewsList info = result.info;
                        // The page number is taken from the server reply rather than assumed to be
                        // 1, so the next pull-up continues from it.
                        pageIndex = info.getArticleList().getPageNum();
                        handleData(info,true);
                        // The adapter is notified after handleData has rebuilt listResult.
                        adapter.notifyDataSetChanged();
                        // Ends the refresh indicator whether the search came from the keyboard, a
                        // tag or a pull-down.
                        pullDownComplete();
                        tv_no_result.setVisibility(View.GONE);
                        rl_search_result.setVisibility(View.VISIBLE);
                        break;
                    case 201:
                        pullDownComplete();
                        rl_search_result.setVisibility(View.GONE);
                        // Both the result area and the history are hidden, so only the no-result
                        // prompt remains.
                        ll_historysearch.setVisibility(View.GONE);
                        setNoListResult();
                        break;
                    default:
                        showToast(getString(R.string.searchf));
                        pullDownFailure();
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException failuerEvent) {
                showToast(getString(R.string.searchf));
                pullDownFailure();
            }
        });
    }

    //无搜索结果时显示提示，并高亮其中的关键字
    private void setNoListResult() {
        //创建正则表达式对象（按字面匹配搜索词）
        Pattern pattern = Pattern.compile(Pattern.quote(content));
        // The message is the first string, the term in quotes, and the second string. Every
        // literal occurrence is coloured, including any inside the fixed text.
        String str = getString(R.string.search_no_result_1) + "\"" + content +"\"" + getString(R.string.search_no_result_2);
        //创建Builder对象
        MyStringBuilder builder = new MyStringBuilder(str);
        //用Matcher匹配提示文字,给所有匹配到的字符串设置颜色
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            // The span end is start + content.length() because a quoted pattern matches exactly
            // the term's characters; for "ab" found at 5 the span covers 5 to 7.
            builder.setSpan(new ForegroundColorSpan(getColor(R.color.color_red_ff_ff)),matcher.start(), matcher.start() + content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_no_result.setText(builder);
        tv_no_result.setVisibility(View.VISIBLE);
    }

    //对获取到的列表数据集合再次处理，改变关键字样式（顺便存起来）
    public void handleData(NewsList info, boolean isRefresh){
        // A page-1 search clears old results first; a 15-item page 1 followed by a 10-item page 2
        // leaves 25 items.
        if (isRefresh){
            listResult.clear();
        }
        List<News> newsList = info.getArticleList().getList();
        //创建正则表达式对象（按字面匹配搜索词）
        Pattern pattern = Pattern.compile(Pattern.quote(content));
        //遍历新闻列表，标题中包含content时改变标题样式
        for (int i = 0; i < newsList.size(); i++) {
            //创建Builder对象
            MyStringBuilder builder = new MyStringBuilder(newsList.get(i).getContentTitle());
            //用Matcher分别匹配每一个标题,给所有匹配到的字符串设置颜色
            Matcher matcher = pattern.matcher(newsList.get(i).getContentTitle());
            while (matcher.find()) {
                builder.setSpan(new ForegroundColorSpan(getColor(R.color.color_red_ff_ff)),matcher.start(), matcher.start() + content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The styled title is attached to each News before the items are appended, so the
            // adapter can show the highlighted version.
            newsList.get(i).setBuilder(builder);
        }
        listResult.addAll(newsList);
    }

    @Override
    public void getPulldownData() {
        // Pull-to-refresh reruns the page-1 search for the current term without a dialog.
        searchNews(null);
    }

    @Override
    public void getPullupData() {
        // Asks for the page after pageIndex. Code 200 appends, 201 means no more pages, other
        // codes toast and fail, and a network failure fails without a toast.
        RequestCenter.getSearchList(this, (pageIndex+1), 15, content,null, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> result = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {});
                switch (result.code){
                    case 200:
                        NewsList info = result.info;
                        pageIndex = info.getArticleList().getPageNum();
                        handleData(info,false);
                        adapter.notifyDataSetChanged();
                        pullUpComplete();
                        break;
                    case 201:
                        pullUpEnd();
                        break;
                    default:
                        showToast(getString(R.string.searchf));
                        pullUpFailure();
                        break;
                }
            }
            @Override
            public void onFailure(OkHttpException failuerEvent) {
                pullUpFailure();
            }
        });
    }

    @Override
    public boolean CanDoLoadMore() {
        // Loading more is allowed only once a full page of 15 is shown; with 8 results it returns
        // false.
        return listResult.size() >= 15;
    }

    @Override
    public int LayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the navigation-bar spacing follows the current height.
        setBar();
    }

    private void setBar() {
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                // For types 0 and 1 any footer is taken off the hot list and nav_bar takes the
                // reported height. For type 2 the footer takes the height and nav_bar is set to 0,
                // and any other type also sets it to 0.
                switch (type){
                    case 0:
                    case 1:
                        //从推荐列表移除footview
                        if (hotHelper.getAfterAdapterList().size() > 0 && footerView != null) {
                            // A list that refuses removal is logged instead of stopping the
                            // screen.
                            try {
                                hotHelper.getAfterAdapterList().remove(addAdapter);
                            } catch (UnsupportedOperationException e) {
                                Log.e("dxw", "footview不可移除");
                            }
                        }
                        break;
                    case 2:
                        //在推荐列表加入footview（如果已加入不会被重复加入，操作一次即可）
                        if(footerView == null){
                            footerView = new View(SearchActivity.this);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                            footerView.setLayoutParams(layoutParams);
                            addAdapter = new AddViewAdapter(footerView);
                        }
                        // The size check keeps the footer from being appended twice.
                        if (hotHelper.getAfterAdapterList().size() == 0) {
                            hotHelper.addAfterAdapter(addAdapter);
                        }
                        // Zeroed because the footer already provides the space, so nav_bar
                        // collapses.
                        height = 0;
                        break;
                    default:
                        height = 0;
                        break;
                }
                // The height left by the switch is written into nav_bar's layout params.
                ViewGroup.LayoutParams top_layoutParams = nav_bar.getLayoutParams();
                top_layoutParams.height = height;
                nav_bar.setLayoutParams(top_layoutParams);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FontSizeReceiver.unregister(this,receiver);
    }

    @Override
    public boolean CanDoAutoRefresh() {
        // content is null until a term is submitted, so a refresh at open would have no term to
        // search.
        return false;
    }

    @Override
    public boolean CanDoRefresh() {
        return true;
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Both grids are rebound so their item views are drawn again for the current skin.
        if (hotAdapter != null){
            hotAdapter.notifyDataSetChanged();
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFontSizeChange() {
        // Rebinding makes both grids redraw their rows after a font-size change.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        if (hotAdapter != null){
            hotAdapter.notifyDataSetChanged();
        }
    }

    //删除搜索词方法
    private void deleteSearchTitle(){
        // Returns to the history view: results are hidden, and listResult is left as it is until
        // the next search replaces it.
        et_search.setText("");
        content = "";
        // History is shown again only when it still holds terms.
        if (historyList.size() > 0){
            ll_historysearch.setVisibility(View.VISIBLE);
        }
        tv_no_result.setVisibility(View.GONE);
        rl_search_result.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Column counts are recomputed after a configuration change, each only when its list
        // already has items.
        if (hotList.size()>0){
            hotLayoutManager.setSpanCount(Utils.getColumns(this));
        }
        if (listResult.size()>0) {
            manager.setSpanCount(Utils.getColumns(this));
        }
    }
}
