/*
 * Shows one parent comment in a header row above a paged list of its replies, fetched 15 at a
 * time, with a trailing footer that asks for more. getSecondCommentList is the only code that
 * fills the shared list: page 1 replaces its contents, later pages append, and the page number the
 * server returns is kept in index, so the footer asks for index + 1. Posting or deleting a reply
 * reloads from page 1. Reporting opens a separate screen, and its result triggers the report
 * request. On back, the reply count and the caller's list position are sent back as the result.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.newsdetail.headview.viewadapter.AddViewAdapter;
import com.zennolor.mobile.newsyun.adapter.comment.SecondCommentAdapter;
import com.zennolor.mobile.newsyun.base.BarColorActivity;
import com.zennolor.mobile.newsyun.dialog.ComfirmDialog;
import com.zennolor.mobile.newsyun.dialog.CommentDialog;
import com.zennolor.mobile.newsyun.listener.MyItemClickListener;
import com.zennolor.mobile.newsyun.listener.OnCommentAddListener;
import com.zennolor.mobile.newsyun.model.comment.Comment;
import com.zennolor.mobile.newsyun.model.comment.CommentSecondList;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.MySpUtils;
import com.zennolor.mobile.newsyun.utils.Utils;
import com.zennolor.mobile.newsyun.view.ptrview.FooterAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_image.app.ImageLoadUtil;
import spa.lyh.cn.lib_utils.TimeUtils;

public class SecondCommentActivity extends BarColorActivity {

    /**
     * Header views filled by initHeader; comm_no shows the total from the list response and is
     * cleared on any failure or empty answer.
     */
    TextView username, comment_time, comment_content, comm_no;
    ImageView user_head;

    private List<Comment> list;
    private SecondCommentAdapter adapter;

    private RecyclerView recy;
    private TextView go_comment;
    /**
     * Page number last returned by the server; every load-more or retry asks for index + 1, so a
     * failed page is asked for again.
     */
    private int index;
    private QuickAdapterHelper helper;
    private FooterAdapter footerAdapter;
    private View header;
    private RequestOptions options;
    /**
     * Parent comment from the "comment" extra; its id keys every list request and is handed to the
     * compose dialog, and initHeader reads it directly.
     */
    private Comment comment;
    private ActivityResultLauncher<Intent> launcher;
    private ComfirmDialog comfirmDialog;
    /**
     * Passed to the compose dialog; defaults to 0 when the extra is absent.
     */
    private long contentId;
    /**
     * Caller's position for this comment, sent back unchanged as "index".
     */
    private int listIndex;
    private TextView title;
    private RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_comment);
        initView();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Count sent back: 0 when the list holds only the placeholder. Example: one type-0
                // item gives 0, one real reply gives 1, three replies give 3.
                int size = 0;
                if (list != null) {
                    if (list.size() == 1) {
                        // a single item of type 0 is the empty placeholder
                        if (list.get(0).getItemType() != 0) {
                            size = list.size();
                        }
                    } else {
                        size = list.size();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("size", size);
                intent.putExtra("index", listIndex);
                // Result code is always 0; the caller reads the extras.
                setResult(0, intent);
                finish();
            }
        });
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the dispatcher so the back callback builds the result before
                // finishing.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        title = findViewById(R.id.title);
        title.setText(R.string.all_comment);
        comment = getIntent().getParcelableExtra("comment");
        contentId = getIntent().getLongExtra("contentId", 0);
        listIndex = getIntent().getIntExtra("index", 0);
        go_comment = findViewById(R.id.go_comment);
        go_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goComment();
            }
        });
        recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        this.list = new ArrayList<>();
        // The adapter is given this same list object, so every later change to list is shown after
        // notifyDataSetChanged.
        adapter = new SecondCommentAdapter(list);
        // Tapping the empty placeholder opens the same compose flow as go_comment.
        adapter.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goComment();
            }
        });
        footerAdapter = new FooterAdapter();
        footerAdapter.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onLoad() {
                // Example: after page 2 loads, index is 2 and this asks for page 3.
                int pageNum = index + 1;
                getSecondCommentList(pageNum);
            }

            @Override
            public void onFailRetry() {
                int pageNum = index + 1;
                getSecondCommentList(pageNum);
            }
        });
        helper = new QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(footerAdapter).build();
        // The footer stays hidden until a first page proves there may be more.
        helper.setTrailingLoadState(LoadState.None.INSTANCE);

        adapter.setOnRightBtnListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View view, int position) {
                // Delete and report both run only when isLogin(true) passes.
                if (isLogin(true)) {
                    TextView btn = (TextView) view;
                    String btnString = btn.getText().toString();
                    // The action is picked from the button's current text: the delete label opens
                    // the confirm dialog, and any other text starts a report.
                    if (btnString.equals(getString(R.string.delete))) {
                        // Clicks arrive only after initView has assigned comfirmDialog; a dialog
                        // that is already showing is not opened again.
                        if (comfirmDialog != null && !comfirmDialog.isShowing()) {
                            // The position is stored by the dialog and handed back to the confirm
                            // listener below.
                            comfirmDialog.show(getString(R.string.comment_delete), position);
                        }
                    } else {
                        // The report screen opens only when a report list is stored locally;
                        // otherwise the tap does nothing.
                        if (MySpUtils.getReportList(SecondCommentActivity.this) != null) {
                            Intent intent = new Intent(SecondCommentActivity.this, ReportActivity.class);
                            intent.putExtra("commId", list.get(position).getId());
                            launcher.launch(intent);
                        }
                    }
                }
            }
        });

        // Inflated without a parent; initHeader must run after this because it looks up views
        // inside header.
        header = View.inflate(SecondCommentActivity.this, R.layout.view_second_comment_header, null);
        initHeader();

        // The header adapter is placed before the reply adapter, and the recycler gets the
        // combined adapter from helper.
        helper.addBeforeAdapter(new AddViewAdapter(header));
        recy.setAdapter(helper.getAdapter());

        comfirmDialog = new ComfirmDialog(this);
        comfirmDialog.setOnComfirmClickListener(new MyItemClickListener() {
            @Override
            public void OnMyClick(View v, int position) {
                // Position is the one passed to comfirmDialog.show, used as an index into list.
                Comment data = list.get(position);
                RequestCenter.delComment(SecondCommentActivity.this, data.getId(), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Headers headers, String data) {
                        JsonFromServer jsonFromServer = JSONObject.parseObject(data, JsonFromServer.class);
                        if (jsonFromServer.code == 200) {
                            showToast(getString(R.string.delete_success));
                            // Reloading page 1 replaces the list and resets index, so the deleted
                            // reply disappears.
                            getSecondCommentList(1);
                        } else {
                            showToast(jsonFromServer.msg);
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        showToast(getString(R.string.delete_fail));
                    }
                });
            }
        });

        // Registered during onCreate, before the activity starts, as the result API requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                // Only ReportActivity.RESULT triggers a report. commId is the id sent out with the
                // intent, and commReportId is the chosen report class.
                if (o.getResultCode() == ReportActivity.RESULT) {
                    long commId = o.getData().getLongExtra("commId", 0);
                    String commClassId = o.getData().getStringExtra("commReportId");
                    RequestCenter.reportComment(SecondCommentActivity.this, commId, commClassId, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Headers headers, String data) {
                            JsonFromServer jsonFromServer = JSONObject.parseObject(data, JsonFromServer.class);
                            if (jsonFromServer.code == 200) {
                                showToast(getString(R.string.report_success));
                            } else {
                                showToast(jsonFromServer.msg);
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException okHttpException) {
                            showToast(getString(R.string.report_fail));
                        }
                    });
                }
            }
        });

        // Initial load; it also replaces the list with the placeholder if the request fails.
        getSecondCommentList(1);
    }

    private void initHeader() {
        username = header.findViewById(R.id.username);
        comment_content = header.findViewById(R.id.comment_content);
        comment_time = header.findViewById(R.id.comment_time);
        user_head = header.findViewById(R.id.user_head);
        comm_no = header.findViewById(R.id.comm_no);

        // Round crop with the default head image as placeholder and error image; also kept in the
        // field.
        RequestOptions options = new RequestOptions();
        options = options.transform(new CenterCrop()).circleCrop().placeholder(R.drawable.ic_head).error(R.drawable.ic_head);
        this.options = options;

        username.setText(comment.getCommUsername());
        comment_content.setText(comment.getCommContent());
        comment_time.setText(TimeUtils.getShowTime(SecondCommentActivity.this, comment.getCommTime()));
        ImageLoadUtil.displayImage(SecondCommentActivity.this, comment.getImage(), user_head, options);
    }


    private void getSecondCommentList(int pageNum) {
        // Page size 15 matches the threshold in checkCommentLoadMore.
        RequestCenter.getSecondCommentList(this, comment.getId(), pageNum, 15, new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String data) {
                JsonFromServer<CommentSecondList> jsonFromServer = JSONObject.parseObject(data, new TypeReference<JsonFromServer<CommentSecondList>>() {
                });
                // 200 carries a page, 201 means no data, and any other code is treated as an
                // error.
                switch (jsonFromServer.code) {
                    case 200: {
                        if (pageNum == 1) {
                            // Clearing on page 1 also removes a placeholder left by an earlier
                            // empty load.
                            list.clear();
                        }
                        list.addAll(jsonFromServer.info.getList());
                        // Taken from the response rather than from the requested pageNum.
                        index = jsonFromServer.info.getPageNum();
                        comm_no.setText(Utils.getWanNumber(jsonFromServer.info.getTotal()));
                        adapter.notifyDataSetChanged();
                        // Page 1 enables the footer only for a full page, and later pages always
                        // leave it ready, so the end is detected only by a later 201. Example: a
                        // first page of 15 enables the footer, one of 9 hides it.
                        if (pageNum == 1) {
                            if (checkCommentLoadMore()) {
                                helper.setTrailingLoadState(new LoadState.NotLoading(false));
                            } else {
                                helper.setTrailingLoadState(LoadState.None.INSTANCE);
                            }
                        } else {
                            helper.setTrailingLoadState(new LoadState.NotLoading(false));
                        }
                        break;
                    }
                    // No data: on page 1 the placeholder is shown; on later pages the list is kept
                    // and NotLoading(true) marks the end.
                    case 201: {
                        comm_no.setText("");
                        if (pageNum == 1) {
                            setEmptyCommentView();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                        } else {
                            helper.setTrailingLoadState(new LoadState.NotLoading(true));
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Errors on later pages put the footer in Error, which routes the user's retry
                    // to onFailRetry.
                    default: {
                        comm_no.setText("");
                        if (pageNum == 1) {
                            setEmptyCommentView();
                            adapter.notifyDataSetChanged();
                            helper.setTrailingLoadState(LoadState.None.INSTANCE);
                        } else {
                            helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                // A network failure is handled the same way as an error code.
                comm_no.setText("");
                if (pageNum == 1) {
                    setEmptyCommentView();
                    adapter.notifyDataSetChanged();
                    helper.setTrailingLoadState(LoadState.None.INSTANCE);
                } else {
                    helper.setTrailingLoadState(new LoadState.Error(new Exception()));
                }
            }
        });
    }

    private void goComment() {
        if (isLogin(true)) {
            // A new dialog is created for each compose attempt.
            CommentDialog dialog = new CommentDialog(this);
            dialog.setOnCommentAddListener(new OnCommentAddListener() {
                @Override
                public void addComment(long contentId, long commPid, int commPorVideo, String msg) {
                    // contentId here is the listener's parameter, not the field.
                    RequestCenter.addComment(SecondCommentActivity.this, contentId, msg, commPid, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Headers headers, String data) {
                            JsonFromServer jsonFromServer = JSONObject.parseObject(data, JsonFromServer.class);
                            if (jsonFromServer.code == 200) {
                                showToast(getString(R.string.comment_success));
                                getSecondCommentList(1);
                            } else {
                                showToast(jsonFromServer.msg);
                            }
                        }

                        @Override
                        public void onFailure(OkHttpException okHttpException) {
                            showToast(getString(R.string.comment_fail));
                        }
                    });
                }
            });
            // Passes the field contentId and the parent comment's id; the dialog hands its values
            // back through addComment.
            dialog.show(contentId, comment.getId(), 0, "");
        }
    }

    /**
     * True only for a full page. Example: 15 items gives true, 14 gives false.
     */
    private boolean checkCommentLoadMore() {
        if (list.size() < 15) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Replaces everything with a single item of type 0, which the adapter and the back handler
     * treat as the empty state.
     */
    private void setEmptyCommentView() {
        list.clear();
        Comment comment = new Comment();
        comment.setItemType(0);
        list.add(comment);
    }
}
