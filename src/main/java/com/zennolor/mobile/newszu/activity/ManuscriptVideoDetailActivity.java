/*
 * Shows one manuscript video record in one of five modes chosen by the "type" intent extra, loads
 * its detail over HTTP and offers the actions that mode allows: send back, submit, retract or view
 * an earlier version. onCreate reads id, type and status, hides or relabels controls, then calls
 * getDetail or getDetailArticle. Their callbacks parse the JSON with fastjson into one of four
 * entity fields and fill the title, writer, thumbnail and content views. Those fields, together
 * with reasonList, checkDes and isChange, are the shared state that the button handlers and
 * dialogs read later. A send-back runs showSelectDialog, then showSendBackDialog, sendBack and
 * doAfter; leaving in CHECK mode goes through releaseArticleLock.
 */
package com.zennolor.mobile.newszu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;
import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.alibaba.fastjson.JSON;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.adapter.ReasonsAdapter;
import com.zennolor.mobile.newszu.entity.IssuedDetail;
import com.zennolor.mobile.newszu.entity.ManuscriptDetail;
import com.zennolor.mobile.newszu.entity.ReasonBean;
import com.zennolor.mobile.newszu.entity.SubmittedDetail;
import com.zennolor.mobile.newszu.entity.VersionArticle;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核签发详情界面
 */
public class ManuscriptVideoDetailActivity extends BaseActivity {
    /**
     * Row that opens DetailRemarksActivity. It is hidden in SUBMITTED, BROWSE and ARTICLEVERSION
     * modes.
     */
    private RelativeLayout rl_detail_remarks;
    /**
     * Shown only in ISSUED mode, and hidden again once the issue detail loads with an empty check
     * remark.
     */
    private RelativeLayout rl_manuscript_remarks;
    private RelativeLayout rl_back;
    private TextView tv_submit;
    private TextView tv_remarks;
    private TextView tv_writer;
    private TextView send_back;
    private TextView before_modify;
    private EditText title;
    private TextView detail_remarks;
    private ImageView delete;
    private ImageView img_video_thomb;
    private ImageView img_play;
    private TextView tv_content;

