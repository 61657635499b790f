/*
 * Shows one news article on a single scrolling screen, built from the News parcel passed as the
 * "news" intent extra. initView builds the views and puts the article web header, an ad area, a
 * related-articles area and a comment header in front of a paged list of top-level comments. It
 * then starts requests for view history, article detail, comment count, the first comment page and
 * the ad. Web load results come back as WebLoadFinish events on the main thread, which swap the
 * loading or error view and reveal the share and audio buttons. The callbacks share the news
 * field, commentList (also held by the comment adapter), comment_page, hasVioce, titleImg and
 * reaNavHeight, and EventBus registration runs from onCreate to onDestroy.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.ReportActivity;
import com.zennolor.mobile.newsyun.activity.ReportArticleActivity;
import com.zennolor.mobile.newsyun.activity.SecondCommentActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.HeadWebView;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.RelativeListAdapter;
import com.zennolor.mobile.newsyun.adapter.comment.FirstCommentAdapter;
import com.zennolor.mobile.newsyun.audio.app.AudioHelper;
import com.zennolor.mobile.newsyun.audio.mediaplayer.core.CustomMediaPlayer;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioLoadEvent;
import com.zennolor.mobile.newsyun.audio.mediaplayer.events.AudioStopEvent;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.ComfirmDialog;
import com.zennolor.mobile.newsyun.dialog.CommentDialog;
import com.zennolor.mobile.newsyun.dialog.share.PicShareDialog;
import com.zennolor.mobile.newsyun.dialog.share.TextSizeDialog;
import com.zennolor.mobile.newsyun.dialog.share.UrlShareDialog;
import com.zennolor.mobile.newsyun.eventbus.WebLoadFinish;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.OnCommentAddListener;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.model.comment.CommentCount;
import com.zennolor.mobile.newsyun.model.comment.CommentList;
import com.zennolor.mobile.newsyun.model.comment.FirstComment;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.receiver.FontSizeReceiver;
import com.zennolor.mobile.newsyun.skin.SkinInfo;
import com.zennolor.mobile.newsyun.utils.JumpUtils;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;
import com.zennolor.mobile.newsyun.view.ptrview.FooterAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;
import spa.lyh.cn.lib_utils.view.EmptyItemAnimator;

public class NewsDetailActivity extends BarColorActivity implements FontSizeReceiver.Message {

    private RelativeLayout web_placeholder, back;
    /**
     * Both views are inflated once in initView and swapped in and out of web_placeholder: the
     * first while the article loads, the second after a failed load.
     */
    private View loading_placeholder, loading_error;
    private TextView refresh, comm_no, go_comment;
    private RecyclerView recy, reRecy;
    private ImageView more, audio, commemt_btn;
    private PicShareDialog picShareDialog;
    private UrlShareDialog urlShareDialog;
    private TextSizeDialog textSizeDialog;
    private News news;
    /**
     * Title image bitmap for the poster dialog. It stays null until getImgBitmap finishes, and it
     * is never loaded for News.TEXT articles.
     */
    private Bitmap titleImg;
    private FontSizeReceiver receiver;
    private RelativeListAdapter relativeListAdapter;
    /**
     * Shares commentList with the activity, so list edits here need a notify call on this adapter
     * before they show.
     */
    private FirstCommentAdapter adapter;
    private ArrayList<News> relativeList;
    private ComfirmDialog comfirmDialog;
    /**
     * Never empty after initView: when there are no comments it holds one placeholder item of type
     * 0, which the adapter's empty click listener answers.
     */
    private List<FirstComment> commentList;
    private LinearLayoutManager manager;
    private RelativeLayout placeholder_news_bottom, adArea, reArea;
    /**
     * One MATCH_PARENT parameter set, reused each time the loading or error view is added to
     * web_placeholder.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private HeadWebView headWebView;
    private View adView, comment_header;
    /**
     * comment_page holds the page number the server returned last, so load-more asks for
     * comment_page + 1. reaNavHeight holds the latest navigation bar height from onResume.
     */
    private int reaNavHeight = 0, comment_page = 1;
    private QuickAdapterHelper helper;
    private FooterAdapter footerAdapter;
    /**
     * Set from the detail response. While false, the event handlers never touch the audio button
     * and it stays hidden.
     */
    private boolean hasVioce;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLoadFinish(WebLoadFinish event) {
        // Events are posted on the default bus and reach every registered subscriber, so only
        // results whose url matches this article's static page are handled.
        if (event.url.equals(news.getContentStaticPage())) {
            // Any code other than 200 replaces the content with the error view, whose refresh
            // button calls getNewsDetail again. getNewsDetail itself posts code 500 when the
            // detail request fails.
            if (event.code != 200) {
                web_placeholder.removeAllViews();
                web_placeholder.addView(loading_error, layoutParams);
            } else {
                web_placeholder.removeAllViews();
                more.setVisibility(View.VISIBLE);
                placeholder_news_bottom.setVisibility(View.GONE);
                // The audio button is selected only when the player holds this same article and
                // its status is STARTED. A paused or loaded-but-not-started track for this article
                // leaves it unselected.
                if (hasVioce) {
                    if (AudioHelper.getNowPlaying() == null) {
                        audio.setSelected(false);
                    } else {
                        if (AudioHelper.getNowPlaying().getContentId() == news.getContentId()) {
                            if (AudioHelper.getStatus() == CustomMediaPlayer.Status.STARTED) {
                                audio.setSelected(true);
                            } else {
                                audio.setSelected(false);
                            }
                        } else {
                            audio.setSelected(false);
                        }
                    }
                    audio.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus is registered before initView starts its requests, so a WebLoadFinish posted
        // from a request callback has a subscriber.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_activity);
        EventBus.getDefault().register(this);

        initView();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While the web header shows a custom view, back asks its client to hide that view
                // and leaves the screen open. Only a second back press finishes.
                if (headWebView.mCustomView != null) {
                    headWebView.client.onHideCustomView();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and initView so the bus and the font receiver
        // keep no reference to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FontSizeReceiver.unregister(this, receiver);
        headWebView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback may run after fitDialog below. reaNavHeight is read again each time the
        // poster dialog is about to show.
        BarUtils.NavbarHeightCallback(this, new OnNavHeightListener() {
            @Override
            public void getHeight(int height, int type) {
                // Only type values 0 and 1 keep the reported navigation bar height; any
                // other value counts as 0. The height is handed to the poster dialog when it is
                // created and again before it is shown.
                if (type == 0 || type == 1) {
                    reaNavHeight = height;
                } else {
                    reaNavHeight = 0;
                }
            }
        });

        // Re-fits any dialog still on screen when the activity returns to the foreground.
        fitDialog();

        headWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        headWebView.onPause();
    }

    /**
     * Each dialog is null-checked because picShareDialog only exists after a successful detail
     * load.
     */
    private void fitDialog() {
        if (urlShareDialog != null && urlShareDialog.isShowing()) {
            urlShareDialog.autoFitNavBar();
        }
        if (textSizeDialog != null && textSizeDialog.isShowing()) {
            textSizeDialog.autoFitNavBar();
        }
        if (picShareDialog != null && picShareDialog.isShowing()) {
            picShareDialog.autoFitNavBar();
        }
    }

    private void initView() {
        // Every later method reads news without a null check, so the activity depends on this
        // extra being present.
        news = getIntent().getParcelableExtra("news");
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the top back button through the same dispatcher as the system back key, so
                // the custom-view handling in onCreate applies to both.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // Registered here and unregistered in onDestroy. Font size changes arrive through
        // onFontSizeChange.
        receiver = new FontSizeReceiver(this);
        FontSizeReceiver.register(this, receiver);

        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //文章内容
        web_placeholder = findViewById(R.id.web_placeholder);
        loading_placeholder = View.inflate(this, R.layout.page_web_placeholder, null);
        loading_error = View.inflate(this, R.layout.item_error, null);
        refresh = loading_error.findViewById(R.id.refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewsDetail();
            }
        });

        //推荐阅读
        relativeList = new ArrayList<>();
        recy = findViewById(R.id.recy);
        manager = new LinearLayoutManager(this);
        recy.setLayoutManager(manager);
        recy.setItemAnimator(new EmptyItemAnimator());
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the article web header. While it is the last visible row, the
                // reader has not reached the rows below it, so the button goes unselected (jump to
                // comments). Once any later row shows, it becomes selected (back to top).
                int fv = manager.findLastVisibleItemPosition();
                if (fv == 0) {
                    if (commemt_btn.isSelected()) {
                        commemt_btn.setSelected(false);
                    }
                } else {
                    if (!commemt_btn.isSelected()) {
                        commemt_btn.setSelected(true);
                    }
                }
            }
        });

        //跳到评论区/回到顶部按钮
        commemt_btn = findViewById(R.id.commemt_btn);
        commemt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commemt_btn.isSelected()) {
                    // Selected means the reader is past the article, so a tap scrolls back to the
                    // top.
                    recy.smoothScrollToPosition(0);
                    commemt_btn.setSelected(false);
                } else {
                    // Position 4 is the first row after the four views added with addBeforeAdapter
                    // below, which is where the comment list begins.
                    recy.smoothScrollToPosition(4);
                    commemt_btn.setSelected(true);
                }
            }
        });

        //删除评论提示框
        comfirmDialog = new ComfirmDialog(this);
        comfirmDialog.setOnComfirmClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                // position is the index passed to comfirmDialog.show in the right-button listener,
                // so it points at the comment whose delete button was tapped.
                RequestCenter.delComment(NewsDetailActivity.this, commentList.get(position).getParentBean().getId(), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Headers headers, String responseObj) {
                        JsonFromServer jfs = JSONObject.parseObject(responseObj, JsonFromServer.class);
                        // A successful delete reloads the count and page 1 instead of removing one
                        // row, which also resets load-more paging.
                        if (jfs.code == 200) {
                            showToast(getString(R.string.delete_success));
                            getCommentCount();
                            getFirstCommentList(1);
                        } else {
                            showToast(jfs.msg);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException reason) {
                        showToast(getString(R.string.delete_fail));
                    }
                });
            }
        });

        relativeListAdapter = new RelativeListAdapter(relativeList);

        // Created here because it must exist before it is wrapped as the first header adapter
        // further down.
        headWebView = new HeadWebView(this);

        relativeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> adapter, @NonNull View view, int position) {
                JumpUtils.jumpToDetail(NewsDetailActivity.this, relativeList.get(position));
            }
        });
        relativeListAdapter.setOnAudioClickListener(new BaseQuickAdapter.OnItemClickListener<News>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<News, ?> adapter, @NonNull View view, int position) {
                AudioHelper.startMusicService(relativeList.get(position));
            }
        });

        //分享
        urlShareDialog = new UrlShareDialog(this, true, true, true);

        //分享按钮
        more = findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet opens only through the permission flow. The result arrives in
                // permissionAllowed or permissionRejected below.
                askForPermission(3, "android.permission.READ_EXTERNAL_STORAGE_BLOW_ANDROID_13");
            }
        });

        //音频开关
        audio = findViewById(R.id.audio);
        audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioHelper.startMusicService(news);
            }
        });

        //字体调节dialog
        textSizeDialog = new TextSizeDialog(this);

        //评论列表
        commentList = new ArrayList<>();
        adapter = new FirstCommentAdapter(commentList);

        footerAdapter = new FooterAdapter();
        footerAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onLoad() {
                // Both loading the next page and retrying after an error ask for comment_page + 1.
                // comment_page moves only when a page succeeds, so a failed page is requested
                // again instead of skipped.
                int page = comment_page + 1;
                getFirstCommentList(page);
            }

            @Override
            public void onFailRetry() {
                int page = comment_page + 1;
                getFirstCommentList(page);
            }
        });

        // The comment adapter becomes the main adapter of a combined adapter, with footerAdapter
        // as its trailing load-more row.
        helper = new QuickAdapterHelper.Builder(adapter)
                .setTrailingLoadStateAdapter(footerAdapter)
                .build();
        // Hides the footer until the first comment page decides whether more pages exist.
        helper.setTrailingLoadState(LoadState.None.INSTANCE);
        // Header adapters are added in this order (web article, ad area, related list, comment
        // header). commemt_btn depends on that order when it scrolls to position 4.
        helper.addBeforeAdapter(new AddViewAdapter(headWebView));
        adArea = new RelativeLayout(this);
        helper.addBeforeAdapter(new AddViewAdapter(adArea));
        reArea = new RelativeLayout(this);
        helper.addBeforeAdapter(new AddViewAdapter(reArea));
        comment_header = View.inflate(this, R.layout.view_newsdetail_comment_header, null);
        helper.addBeforeAdapter(new AddViewAdapter(comment_header));
        recy.setAdapter(helper.getAdapter());

        placeholder_news_bottom = findViewById(R.id.placeholder_news_bottom);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FirstComment>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FirstComment, ?> adapter, @NonNull View view, int position) {
                // Only item type 1 rows open the reply dialog. Type 0 is the empty placeholder and
                // is handled by the empty click listener.
                if (commentList.get(position).getItemType() == 1) {
                    goComment(commentList.get(position).getParentBean().getId(), position, commentList.get(position).getParentBean().getCommUsername());
                }
            }
        });
        adapter.setOnReplayListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                int num = commentList.get(position).getSecoudnumber();
                // With no replies yet, the tap opens the reply dialog directly. Otherwise the
                // replies screen opens, and comLauncher reads the new reply count back from its
                // result, matched by index.
                if (num==0) {
                    goComment(commentList.get(position).getParentBean().getId(), position, commentList.get(position).getParentBean().getCommUsername());
                } else {
                    Intent intent = new Intent(NewsDetailActivity.this, SecondCommentActivity.class);
                    intent.putExtra("comment", commentList.get(position).getParentBean());
                    intent.putExtra("contentId", news.getContentId());
                    intent.putExtra("index", position);
                    comLauncher.launch(intent);
                }
            }
        });

        adapter.setOnRightBtnListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                if (isLogin(true)) {
                    TextView textView = (TextView) view;
                    String text = textView.getText().toString();
                    // The same button means delete or report depending on its label, so the choice
                    // is made by comparing the text with the delete string.
                    if (text.equals(getString(R.string.delete))) {
                        if (comfirmDialog != null && !comfirmDialog.isShowing()) {
                            comfirmDialog.show(getString(R.string.comment_delete), position);
                        }
                    } else {
                        // Reporting continues only when a report reason list is stored. Otherwise
                        // the tap does nothing.
                        if (MySpUtils.getReportList(NewsDetailActivity.this) != null) {
                            Intent intent = new Intent(NewsDetailActivity.this, ReportActivity.class);
                            intent.putExtra("commId", commentList.get(position).getParentBean().getId());
                            launcher.launch(intent);
                        }
                    }
                }
            }
        });

        //默认显示空评论占位
        setEmptyCommentView();

        adapter.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty placeholder and the bottom comment button both start a top-level
                // comment: parentId 0, position 0, no reply target name.
                goComment(0, 0, "");
            }
        });

        //我要评论
        go_comment = findViewById(R.id.go_comment);
        go_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goComment(0, 0, "");
            }
        });

        comm_no = comment_header.findViewById(R.id.comm_no);
        // Launchers are registered here while onCreate is still running, as AndroidX requires
        // registration before the activity is started. The listeners above only use them later, on
        // clicks.
        comLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (data != null) {
                            // When the result has no "size" extra, the default is the current
                            // reply count, so that comment's count stays as it was. The comment
                            // total is still requested again.
                            int index = data.getIntExtra("index", 0);
                            int size = data.getIntExtra("size",commentList.get(index).getSecoudnumber());
                            getCommentCount();
                            commentList.get(index).setSecoudnumber(size);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );

        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only ReportActivity.RESULT sends the report. Any other result code, such
                        // as backing out of the report screen, sends nothing.
                        if (result.getResultCode() == ReportActivity.RESULT) {
                            long commId = result.getData().getLongExtra("commId", 0);
                            String commReportId = result.getData().getStringExtra("commReportId");
                            RequestCenter.reportComment(NewsDetailActivity.this, commId, commReportId,
                                    new DisposeDataListener() {
                                        @Override
                                        public void onSuccess(Headers headers, String responseObj) {
                                            JsonFromServer jfs = JSONObject.parseObject(responseObj, JsonFromServer.class);
                                            if (jfs.code == 200) {
                                                showToast(getString(R.string.report_success));
                                            } else {
                                                showToast(jfs.msg);
                                            }
                                        }

                                        @Override
                                        public void onFailure(OkHttpException reason) {
                                            showToast(getString(R.string.report_fail));
                                        }
                                    });
                        }
                    }
                });

        reportLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Same flow as comment reporting, for the whole article: the chosen reason
                        // id and the article id go to reportArticleComment.
                        if (result.getResultCode() == ReportArticleActivity.RESULT) {
                            long articleId = result.getData().getLongExtra("articleId", 0);
                            String articleReportId = result.getData().getStringExtra("articleReportId");
                            RequestCenter.reportArticleComment(NewsDetailActivity.this, articleId, articleReportId,
                                    new DisposeDataListener() {
                                        @Override
                                        public void onSuccess(Headers headers, String responseObj) {
                                            JsonFromServer jfs = JSONObject.parseObject(responseObj, JsonFromServer.class);
                                            if (jfs.code == 200) {
                                                showToast(getString(R.string.report_success));
                                            } else {
                                                showToast(jfs.msg);
                                            }
                                        }

                                        @Override
                                        public void onFailure(OkHttpException reason) {
                                            showToast(getString(R.string.report_fail));
                                        }
                                    });
                        }
                    }
                });

        // The request calls below run asynchronously, so their responses can arrive in any order.
        // Each handler only touches its own part of the screen.
        makeClickListener();
        //保存浏览历史
        saveViewHistory();
        //请求内容详情
        getNewsDetail();
        //请求评论数量
        getCommentCount();
        //请求一级评论列表
        getFirstCommentList(1);
        //请求AD文章
        getAd();
    }

    private void getImgBitmap() {
        int contentTypeId = news.getContentTypeId();
        // Text articles have no title image, and the poster is shown with a null bitmap for them.
        // For other types the bitmap arrives asynchronously into titleImg.
        if (contentTypeId != News.TEXT) {
            ImageLoadUtil.getImageBitmap(this, news.getContentTitleImg(), new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    titleImg = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    private void saveViewHistory() {
        // History is saved only when a user is stored locally. Guests record nothing.
        if (MySpUtils.getUser(this) != null) {
            RequestCenter.saveUserViewHistory(this, news);
        }
    }

    private void getNewsDetail() {
        // Shows the loading view and the bottom placeholder again, so a retry from the error view
        // starts from the same state as the first load.
        web_placeholder.removeAllViews();
        web_placeholder.addView(loading_placeholder, layoutParams);
        placeholder_news_bottom.setVisibility(View.VISIBLE);
        RequestCenter.getNewsDetail(this, news.getContentId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<News> jfs = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<News>>() {
                });
                // A non-200 code is reported as a WebLoadFinish with code 500 for the current
                // static page, so onWebLoadFinish shows the error view.
                if (jfs.code != 200) {
                    //回馈加载失败
                    EventBus.getDefault().post(new WebLoadFinish(500, news.getContentStaticPage()));
                } else {
                    // The server copy replaces the intent copy, so later share, poster and comment
                    // calls use the full detail fields.
                    news = jfs.info;
                    headWebView.setNews(news);
                    headWebView.processUrl();
                    if (TextUtils.isEmpty(news.getContentVoicePath())) {
                        hasVioce = false;
                    } else {
                        hasVioce = true;
                    }
                    // Related articles, the poster dialog and the title bitmap are only set up
                    // after a successful detail load. Before that, picShareDialog stays null.
                    getRelativeNewsList();
                    picShareDialog = new PicShareDialog(NewsDetailActivity.this, reaNavHeight);
                    getImgBitmap();
                }
            }

            @Override
            public void onFailure(OkHttpException reason) {
                //回馈加载失败
                EventBus.getDefault().post(new WebLoadFinish(500, news.getContentStaticPage()));
            }
        });
    }

    private void setEmptyCommentView() {
        // Clears the real comments and leaves one type 0 placeholder item. Callers must notify the
        // adapter themselves.
        commentList.clear();
        FirstComment firstComment = new FirstComment();
        firstComment.setItemType(0);
        commentList.add(firstComment);
    }

    private void goComment(long parentId, int position, String accceptUserName) {
        // isLogin(true) gates commenting. When it returns false, no dialog is created.
        if (isLogin(true)) {
            CommentDialog dialog = new CommentDialog(NewsDetailActivity.this);
            dialog.setOnCommentAddListener(new OnCommentAddListener() {
                @Override
                public void addComment(long articleId, long parentId, int position, String message) {
                    RequestCenter.addComment(NewsDetailActivity.this, articleId, message, parentId, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Headers headers, String responseObj) {
                            JsonFromServer jfs = JSONObject.parseObject(responseObj, JsonFromServer.class);
                            if (jfs.code == 200) {
                                showToast(getString(R.string.comment_success));//提交评论成功
                                // A top-level comment (parentId 0) reloads page 1 so the new
                                // comment appears. A reply only adds one to the reply count of the
                                // comment at position: for example 3 replies become 4, with no
                                // reload.
                                if (parentId == 0) { //一级评论
                                    getCommentCount();
                                    getFirstCommentList(1);
                                } else {
                                    getCommentCount();
                                    int number = commentList.get(position).getSecoudnumber();
                                    number++;
                                    commentList.get(position).setSecoudnumber(number);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                showToast(jfs.msg);
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException reason) {
                            showToast(getString(R.string.comment_fail));
                        }
                    });
                }
            });
            dialog.show(news.getContentId(), parentId, position, accceptUserName);
        }
    }

    private void getCommentCount() {
        RequestCenter.getCommentCount(this, news.getContentId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<CommentCount> jfs = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<CommentCount>>() {
                });
                if (jfs.code == 200) {
                    // The raw count is formatted by Utils.getWanNumber. An empty formatted string
                    // hides the badge instead of showing nothing.
                    String count = Utils.getWanNumber(jfs.info.getContentCommNum());
                    if (TextUtils.isEmpty(count)) {
                        comm_no.setVisibility(View.GONE);
                    } else {
                        comm_no.setVisibility(View.VISIBLE);
                        comm_no.setText(count);
                    }
                }
            }

            // A failed count request changes nothing, so the badge keeps its previous text and
            // visibility.
            @Override
            public void onFailure(OkHttpException reason) {

            }
        });
    }

    private void getFirstCommentList(int page) {
        // Pages hold 15 comments. checkCommentLoadMore uses the same number to decide whether a
        // first page could have a successor.
        RequestCenter.getFirstCommentList(this, news.getContentId(), page, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<CommentList> jfs = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<CommentList>>() {
                });
                switch (jfs.code) {
                    case 200:
                        // Page 1 clears the list first, removing the placeholder or stale
                        // comments. Later pages only append.
                        if (page == 1) {
                            commentList.clear();
                        }
                        commentList.addAll(jfs.info.getList());
                        // The page number comes from the server reply, not from the requested
                        // page, and the next load-more asks for this value + 1.
                        comment_page = jfs.info.getPageNum();
                        adapter.notifyDataSetChanged();
                        // For page 1 the footer is shown only if the page is full. Example: 15
                        // comments turn on load-more, 9 hide the footer. After a later page the
                        // footer stays active, and the next request's 201 ends paging.
                        if (page == 1) {
                            if (checkCommentLoadMore()) {
                                helper.setTrailingLoadState(new LoadState.NotLoading(false));
                            } else {
                                helper.setTrailingLoadState(LoadState.None.INSTANCE);
                            }
                        } else {
                            helper.setTrailingLoadState(new LoadState.NotLoading(false));
                        }
                        break;
                    // Code 201 is treated as no data. On page 1 that means the placeholder and no
                    // footer. On a later page it marks the end of pagination.
                    case 201:
                        if (page == 1) {
                            setEmptyCommentView();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                        } else {
                            helper.setTrailingLoadState(new LoadState.NotLoading(true));
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        // Other codes and network failures behave alike: on page 1 the placeholder
                        // is shown. On later pages the footer goes to an error state whose retry
                        // calls onFailRetry.
                        if (page == 1) {
                            setEmptyCommentView();
                            adapter.notifyDataSetChanged();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                        } else {
                            helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(OkHttpException reason) {
                if (page == 1) {
                    setEmptyCommentView();
                    adapter.notifyDataSetChanged();
                    helper.setTrailingLoadState(LoadState.None.INSTANCE);
                } else {
                    helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                }
            }
        });
    }

    /**
     * Registered in initView. comLauncher opens reply threads, launcher opens comment reports and
     * reportLauncher opens article reports.
     */
    private ActivityResultLauncher<Intent> launcher, comLauncher, reportLauncher;

    private void getRelativeNewsList() {
        // Requests page 1 with a size of 9999 in one call, so the related list is never paged.
        RequestCenter.getRelativeList(this, 1, 9999, news.getContentId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<NewsList> jfs = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<NewsList>>() {
                });
                if (jfs.code == 200) {
                    relativeList.clear();
                    // A RELATIVE_HEAD item goes in at index 0 ahead of the articles. The audio
                    // event handlers skip that index when they refresh rows.
                    News re = new News();
                    re.setContentTypeId(News.RELATIVE_HEAD);
                    relativeList.add(re);
                    relativeList.addAll(jfs.info.getArticleList().getList());

                    // The related list is a separate RecyclerView built on each successful
                    // response and added into the reArea header view.
                    reRecy = new RecyclerView(NewsDetailActivity.this);
                    reRecy.setLayoutManager(new LinearLayoutManager(NewsDetailActivity.this, LinearLayoutManager.VERTICAL, false));
                    reRecy.setItemAnimator(new EmptyItemAnimator());
                    reRecy.setAdapter(relativeListAdapter);
                    reArea.addView(reRecy);
                }
            }

            @Override
            public void onFailure(OkHttpException reason) {

            }
        });
    }

    //请求AD文章
    private void getAd() {
        RequestCenter.getAD(this, 3, 1, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String responseObj) {
                JsonFromServer<List<AdInfo>> jfs = JSONObject.parseObject(responseObj, new TypeReference<JsonFromServer<List<AdInfo>>>() {
                });
                if (jfs.code == 200) {
                    // Only the first AdInfo is used. With a null or empty list, adArea stays
                    // empty.
                    if (jfs.info != null && !jfs.info.isEmpty()) {
                        adView = View.inflate(NewsDetailActivity.this, R.layout.view_detail_ad, null);
                        ImageView adImage = adView.findViewById(R.id.ad_img);
                        ImageLoadUtil.displayImage(NewsDetailActivity.this, jfs.info.get(0).getImg(), adImage);
                        adImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An ad with no url does nothing on tap. Otherwise it is wrapped
                                // in a News of type AD and opened through the same jump helper as
                                // articles. The local variable hides the news field.
                                if (!TextUtils.isEmpty(jfs.info.get(0).getUrl())) {
                                    News news = new News();
                                    news.setContentTypeId(News.AD);
                                    news.setAdInfo(jfs.info.get(0));
                                    JumpUtils.jumpToDetail(NewsDetailActivity.this, news);
                                }
                            }
                        });
                        adArea.addView(adView);
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException reason) {

            }
        });
    }

    @Override
    public void permissionAllowed() {
        super.permissionAllowed();
        // The share sheet uses the title, abstract, title image and share url of the current news,
        // which is the server detail copy once it has loaded.
        if (!urlShareDialog.isShowing()) {
            urlShareDialog.show(news.getContentTitle(), news.getContentAbstract(), news.getContentTitleImg(), news.getShareUrl());
        }
    }

    @Override
    public void permissionRejected() {
        super.permissionRejected();
        // rejectDialog and ptDialog come from the base activity. Each is shown only if not already
        // visible, so repeated callbacks do not stack dialogs.
        if (!rejectDialog.isShowing()) {
            rejectDialog.show(getString(R.string.per_title_io_reject), getString(R.string.per_content_io_reject));//应用需要读写权限
        }
    }

    @Override
    public void requestPermissionProceed() {
        super.requestPermissionProceed();
        if (!ptDialog.isShowing()) {
            ptDialog.show(getString(R.string.per_title_io), getString(R.string.per_content_io));
        }
    }

    @Override
    public void requestPermissionOver() {
        super.requestPermissionOver();
        // Closes the explanation dialog once the permission request has finished.
        if (ptDialog.isShowing()) {
            ptDialog.dismiss();
        }
    }

    public void makeClickListener() {
        urlShareDialog.setPosterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlShareDialog.dismiss();
                // A poster needs a title and at least one of share url or QR code url. Without
                // them only an error toast is shown.
                if (TextUtils.isEmpty(news.getContentTitle()) ||
                        (TextUtils.isEmpty(news.getShareUrl()) && TextUtils.isEmpty(news.getQrcodeUrl()))) {
                    showToast(getString(R.string.wrong_article));//文章数据有误，无法生成图片
                } else {
                    // Non-text articles need the title bitmap first. If it is still null, the load
                    // is started again and the user is told the poster is being prepared, so the
                    // next tap can succeed.
                    if (news.getContentTypeId() != News.TEXT && titleImg == null) {
                        showToast(getString(R.string.poster_init));//海报正在准备中
                        getImgBitmap();
                    } else {
                        // picShareDialog is null until the detail loads, so in that case the tap
                        // only closes the share sheet.
                        if (picShareDialog != null && !picShareDialog.isShowing()) {
                            picShareDialog.setNavHeight(reaNavHeight);
                            // The QR code url takes priority. The share url is used only when no
                            // QR code url is set.
                            String shareUrl = TextUtils.isEmpty(news.getQrcodeUrl()) ?
                                    news.getShareUrl() : news.getQrcodeUrl();
                            picShareDialog.show(news.getContentTitle(), news.getContentAbstract(), shareUrl, titleImg);
                        }
                    }
                }
            }
        });

        urlShareDialog.setTextSizeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlShareDialog.dismiss();
                if (textSizeDialog != null && !textSizeDialog.isShowing()) {
                    textSizeDialog.show();
                }
            }
        });

        urlShareDialog.setSkinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlShareDialog.dismiss();
                // Passes 2 to applySkin when the current skin is dark and 1 otherwise, so each tap
                // switches to the other skin.
                if (SkinInfo.getInstance().isDark(NewsDetailActivity.this)) {
                    SkinInfo.getInstance().applySkin(NewsDetailActivity.this, 2);
                } else {
                    SkinInfo.getInstance().applySkin(NewsDetailActivity.this, 1);
                }
            }
        });

        urlShareDialog.setCopyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlShareDialog.dismiss();
                // Copies only a non-empty share url. The QR code url is not used as a fallback
                // here.
                if (!TextUtils.isEmpty(news.getShareUrl())) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", news.getShareUrl());
                    clipboard.setPrimaryClip(clip);
                    showToast(getString(R.string.copy_success));
                } else {
                    showToast(getString(R.string.no_url));//暂无分享地址
                }
            }
        });

        urlShareDialog.setReportClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlShareDialog.dismiss();
                // The report screen opens only when an article report reason list is stored.
                if (MySpUtils.getReportArticleList(NewsDetailActivity.this) != null) {
                    Intent intent = new Intent(NewsDetailActivity.this, ReportArticleActivity.class);
                    intent.putExtra("articleId", news.getContentId());
                    reportLauncher.launch(intent);
                }
            }
        });
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Only dialogs currently on screen are re-skinned here.
        if (urlShareDialog != null && urlShareDialog.isShowing()) {
            urlShareDialog.applySkin();
        }
        if (textSizeDialog != null && textSizeDialog.isShowing()) {
            textSizeDialog.applySkin();
        }
        if (picShareDialog != null && picShareDialog.isShowing()) {
            picShareDialog.applySkin();
        }
        // The web content gets its skin as the string "true" or "false", taken from whether the
        // current skin is dark.
        if (headWebView != null) {
            boolean isDark = SkinInfo.getInstance().isDark(NewsDetailActivity.this);
            headWebView.setSkin(isDark ? "true" : "false");
        }
    }

    @Override
    public void onFontSizeChange() {
        if (headWebView != null) {
            // The stored multiplier is compared exactly with the build constants. BIG_TEXT_MAGN
            // maps to "middle", LARGE_TEXT_MAGN to "big", and any other value to "small".
            float size = MySpUtils.getFontSize(this);
            String textSize;
            if (size == BuildConfig.BIG_TEXT_MAGN) {
                textSize = "middle";
            } else if (size == BuildConfig.LARGE_TEXT_MAGN) {
                textSize = "big";
            } else {
                textSize = "small";
            }
            headWebView.setTextSize(textSize);
        }
        if (relativeListAdapter != null) {
            // The related rows are redrawn so they pick up the new font size.
            relativeListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoadEvent(AudioLoadEvent event) {
        if (relativeListAdapter != null && relativeList.size() > 0) {
            // Row 0 is the RELATIVE_HEAD item, so only the article rows are refreshed. Example:
            // header plus 5 articles gives notifyItemRangeChanged(1, 5).
            relativeListAdapter.notifyItemRangeChanged(1, relativeList.size() - 1);
        }
        if (hasVioce) {
            if (AudioHelper.getNowPlaying() != null) {
                // Unlike onWebLoadFinish, player status is not checked here: loading this
                // article's audio alone selects the button.
                if (AudioHelper.getNowPlaying().getContentId() == news.getContentId()) {
                    audio.setSelected(true);
                } else {
                    audio.setSelected(false);
                }
            } else {
                audio.setSelected(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStopEvent(AudioStopEvent event) {
        if (relativeListAdapter != null && relativeList.size() > 0) {
            relativeListAdapter.notifyItemRangeChanged(1, relativeList.size() - 1);
        }
        // Any stop clears the button, whatever article was playing.
        if (hasVioce) {
            audio.setSelected(false);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a visible poster dialog gets setEmptyView when the configuration changes.
        if (picShareDialog != null && picShareDialog.isShowing()) {
            picShareDialog.setEmptyView();
        }
    }

    private boolean checkCommentLoadMore() {
        // 15 is the page size used in getFirstCommentList, so a full first page of exactly 15
        // already counts as possibly having more.
        if (commentList.size() >= 15) {
            return true;
        }
        return false;
    }
}