    //详情的类型
    private int type;
    /**
     * Values compared with type. A missing "type" extra gives 0, which matches none of them, so no
     * request is made and every control keeps its layout default.
     */
    public static final int CHECK = 1;
    public static final int ISSUED = 2;
    public static final int BROWSE = 3;
    public static final int SUBMITTED = 4;
    public static final int ARTICLEVERSION = 5;
    /**
     * Copied from the loaded article's word count in CHECK and ISSUED modes.
     */
    private int words;
    /**
     * The four entity fields below are filled by the request callbacks, and only the one that
     * matches the mode. Each stays null until that request succeeds, so handlers check them before
     * use.
     */
    private ManuscriptDetail manuscriptDetail;
    private IssuedDetail issuedDetail;
    private SubmittedDetail submittedDetail;
    private VersionArticle versionArticle;
    /**
     * Record id from the intent, default 0. Every detail request sends it.
     */
    private int id;
    /**
     * In SUBMITTED and BROWSE modes this chooses which article version is displayed. In SUBMITTED
     * mode it also decides whether the retract button appears.
     */
    private String status;
    /**
     * Set by title edits made after loading, by a returned remark, or by the delete-picture
     * dialog. While it is true, leaving the screen asks for confirmation first.
     */
    private boolean isChange;
    private final int VIEWSUCCESS = 0;
    private final int FAILURE = 2;
    private final int SUCCESS = 1;
    /**
     * Set to true before a send-back request so doAfter shows the send-back toast. Every failure
     * path resets it to false.
     */
    private boolean isSendBack;
    private List<String> photos = new ArrayList<String>();
    private List<String> photosDesc = new ArrayList<String>();
    /**
     * The most recent confirmation dialog. showSendBackDialog, showSubmitDialog, showBackDialog
     * and showDeletePicDialog each overwrite it, but showSelectDialog keeps its own local dialog.
     */
    private Dialog dialog;
    /**
     * Appended from the detail's send-back list in CHECK and ISSUED modes, and never cleared. It
     * backs the reason list and maps a tapped row to a reason id.
     */
    private ArrayList<ReasonBean> reasonList = new ArrayList<>();
    /**
     * Remark text. It starts empty, is replaced by the DetailRemarksActivity result, is sent with
     * each send-back, and must be non-empty for reason 1039.
     */
    private String checkDes;
    /**
     * Request code for the remarks screen, checked again in onActivityResult.
     */
    private int request = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript_video_detail);
        // Status bar colouring happens before the views are looked up.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        // Must run before the mode branches, because they call setText and setVisibility on the
        // fields it assigns and would hit null views otherwise.
        initView();

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        status = intent.getStringExtra("status");
        // Starts the remark empty, so reason 1039 is refused until the user enters a remark.
        checkDes = "";
        // The branches are separate ifs, but type holds one value, so at most one runs. For
        // example, type 2 labels the button 签发, shows the manuscript remarks row and requests
        // ISSUE_DETAIL.
        if (type == CHECK) {
            tv_submit.setText("送签");
            detail_remarks.setText("审核备注");
            //审核详情接口
            getDetail(HttpConstants.CHECK_DETAIL);
        }
        if (type == ISSUED) {
            tv_submit.setText("签发");
            detail_remarks.setText("签发备注");
            rl_manuscript_remarks.setVisibility(View.VISIBLE);
            //签发详情接口
            getDetail(HttpConstants.ISSUE_DETAIL);
        }
        if (type == SUBMITTED) {
            // An already-reviewed submission cannot be retracted, so the button is hidden. Any
            // other status, including null, relabels it 撤稿.
            if ("已审核".equals(status)) {
                tv_submit.setVisibility(View.GONE);
            } else {
                tv_submit.setText("撤稿");
            }
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            // Makes the title read-only in this preview mode, so the keyboard cannot change it.
            title.setFocusable(false);
            //详情预览接口
            getDetail(HttpConstants.BROWSE_DETAIL);
        }
        if (type == BROWSE) {
            tv_submit.setVisibility(View.GONE);
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            title.setFocusable(false);
            //详情预览接口
            getDetail(HttpConstants.BROWSE_DETAIL);
        }
        // before_modify opens this same activity in this mode to show the earlier version. It uses
        // its own request and parser.
        if (type == ARTICLEVERSION) {
            tv_submit.setVisibility(View.GONE);
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            title.setFocusable(false);
            //原稿详情预览接口
            getDetailArticle(HttpConstants.ARTICLE_VERSION);
        }
    }

    private void initView() {
        // This id comes from com.jaren.lib.R rather than the app's R class, so the inflated layout
        // has to contain a view with that id.
        title = (EditText) findViewById(com.jaren.lib.R.id.title);
        tv_writer = (TextView) findViewById(R.id.tv_writer);
        before_modify = (TextView) findViewById(R.id.before_modify);
        detail_remarks = (TextView) findViewById(R.id.detail_remarks);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        send_back = (TextView) findViewById(R.id.send_back);
        rl_detail_remarks = (RelativeLayout) findViewById(R.id.rl_detail_remarks);
        rl_manuscript_remarks = (RelativeLayout) findViewById(R.id.rl_manuscript_remarks);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        img_video_thomb = (ImageView) findViewById(R.id.img_video_thomb);
        img_play = (ImageView) findViewById(R.id.img_play);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Only submittedDetail is consulted, so the play button does nothing in CHECK and ISSUED
        // modes. It also does nothing before the preview loads, without see_info, or when the path
        // list is empty.
        img_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submittedDetail != null && submittedDetail.getSee_info() != null && submittedDetail.getSee_info().getPath() != null && submittedDetail.getSee_info().getPath().size() > 0) {
                    // Only the first path is played. It is relative, so NEWSZU_HOST_IP is
                    // prepended before it is handed to VideoPlayActivity.
                    String path = HttpConstants.NEWSZU_HOST_IP + submittedDetail.getSee_info().getPath().get(0);
                    Intent intent = new Intent(ManuscriptVideoDetailActivity.this, VideoPlayActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }

            }
        });
        // The button is hidden in BROWSE and ARTICLEVERSION modes and for reviewed submissions. In
        // the three remaining modes it only opens a confirmation dialog.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == CHECK) {
                    showSubmitDialog("是否送签？");
                }
                if (type == ISSUED) {
                    showSubmitDialog("是否签发？");
                }
                if (type == SUBMITTED) {
                    showSubmitDialog("是否执行撤稿？");
                }
            }
        });

        // Passes the current remark and mode so the remarks screen can prefill itself. The edited
        // text comes back through onActivityResult under the same request code.
        rl_detail_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("checkDes", checkDes);
                intent.putExtra("type", type);
                intent.setClass(ManuscriptVideoDetailActivity.this, DetailRemarksActivity.class);
                startActivityForResult(intent, request);
            }
        });

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same logic as onBackPressed, so the toolbar back and the system back behave
                // alike.
                if (isChange) {
                    showBackDialog("是否退出编辑？");
                } else {
                    if (type == CHECK) {
                        releaseArticleLock();
                    }
                    finish();
                }
            }
        });

        send_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

        before_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of this activity for the earlier version, using the id of
                // the check or issue record. If the detail has not loaded yet, the tap does
                // nothing.
                Intent intent = new Intent();
                intent.setClass(ManuscriptVideoDetailActivity.this, ManuscriptVideoDetailActivity.class);
                if (type == CHECK) {
                    if (manuscriptDetail == null || manuscriptDetail.getArticle_check() == null) {
                        return;
                    }
                    intent.putExtra("id", manuscriptDetail.getArticle_check().getId());
                }
                if (type == ISSUED) {
                    if (issuedDetail == null || issuedDetail.getArticle_issue() == null) {
                        return;
                    }
                    intent.putExtra("id", issuedDetail.getArticle_issue().getId());
                }
                // The new instance gets no status extra, which ARTICLEVERSION mode does not read.
                intent.putExtra("type", ARTICLEVERSION);
                startActivity(intent);
            }
        });
    }

    /**
     * 详情接口
     */
    private void getDetail(String url) {
        // Sends the mode's URL with the record id. The success callback receives the response body
        // and parses it according to type.
        RequestCenter.getDetail(this, url, id,new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is cast to String, so a listener that delivers another type would
                // throw ClassCastException here.
                String json = (String) responseObj;
                //审核详情
                if (type == CHECK) {
                    manuscriptDetail = JSON.parseObject(json, ManuscriptDetail.class);
                    if (manuscriptDetail != null
                            && manuscriptDetail.getArticle_check() != null) {
                        title.setText(manuscriptDetail.getArticle_check().getTitle());
                        tv_writer.setText(manuscriptDetail.getCompanyName() + " " + manuscriptDetail.getArticle_check().getAuthor());
                        words = manuscriptDetail.getArticle_check().getWords();
                        // Each send-back entry becomes a ReasonBean with the same id and name. For
                        // example, two entries add two rows to the reason list.
                        for (ManuscriptDetail.SendBackListBean b : manuscriptDetail.getSendBackList()) {
                            ReasonBean r = new ReasonBean();
                            r.setId(b.getId());
                            r.setName(b.getName());
                            reasonList.add(r);
                        }
                    }
                }
                //签发详情
                if (type == ISSUED) {
                    issuedDetail = JSON.parseObject(json, IssuedDetail.class);
                    if (issuedDetail != null
                            && issuedDetail.getArticle_issue() != null) {
                        title.setText(issuedDetail.getArticle_issue().getTitle());
                        tv_writer.setText(issuedDetail.getCompanyName() + " " + issuedDetail.getArticle_issue().getAuthor());
                        words = issuedDetail.getArticle_issue().getWords();
                        // The manuscript remarks row stays visible only when the issue record
                        // carries a non-empty check remark.
                        if (!StringUtils.isEmpty(issuedDetail.getArticle_issue().getCheckDes())) {
                            tv_remarks.setText(issuedDetail.getArticle_issue().getCheckDes());
                        } else {
                            rl_manuscript_remarks.setVisibility(View.GONE);
                        }
                        for (IssuedDetail.SendBackListBean b : issuedDetail.getSendBackList()) {
                            ReasonBean r = new ReasonBean();
                            r.setId(b.getId());
                            r.setName(b.getName());
                            reasonList.add(r);
                        }
                    }
                }
                //详情预览
                if (type == BROWSE || type == SUBMITTED) {
                    submittedDetail = JSON.parseObject(json, SubmittedDetail.class);
                    if (submittedDetail != null && submittedDetail.getSee_info() != null) {
                        if ("已提交".equals(status)) {
                            title.setText(submittedDetail.getSee_info().getSubmit_version().getTitle());
                            tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                            ImageLoadUtil.displayImage(ManuscriptVideoDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + submittedDetail.getSee_info().getThumbtail_path(), img_video_thomb);
                            if (submittedDetail.getSee_info().getSubmit_version().getDes_img() != null && submittedDetail.getSee_info().getSubmit_version().getDes_img().size() > 0) {
                                // Only the first des_img entry is rendered, as HTML through
                                // Html.fromHtml. With no entries the content view keeps its layout
                                // text.
                                tv_content.setText(Html.fromHtml(submittedDetail.getSee_info().getSubmit_version().getDes_img().get(0)));
                            }
                        } else if ("已审核".equals(status)) {
                            title.setText(submittedDetail.getSee_info().getCheck_version().getTitle());
                            tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                            ImageLoadUtil.displayImage(ManuscriptVideoDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + submittedDetail.getSee_info().getThumbtail_path(), img_video_thomb);
                            if (submittedDetail.getSee_info().getCheck_version().getDes_img() != null && submittedDetail.getSee_info().getCheck_version().getDes_img().size() > 0) {
                                tv_content.setText(Html.fromHtml(submittedDetail.getSee_info().getCheck_version().getDes_img().get(0)));
                            }
                        } else {
                            title.setText(submittedDetail.getSee_info().getIssue_version().getTitle());
                            tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                            ImageLoadUtil.displayImage(ManuscriptVideoDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + submittedDetail.getSee_info().getThumbtail_path(), img_video_thomb);
                            if (submittedDetail.getSee_info().getIssue_version().getDes_img() != null && submittedDetail.getSee_info().getIssue_version().getDes_img().size() > 0) {
                                tv_content.setText(Html.fromHtml(submittedDetail.getSee_info().getIssue_version().getDes_img().get(0)));
                            }
                        }
                    }
                }

                // The watcher is attached after the text is filled in, so the setText above does
                // not mark the screen changed; any later edit does. It is also attached when
                // parsing produced nothing.
                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        isChange = true;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the views stay empty and no message appears. The flag is simply
                // reset.
                isSendBack = false;
            }
        });
    }

    /**
     * 原稿详情预览接口
     */
    private void getDetailArticle(String url ) {
        // The id argument here is the id field read from the intent.
        RequestCenter.getDetail(this, url,id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;
                // Only the title and writer are filled in this mode. The thumbnail and content are
                // left untouched.
                versionArticle = JSON.parseObject(json, VersionArticle.class);
                if (versionArticle != null
                        && versionArticle.getVersionArticle() != null) {
                    title.setText(versionArticle.getVersionArticle().getTitle());
                    tv_writer.setText(versionArticle.getCompanyName() + " " + versionArticle.getVersionArticle().getAuthor());

                }

                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        isChange = true;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void onFailure(Object reasonObj) {
                isSendBack = false;
            }
        });
    }

    /**
     * 退稿
     */
    private void sendBack(int reasonId) {
        // Set before the request so doAfter can tell a send-back from a submit.
        isSendBack = true;
        if (type == CHECK) {
            // CHECK mode sends the article_check id, the reason id, the remark, "1" and the key
            // "checkDes". This needs the CHECK detail to have loaded.
            RequestCenter.sendBack(this, manuscriptDetail.getArticle_check().getId(), reasonId, checkDes, "1", "checkDes", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    // Success means the response's "result" field is the string "true". Anything
                    // else resets the flag and leaves the screen open.
                    String result = JSON.parseObject((String) responseObj).getString("result");
                    if ("true".equals(result)) {
                        doAfter();
                    } else {
                        isSendBack = false;
                    }

                }

                @Override
                public void onFailure(Object reasonObj) {
                    isSendBack = false;
                }
            });
        }

        if (type == ISSUED) {
            // ISSUED mode sends the article_issue id with "2" and the key "issueDes", and needs
            // the issue detail to have loaded.
            RequestCenter.sendBack(this, issuedDetail.getArticle_issue().getId(), reasonId, checkDes, "2", "issueDes", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String result = JSON.parseObject((String) responseObj).getString("result");
                    if ("true".equals(result)) {
                        doAfter();
                    } else {
                        isSendBack = false;
                    }
                }

                @Override
                public void onFailure(Object reasonObj) {
                    isSendBack = false;
                }
            });
        }
    }

    private void doAfter() {
        // The toast is chosen by checking SUBMITTED mode first, then a pending send-back, then the
        // mode. For example, a CHECK send-back with isSendBack true shows 退稿成功. Result code 54321
        // is set only for retraction, and every path finishes the activity.
        if (type == SUBMITTED) {
            showToast("撤稿成功");
            setResult(54321);
        } else if (isSendBack) {
            showToast("退稿成功");
        } else {
            if (type == CHECK) {
                showToast("审核成功");
            }
            if (type == ISSUED) {
                showToast("签发成功");
            }
        }
        finish();
    }

    public void showSelectDialog() {
        // A local dialog, so the item listener below closes this bottom sheet rather than the
        // shared field.
        Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_reason, null);
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("退稿原因:");
        //退稿原因列表
        ListView lv_Reasons = view.findViewById(R.id.lv_Reasons);
        ReasonsAdapter reasonsAdapter = new ReasonsAdapter(ManuscriptVideoDetailActivity.this, reasonList);
        lv_Reasons.setAdapter(reasonsAdapter);
        lv_Reasons.setDivider(null);
        lv_Reasons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                // Reason 1039 needs a non-empty remark. For example, choosing it in ISSUED mode
                // with an empty remark shows 签发备注不能为空, and confirming only closes that prompt.
                if (reasonList.get(position).getId() == 1039) {
                    if (StringUtils.isEmpty(checkDes)) {
                        if (type == CHECK) {
                            showSendBackDialog("审核备注不能为空", position, true);
                        }
                        if (type == ISSUED) {
                            showSendBackDialog("签发备注不能为空", position, true);
                        }
                    } else {
                        showSendBackDialog("是否执行退稿？", position, false);
                    }
                } else {
                    showSendBackDialog("是否执行退稿？", position, false);
                }

            }
        });
        // Android requires requestWindowFeature to be called before setContentView; called later,
        // it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width and wrapped height makes the reason list slide up as a
        // sheet.
        window.setGravity(Gravity.BOTTOM);
        // 宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 退稿提示框
     */
    private void showSendBackDialog(String message, final int position, final boolean isNull) {
        // Stored in the field so the cancel and confirm listeners close this instance. The
        // position and isNull values are captured for the confirm handler.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(message);

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNull is true the prompt is only a warning, so confirming just closes it.
                // Otherwise the reason id at the tapped position is sent back.
                if (isNull) {
                    closeDialog(dialog);
                } else {
                    closeDialog(dialog);
                    sendBack(reasonList.get(position).getId());
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 提交提示框
     */
    private void showSubmitDialog(String message) {
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(message);

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the mode's action runs. CHECK passes SEND_CHECK with
                // "5" and the checkDes and checkScore keys; ISSUED passes ARTICLE_ISSUE with "6"
                // and the issue keys.
                closeDialog(dialog);
                if (type == CHECK) {
                    sendCheck(HttpConstants.SEND_CHECK, "5", "checkDes", "checkScore");
                }
                if (type == ISSUED) {
                    sendCheck(HttpConstants.ARTICLE_ISSUE, "6", "issueDes", "issueScore");
                }
                if (type == SUBMITTED) {
                    //撤稿接口
                    retraction();
                }

            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void sendCheck(String url, final String s, final String desKey, final String score) {
    }

    /**
     * 退出编辑提示框
     */
    private void showBackDialog(String message) {
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(message);

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming discards the edits. In CHECK mode the article lock is released before
                // the activity finishes.
                closeDialog(dialog);
                if (type == CHECK) {
                    releaseArticleLock();
                }
                finish();
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    private void showDeletePicDialog(String message, final View v) {
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(message);

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only closes the dialog and marks the screen as changed.
                closeDialog(dialog);
                isChange = true;
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void closeDialog(Dialog dialog) {
        // Skips a null or hidden dialog, then calls cancel followed by dismiss.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // When there are unsaved edits, the user is asked first; otherwise the CHECK lock is
        // released before the activity finishes.
        if (isChange) {
            showBackDialog("是否退出编辑？");
        } else {
            if (type == CHECK) {
                releaseArticleLock();
            }
            finish();
        }
    }

    /**
     * Does nothing unless the CHECK detail has loaded with an article_check, because the id is
     * read from it.
     */
    private void releaseArticleLock() {
        if (manuscriptDetail == null || manuscriptDetail.getArticle_check() == null) {
            return;
        }
        // Sent without a listener or context, so the result is not observed before finish runs.
        RequestCenter.releaseArticleLock(manuscriptDetail.getArticle_check().getId());

    }

    private void retraction() {
        // Does nothing until the preview detail has loaded, since both ids below come from it.
        if (submittedDetail == null || submittedDetail.getSee_info() == null) {
            return;
        }
        // Sends the see_info id and the detail's status id.
        RequestCenter.retraction(this, submittedDetail.getSee_info().getId(), submittedDetail.getStatusId(),new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;
                String result = JSON.parseObject(json).getString("result");
                String errorReason = JSON.parseObject(json).getString("errorReason");
                // On "true" in SUBMITTED mode it opens MyManuscriptActivity with selectedId 0 and
                // then finishes, without setting a result. On any other result the server's
                // errorReason is shown when present.
                if ("true".equals(result)) {
                    if (type == SUBMITTED) {
                        Toast.makeText(ManuscriptVideoDetailActivity.this, "撤稿成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("selectedId", 0);
                        intent.setClass(ManuscriptVideoDetailActivity.this, MyManuscriptActivity.class);
                        startActivity(intent);
                    } else if (isSendBack) {
                        Toast.makeText(ManuscriptVideoDetailActivity.this, "退稿成功", Toast.LENGTH_LONG).show();
                    } else {
                        if (type == CHECK) {
                            Toast.makeText(ManuscriptVideoDetailActivity.this, "审核成功", Toast.LENGTH_LONG).show();
                        }
                        if (type == ISSUED) {
                            Toast.makeText(ManuscriptVideoDetailActivity.this, "签发成功", Toast.LENGTH_LONG).show();
                        }
                    }
                    finish();
                } else {
                    if (!StringUtils.isEmpty(errorReason)) {
                        showToast(errorReason);
                    }
                    isSendBack = false;
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                isSendBack = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the remarks request with RESULT_OK counts. The returned text replaces checkDes and
        // marks the screen changed, so leaving will then ask for confirmation.
        if (requestCode == request && resultCode == RESULT_OK) {
            checkDes = data.getStringExtra("checkDes");
            isChange = true;
        }
    }
}
