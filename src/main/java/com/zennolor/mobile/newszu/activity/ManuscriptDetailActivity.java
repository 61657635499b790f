/*
 * Shows one manuscript and, depending on the integer "type" extra, lets the user edit and act on
 * it (CHECK, ISSUED), retract it (SUBMITTED) or only read it (BROWSE, ARTICLEVERSION). onCreate
 * sets up the buttons for the mode and starts one detail request. That request's success callback
 * fills the title, the author line and the content column, which fillContent builds from a marker
 * string as a vertical run of text fields and image rows. Text watchers keep a running character
 * count in words and set isChange, which both back paths read before leaving; in CHECK mode,
 * leaving also releases the article lock. A confirmed submit runs contentToString, which merges
 * adjacent text fields and rebuilds the marker string plus the photo path and description lists
 * that sendCheck posts; send-back and retraction post their own requests, and a "true" result
 * closes the screen.
 */
package com.zennolor.mobile.newszu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zennolor.mobile.newszu.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ManuscriptDetailActivity extends BaseActivity {
    private EditText title;
    private TextView send_back;
    private TextView before_modify;
    private ImageView delete;
    private LinearLayout content;
    private TextView tv_submit;
    private RelativeLayout rl_manuscript_remarks;
    private TextView tv_writer;
    private TextView detail_remarks;
    private RelativeLayout rl_detail_remarks;
    private RelativeLayout rl_back;
    private TextView tv_remarks;
    /**
     * Set by any title, text, description or image change and by a returned remark. The title-bar
     * back button and onBackPressed ask for confirmation only while it is true.
     */
    private boolean isChange;
    /**
     * Starts from the server's count for CHECK and ISSUED. Each editable text field's watcher then
     * moves it by the change in that field's length after Utils.replaceBlank and removal of ASCII
     * letters. sendCheck posts it as it stands.
     */
    private int words;//字数
    /**
     * Cleared and refilled only by contentToString, one entry per image row in on-screen order,
     * and sent by sendCheck. photos holds each row's tag path and photosDesc the matching
     * description at the same index.
     */
    private List<String> photos = new ArrayList();
    private List<String> photosDesc = new ArrayList();
    /**
     * The remark text. onCreate sets it to "" so sends and the reason check never see null before
     * the remarks screen returns a value. It goes out with both sendCheck and sendBack, and reason
     * id 1039 can only be confirmed while it is non-empty.
     */
    private String checkDes;
    /**
     * Server id from the "id" extra, 0 when absent; each detail request started in onCreate sends
     * it.
     */
    private int id;
    /**
     * From the "type" extra, 0 when absent. It is compared with the constants below throughout the
     * class, and a value matching none of them starts no request at all.
     */
    private int type;
    /**
     * Only SUBMITTED and BROWSE read it: it can hide the submit button and it picks which stored
     * version of the text is shown.
     */
    private String status;
    /**
     * Mode values for the "type" extra. before_modify reopens this same class with ARTICLEVERSION,
     * so the one screen also serves version viewing.
     */
    public final static int CHECK = 1;
    public final static int ISSUED = 2;
    public final static int SUBMITTED = 4;
    public final static int ARTICLEVERSION = 5;
    public final static int BROWSE = 3;
    /**
     * Only the one matching type is filled, by that mode's detail success callback. Any handler
     * that reads an article id from it depends on that request having finished.
     */
    private SubmittedDetail submittedDetail;
    private ManuscriptDetail manuscriptDetail;
    private IssuedDetail issuedDetail;
    private VersionArticle versionArticle;
    /**
     * Send-back reasons shown by showSelectDialog. Each successful CHECK or ISSUED detail load
     * appends its list here, and the list stays empty until then.
     */
    private ArrayList<ReasonBean> reasonList = new ArrayList<>();
    /**
     * Holds the confirmation dialog last built by the confirm-dialog builders below. Their cancel
     * and confirm handlers close whatever this field points to at click time.
     */
    private Dialog dialog;
    /**
     * True from the start of sendBack until that request fails or returns a non-"true" result.
     * doAfter reads it to choose the send-back toast over the submit toast.
     */
    private boolean isSendBack;
    private final int VIEWSUCCESS = 0;
    private final int FAILURE = 2;
    private final int SUCCESS = 1;
    /**
     * Request code for the remarks screen; onActivityResult accepts a result only when the code
     * matches.
     */
    private int request = 1;

    /**
     * Order matters here: initView must run before the type branches, which change the views it
     * looks up, and each branch starts its request last so the callback finds the views already
     * configured. Each branch relabels or hides controls and picks the endpoint. For example,
     * SUBMITTED with the status "已审核" hides the submit button, while any other status keeps it for
     * retraction.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manuscript_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        initView();
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        status = intent.getStringExtra("status");
        checkDes = "";
        if (type == CHECK) {
            tv_submit.setText("送签");
            detail_remarks.setText("审核备注");
            getDetail(HttpConstants.CHECK_DETAIL);
        }
        if (type == ISSUED) {
            tv_submit.setText("签发");
            detail_remarks.setText("签发备注");
            // For ISSUED the manuscript remarks row starts visible; the detail callback hides it
            // again when the issue detail carries no remark.
            rl_manuscript_remarks.setVisibility(View.VISIBLE);
            getDetail(HttpConstants.ISSUE_DETAIL);
        }
        if (type == SUBMITTED) {
            if ("已审核".equals(status)) {
                tv_submit.setVisibility(View.GONE);
            } else {
                tv_submit.setText("撤搞");
            }
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            // Making the title unfocusable is what makes it read-only in these modes. The content
            // fields get their read-only form later in fillContent, which checks the same types.
            title.setFocusable(false);
            getDetail(HttpConstants.BROWSE_DETAIL);
        }
        if (type == BROWSE) {
            tv_submit.setVisibility(View.GONE);
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            title.setFocusable(false);
            getDetail(HttpConstants.BROWSE_DETAIL);
        }
        if (type == ARTICLEVERSION) {
            tv_submit.setVisibility(View.GONE);
            rl_detail_remarks.setVisibility(View.GONE);
            send_back.setVisibility(View.GONE);
            before_modify.setVisibility(View.GONE);
            title.setFocusable(false);
            // Version viewing uses its own request path, getDetailArticle, which parses the
            // response into VersionArticle instead of the other detail classes.
            getDetailArticle(HttpConstants.ARTICLE_VERSION);
        }
    }

    private void initView() {
        title = (EditText) findViewById(com.jaren.lib.R.id.title);
        tv_writer = (TextView) findViewById(R.id.tv_writer);
        before_modify = (TextView) findViewById(R.id.before_modify);
        content = (LinearLayout) findViewById(R.id.content);
        detail_remarks = (TextView) findViewById(R.id.detail_remarks);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        send_back = (TextView) findViewById(R.id.send_back);
        rl_detail_remarks = (RelativeLayout) findViewById(R.id.rl_detail_remarks);
        rl_manuscript_remarks = (RelativeLayout) findViewById(R.id.rl_manuscript_remarks);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        // The submit button only opens a confirmation; the action for the mode runs from that
        // dialog's confirm button in showSubmitDialog. BROWSE and ARTICLEVERSION never reach here
        // because onCreate hides the button.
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
        rl_detail_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remarks screen gets the current checkDes and type. It must reply through
                // onActivityResult with the same request code and RESULT_OK, or the edited remark
                // is dropped.
                Intent intent = new Intent();
                intent.putExtra("checkDes", checkDes);
                intent.putExtra("type", type);
                intent.setClass(ManuscriptDetailActivity.this, DetailRemarksActivity.class);
                startActivityForResult(intent, request);
            }
        });
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有修改时询问是否退出编辑
                if (isChange == true) {
                    // Same rule as onBackPressed: with edits present, ask first; otherwise leave
                    // at once, releasing the lock only in CHECK mode.
                    showBackDialog("是否退出编辑？");
                } else {
                    if (type == CHECK) {
                        releaseArticleLock();
                    }
                    finish();
                }
            }
        });
        //退稿
        send_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason list is filled by the detail callback, so before the detail arrives
                // this dialog opens with no rows.
                showSelectDialog();
            }
        });
        before_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens this same screen in ARTICLEVERSION mode. The id comes from the loaded
                // detail, so nothing opens until the detail has arrived.
                Intent intent = new Intent();
                intent.setClass(ManuscriptDetailActivity.this, ManuscriptDetailActivity.class);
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
                intent.putExtra("type", ARTICLEVERSION);
                startActivity(intent);
            }
        });

    }

    //获取详情
    private void getDetail(String url) {
        // The response is a JSON string parsed into the detail class for the mode, and only the
        // matching branch runs. The title watcher is attached at the end, after setText has filled
        // the title, so loading the text does not set isChange.
        RequestCenter.getDetail(ManuscriptDetailActivity.this, url, id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String result = (String) responseObj;
                if (type == CHECK) {
                    manuscriptDetail = JSON.parseObject(result, ManuscriptDetail.class);
                    if (manuscriptDetail != null) {
                        if (manuscriptDetail.getArticle_check() != null) {
                            title.setText(manuscriptDetail.getArticle_check().getTitle());
                            tv_writer.setText(manuscriptDetail.getCompanyName() + " " + manuscriptDetail.getArticle_check().getAuthor());
                            // The server count seeds words before fillContent runs. fillContent
                            // sets each field's text before attaching that field's watcher, so
                            // building the view does not change the count.
                            words = manuscriptDetail.getArticle_check().getWords();
                            fillContent(manuscriptDetail.getArticle_check().getContent(), manuscriptDetail.getArticle_check().getPath(), manuscriptDetail.getArticle_check().getDes_img());
                            // Reasons are appended, not replaced, so reasonList keeps whatever it
                            // already held before this callback.
                            for (ManuscriptDetail.SendBackListBean manuscriptDetaillists : manuscriptDetail.getSendBackList()) {
                                ReasonBean bean = new ReasonBean();
                                bean.setId(manuscriptDetaillists.getId());
                                bean.setName(manuscriptDetaillists.getName());
                                reasonList.add(bean);
                            }
                        }
                    }
                }
                if (type == ISSUED) {
                    issuedDetail = JSON.parseObject(result, IssuedDetail.class);
                    if (issuedDetail != null) {
                        if (issuedDetail.getArticle_issue() != null) {
                            title.setText(issuedDetail.getArticle_issue().getTitle());
                            tv_writer.setText(issuedDetail.getCompanyName() + " " + issuedDetail.getArticle_issue().getAuthor());
                            words = issuedDetail.getArticle_issue().getWords();
                            // The issue detail's remark is only shown here. The checkDes field
                            // stays separate and still starts empty for ISSUED.
                            if (!StringUtils.isEmpty(issuedDetail.getArticle_issue().getCheckDes())) {
                                tv_remarks.setText(issuedDetail.getArticle_issue().getCheckDes());
                            } else {
                                rl_manuscript_remarks.setVisibility(View.GONE);
                            }
                            fillContent(issuedDetail.getArticle_issue().getContent(), issuedDetail.getArticle_issue().getPath(), issuedDetail.getArticle_issue().getDes_img());
                            for (IssuedDetail.SendBackListBean detaillists : issuedDetail.getSendBackList()) {
                                ReasonBean bean = new ReasonBean();
                                bean.setId(detaillists.getId());
                                bean.setName(detaillists.getName());
                                reasonList.add(bean);
                            }
                        }
                    }
                }
                // Picks the stored version by status: "已提交" shows the submitted version, "已审核" the
                // checked version, and any other status, null included, the issued version. All
                // three take their image paths from see_info's path list.
                if (type == SUBMITTED || type == BROWSE) {
                    submittedDetail = JSON.parseObject(result, SubmittedDetail.class);
                    if (submittedDetail != null) {
                        if (submittedDetail.getSee_info() != null) {
                            if ("已提交".equals(status)) {
                                title.setText(submittedDetail.getSee_info().getSubmit_version().getTitle());
                                tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                                fillContent(submittedDetail.getSee_info().getSubmit_version().getContent(), submittedDetail.getSee_info().getPath(), submittedDetail.getSee_info().getSubmit_version().getDes_img());
                            } else {
                                if ("已审核".equals(status)) {
                                    title.setText(submittedDetail.getSee_info().getCheck_version().getTitle());
                                    tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                                    fillContent(submittedDetail.getSee_info().getCheck_version().getContent(), submittedDetail.getSee_info().getPath(), submittedDetail.getSee_info().getCheck_version().getDes_img());
                                } else {
                                    title.setText(submittedDetail.getSee_info().getIssue_version().getTitle());
                                    tv_writer.setText(submittedDetail.getCompanyName() + " " + submittedDetail.getSee_info().getAuthor());
                                    fillContent(submittedDetail.getSee_info().getIssue_version().getContent(), submittedDetail.getSee_info().getPath(), submittedDetail.getSee_info().getIssue_version().getDes_img());
                                }
                            }
                        }
                    }
                }
                //标题变化
                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        isChange = true;
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }

            // On failure the screen stays as onCreate left it, with no title, content or reasons;
            // only isSendBack is reset.
            @Override
            public void onFailure(Object reasonObj) {
                isSendBack = false;
            }
        });
    }

    //获取稿件版本详情
    private void getDetailArticle(String url) {
        // Same flow as getDetail for the ARTICLEVERSION mode: the versioned article fills the
        // title, author line and content, and the title watcher is added last for the same reason.
        // No word count or reasons are loaded here, and onCreate hides the submit and send-back
        // controls for this mode.
        RequestCenter.getDetail(ManuscriptDetailActivity.this, url, id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String result = (String) responseObj;
                versionArticle = JSON.parseObject(result, VersionArticle.class);
                if (versionArticle != null) {
                    if (versionArticle.getVersionArticle() != null) {
                        title.setText(versionArticle.getVersionArticle().getTitle());
                        tv_writer.setText(versionArticle.getCompanyName() + " " + versionArticle.getVersionArticle().getAuthor());
                        fillContent(versionArticle.getVersionArticle().getContent(), versionArticle.getVersionArticle().getPath(), versionArticle.getVersionArticle().getDes_img());
                    }
                }
                //标题变化
                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        isChange = true;
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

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
     * Turns the stored content string into views appended to content. "_cell_separator_" splits it
     * into cells. A cell containing "_picture_location_" becomes an image row plus the cell's
     * remaining text, and any other cell becomes a text field. The j-th picture cell takes
     * photo.get(j) and photosDesc.get(j), so both lists need one entry per picture cell, in order.
     * The photosDesc parameter hides the field of that name inside this method.
     */
    private void fillContent(String strings, final List<String> photo, List<String> photosDesc) {
        String imgStr;
        // Null or empty content adds no views at all, not even the leading text field added at the
        // end of this block.
        if (!StringUtils.isEmpty(strings)) {
            if (strings.contains("_cell_separator_")) {
                // Example: "A_cell_separator__picture_location_B_cell_separator_C" splits into
                // "A", "_picture_location_B" and "C". That gives text A, then picture 0 followed
                // by text B, then text C; j ends at 1.
                String[] str = strings.split("_cell_separator_");
                int j = 0;
                for (int i = 0; i < str.length; i++) {
                    if (str[i].contains("_picture_location_")) {
                        // Removing the marker leaves the text stored in the same cell as the
                        // picture. Whether the marker began the cell decides below whether the
                        // picture goes before or after that text.
                        imgStr = str[i].replace("_picture_location_", "");
                        if (!StringUtils.isEmpty(imgStr)) {
                            // An image row is release_add_img, holding the picture, a description
                            // field and a delete button. contentToString later reads it back as a
                            // RelativeLayout whose child 1 is the description.
                            final View view = LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.release_add_img, null);
                            ImageView image = (ImageView) view.findViewById(com.jaren.lib.R.id.image);
                            final EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                            // The j-th description fills the field before its watcher is attached,
                            // so loading it does not set isChange.
                            if (!StringUtils.isEmpty(photosDesc.get(j))) {
                                et_img_des.setText(photosDesc.get(j));
                            }
                            et_img_des.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                    isChange = true;
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                            // delete is a shared field overwritten for each row. The listener
                            // below captures the row's own view, so each button removes its own
                            // row.
                            delete = (ImageView) view.findViewById(R.id.delete);
                            // The image URL is the host constant followed by the stored path. The
                            // same path is kept as the view's tag so contentToString can send it
                            // back unchanged.
                            ImageLoadUtil.displayImage(ManuscriptDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + photo.get(j), image);
                            view.setTag(photo.get(j));
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            view.setLayoutParams(params);
                            // Read-only modes: text goes into a plain TextView, the delete button
                            // is hidden and the description cannot take focus, so nothing in this
                            // row can change isChange or words.
                            if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                                TextView textview = (TextView) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content_tv, null);
                                textview.setText(imgStr);
                                textview.setLayoutParams(params);
                                delete.setVisibility(View.GONE);
                                et_img_des.setFocusable(false);//图片说明不可编辑
                                et_img_des.setBackgroundColor(getResources().getColor(R.color.white));
                                // A marker at index 0 means the picture came first in the cell.
                                // "_picture_location_B" puts the picture above B, while
                                // "B_picture_location_" puts B above it.
                                if (str[i].indexOf("_picture_location_") == 0) {
                                    content.addView(view);
                                    content.addView(textview);
                                } else {
                                    content.addView(textview);
                                    content.addView(view);
                                }
                            } else {
                                // Editable modes: the text becomes an EditText whose watcher keeps
                                // words current. The delete button removes only the image row and
                                // leaves the text field, which mergeEditText later joins with any
                                // adjacent field.
                                final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                                tv.setText(imgStr);
                                tv.setLayoutParams(params);
                                delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        content.removeView(view);
                                        isChange = true;
                                    }
                                });
                                tv.addTextChangedListener(new TextWatcher() {
                                    // Count before the edit, captured in beforeTextChanged and
                                    // compared in afterTextChanged, so each edit moves words by
                                    // the difference.
                                    private int num;

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Example: the field holds "你好" (num 2) and "吗" is typed,
                                        // so contentStr is "你好吗" and words grows by 3 - 2 = 1.
                                        // Typing "abc" leaves the stripped length unchanged, so
                                        // words does not move.
                                        String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                        if (!StringUtils.isEmpty(contentStr)) {
                                            // When the stripped text is empty, the whole previous
                                            // length is taken off.
                                            words = words + contentStr.length() - num;
                                        } else {
                                            words = words - num;
                                        }
                                        isChange = true;

                                    }
                                });
                                if (str[i].indexOf("_picture_location_") == 0) {
                                    content.addView(view);
                                    content.addView(tv);
                                } else {
                                    content.addView(tv);
                                    content.addView(view);
                                }
                            }
                        } else {//无文字的图片
                            // A picture cell with no text besides the marker gives only the image
                            // row. In editable modes an empty EditText also goes under it, so text
                            // can be typed after the picture.
                            final View view = LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.release_add_img, null);
                            ImageView image = (ImageView) view.findViewById(com.jaren.lib.R.id.image);
                            final EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                            // Unlike the branch above, this one checks the list for null before
                            // reading it.
                            if (photosDesc != null && !StringUtils.isEmpty(photosDesc.get(j))) {
                                et_img_des.setText(photosDesc.get(j));
                            }
                            et_img_des.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                    isChange = true;
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                            delete = (ImageView) view.findViewById(R.id.delete);
                            ImageLoadUtil.displayImage(ManuscriptDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + photo.get(j), image);
                            view.setTag(photo.get(j));
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            view.setLayoutParams(params);
                            // The image row is added before the mode check, so in both modes it
                            // comes first in this cell.
                            content.addView(view);
                            if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                                delete.setVisibility(View.GONE);
                                et_img_des.setFocusable(false);//图片说明不可编辑
                                et_img_des.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        content.removeView(view);
                                        isChange = true;
                                    }
                                });
                                // imgStr is empty in this branch, so this field starts blank and
                                // its watcher has no effect on words until the user types.
                                final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                                tv.setText(imgStr);
                                tv.setLayoutParams(params);
                                tv.addTextChangedListener(new TextWatcher() {
                                    private int num;

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                        if (!StringUtils.isEmpty(contentStr)) {
                                            words = words + contentStr.length() - num;
                                        } else {
                                            words = words - num;
                                        }
                                        isChange = true;
                                    }
                                });
                                content.addView(tv);
                            }
                        }
                        // j advances only for picture cells, so text cells never use up a photo or
                        // description entry.
                        j++;
                    } else {
                        // A plain text cell is shown as a TextView in read-only modes, or as an
                        // editable EditText with the same word-count watcher.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                            TextView textview = (TextView) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content_tv, null);
                            textview.setText(str[i]);
                            textview.setLayoutParams(params);
                            content.addView(textview);
                        } else {
                            final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                            tv.setText(str[i]);
                            tv.setLayoutParams(params);
                            tv.addTextChangedListener(new TextWatcher() {
                                private int num;

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                    if (!StringUtils.isEmpty(contentStr)) {
                                        words = words + contentStr.length() - num;
                                    } else {
                                        words = words - num;
                                    }
                                    isChange = true;
                                }
                            });
                            content.addView(tv);
                        }
                    }
                }
            } else {
                // Without a separator the whole string is one cell, handled as in the loop above
                // but always with picture index 0. For example, "_picture_location_B" gives
                // picture 0 over text B, and "Hello" gives one text field.
                if (strings.contains("_picture_location_")) {
                    imgStr = strings.replace("_picture_location_", "");
                    if (!StringUtils.isEmpty(imgStr)) {
                        final View view = LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.release_add_img, null);
                        ImageView image = (ImageView) view.findViewById(com.jaren.lib.R.id.image);
                        final EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                        if (!StringUtils.isEmpty(photosDesc.get(0))) {
                            et_img_des.setText(photosDesc.get(0));
                        }
                        et_img_des.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                isChange = true;
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        delete = (ImageView) view.findViewById(R.id.delete);
                        ImageLoadUtil.displayImage(ManuscriptDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + photo.get(0), image);
                        view.setTag(photo.get(0));
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params);

                        if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                            TextView textview = (TextView) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content_tv, null);
                            textview.setText(imgStr);
                            textview.setLayoutParams(params);
                            delete.setVisibility(View.GONE);
                            et_img_des.setFocusable(false);//图片说明不可编辑
                            et_img_des.setBackgroundColor(getResources().getColor(R.color.white));
                            if (strings.indexOf("_picture_location_") == 0) {
                                content.addView(view);
                                content.addView(textview);
                            } else {
                                content.addView(textview);
                                content.addView(view);
                            }
                        } else {
                            final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                            tv.setText(imgStr);
                            tv.setLayoutParams(params);
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    content.removeView(view);
                                    isChange = true;
                                }
                            });
                            tv.addTextChangedListener(new TextWatcher() {
                                private int num;

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                    if (!StringUtils.isEmpty(contentStr)) {
                                        words = words + contentStr.length() - num;
                                    } else {
                                        words = words - num;
                                    }
                                    isChange = true;
                                }
                            });

                            if (strings.indexOf("_picture_location_") == 0) {
                                content.addView(view);
                                content.addView(tv);
                            } else {
                                content.addView(tv);
                                content.addView(view);
                            }
                        }
                    } else {
                        //无文字的图片
                        final View view = LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.release_add_img, null);
                        ImageView image = (ImageView) view.findViewById(com.jaren.lib.R.id.image);
                        final EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                        // Same empty-text picture case as in the loop, using index 0, with the
                        // list checked for null first.
                        if (photosDesc != null) {
                            if (!StringUtils.isEmpty(photosDesc.get(0))) {
                                et_img_des.setText(photosDesc.get(0));
                            }
                        }
                        et_img_des.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                isChange = true;
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        delete = (ImageView) view.findViewById(R.id.delete);
                        ImageLoadUtil.displayImage(ManuscriptDetailActivity.this, HttpConstants.NEWSZU_HOST_IP + photo.get(0), image);
                        view.setTag(photo.get(0));
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params);
                        content.addView(view);
                        if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                            delete.setVisibility(View.GONE);
                            et_img_des.setFocusable(false);//图片说明不可编辑
                            et_img_des.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    content.removeView(view);
                                    isChange = true;
                                }
                            });
                            final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                            tv.setText(imgStr);
                            tv.setLayoutParams(params);
                            tv.addTextChangedListener(new TextWatcher() {
                                private int num;

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                    if (!StringUtils.isEmpty(contentStr)) {
                                        words = words + contentStr.length() - num;
                                    } else {
                                        words = words - num;
                                    }
                                    isChange = true;
                                }
                            });
                            content.addView(tv);
                        }
                    }
                } else {
                    // Text-only content with no markers becomes a single view holding the whole
                    // string.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (type == SUBMITTED || type == BROWSE || type == ARTICLEVERSION) {
                        TextView textview = (TextView) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content_tv, null);
                        textview.setText(strings);
                        textview.setLayoutParams(params);
                        content.addView(textview);
                    } else {
                        final EditText tv = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                        tv.setText(strings);
                        tv.setLayoutParams(params);
                        tv.addTextChangedListener(new TextWatcher() {
                            private int num;

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                if (!StringUtils.isEmpty(contentStr)) {
                                    words = words + contentStr.length() - num;
                                } else {
                                    words = words - num;
                                }
                                isChange = true;
                            }
                        });
                        content.addView(tv);
                    }
                }
            }
            // In editable modes, when the content starts with an image row, an empty EditText is
            // inserted at index 0 so text can be typed above the first picture.
            if (type == CHECK || type == ISSUED) {
                if (!(content.getChildAt(0) instanceof EditText)) {
                    final EditText editText = (EditText) LayoutInflater.from(ManuscriptDetailActivity.this).inflate(R.layout.detail_content, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    editText.setLayoutParams(params);
                    editText.addTextChangedListener(new TextWatcher() {
                        private int num;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            num = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "").length();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String contentStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                            if (!StringUtils.isEmpty(contentStr)) {
                                words = words + contentStr.length() - num;
                            } else {
                                words = words - num;
                            }
                            isChange = true;
                        }
                    });
                    // The inserted field starts empty, so its watcher has no effect on words until
                    // the user types.
                    content.addView(editText, 0);
                }
            }
        }
    }

    /**
     * Validates the input, serialises the content and posts a CHECK or ISSUED action. url, state,
     * des and score come from showSubmitDialog, e.g. SEND_CHECK with "5", "checkDes", "checkScore"
     * for CHECK. A blank title or blank serialised content stops with a toast and sends nothing.
     */
    private void sendCheck(String url, String state, String des, String score) {
        String titlestr = title.getText().toString();
        if (StringUtils.isEmpty(Utils.replaceBlank(titlestr))) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // contentToString must run first: it merges the text fields and rebuilds contentStr,
        // photos and photosDesc, all of which the request below reads.
        contentToString();
        // From here the local String content hides the LinearLayout field of the same name.
        String content = contentStr.toString();
        if (StringUtils.isEmpty(Utils.replaceBlank(content))) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // The id comes from the loaded detail for the mode, so this path relies on the detail
        // request having succeeded.
        String idStr = "";
        if (type == CHECK) {
            idStr = String.valueOf(manuscriptDetail.getArticle_check().getId());
        }
        if (type == ISSUED) {
            idStr = String.valueOf(issuedDetail.getArticle_issue().getId());
        }

        RequestCenter.sendCheck(this, url, idStr, titlestr, content, words, state, score, des, checkDes, photosDesc, photos, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String result = (String) responseObj;
                String resultStr = JSON.parseObject(result).getString("result");
                // Success means the JSON field "result" equals the string "true"; any other value,
                // a missing field included, keeps the screen open. This path never sets
                // isSendBack, so doAfter picks the submit toast unless a send-back set it.
                if ("true".equals(resultStr)) {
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

    /**
     * Sets isSendBack before the request so doAfter shows the send-back toast on success. CHECK
     * and ISSUED post the loaded article id with the chosen reason id, checkDes and fixed mode
     * arguments: "1" and "checkDes", or "2" and "issueDes".
     */
    private void sendBack(int reasonId) {
        isSendBack = true;
        if (type == CHECK) {
            RequestCenter.sendBack(this, manuscriptDetail.getArticle_check().getId(), reasonId, checkDes, "1", "checkDes", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String result = (String) responseObj;
                    String resultStr = JSON.parseObject(result).getString("result");
                    if ("true".equals(resultStr)) {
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
            RequestCenter.sendBack(this, issuedDetail.getArticle_issue().getId(), reasonId, checkDes, "2", "issueDes", new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    String result = (String) responseObj;
                    String resultStr = JSON.parseObject(result).getString("result");
                    if ("true".equals(resultStr)) {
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

    /**
     * Shared success path for sendCheck and sendBack. It picks one toast by mode and isSendBack,
     * and for SUBMITTED it also sets result code 54321 for the caller. It always finishes the
     * activity.
     */
    private void doAfter(){
        if (type == SUBMITTED) {
            showToast("撤稿成功");
            setResult(54321);
        } else {
            if (isSendBack) {
                showToast("退稿成功");
            } else {
                if (type == CHECK) {
                    showToast("审核成功");
                }
                if (type == ISSUED) {
                    showToast("签发成功");
                }
            }
        }
        finish();
    }

    //退稿原因对话框
    public void showSelectDialog() {
        // Bottom sheet listing reasonList. This dialog lives only in a local variable, not the
        // dialog field, so the item click closes it directly before the confirmation dialog takes
        // the field.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_reason, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_title);
        textView.setText("退稿原因:");
        ListView lv_Reasons = (ListView) view.findViewById(R.id.lv_Reasons);
        ReasonsAdapter reasonsAdapter = new ReasonsAdapter(ManuscriptDetailActivity.this, reasonList);
        lv_Reasons.setAdapter(reasonsAdapter);
        lv_Reasons.setDivider(null);
        lv_Reasons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                // A reason with id 1039 needs a non-empty checkDes. Without one, the user sees a
                // notice whose confirm button only closes it, and nothing is sent. Any other
                // reason goes straight to the send-back confirmation.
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
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features requested after content is set. The full width and bottom gravity are then
        // applied through the window attributes.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialog_window = dialog.getWindow();
        dialog_window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        dialog_window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    //退稿对话框
    private void showSendBackDialog(String text, int position, boolean isNull) {
        // The dialog is stored in the field, and the handlers read that field on click, so they
        // close whichever dialog it holds then. With isNull true the confirm button only closes;
        // otherwise it closes and sends the id of the reason at position.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(text);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        Window dialog_window = dialog.getWindow();
        dialog_window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        dialog_window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showSubmitDialog(String text) {
        // Confirmation for the submit button. Confirm closes it and runs the action for the mode:
        // sendCheck with that mode's endpoint and fixed arguments for CHECK or ISSUED, or
        // retraction for SUBMITTED.
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(text);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
                if (type == CHECK) {
                    // The state and field-name arguments differ per mode; in SUBMITTED mode the
                    // same confirm button retracts instead.
                    sendCheck(HttpConstants.SEND_CHECK, "5", "checkDes", "checkScore");
                }
                if (type == ISSUED) {
                    sendCheck(HttpConstants.ARTICLE_ISSUE, "6", "issueDes", "issueScore");
                }
                if (type == SUBMITTED) {
                    retraction();
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialog_window = dialog.getWindow();
        dialog_window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        dialog_window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Confirm discards any edits and leaves. In CHECK mode it first releases the article lock,
     * matching the exit path taken when nothing was edited.
     */
    private void showBackDialog(String text) {
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(text);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
                //审核时退出需释放稿件锁
                if (type == CHECK) {
                    releaseArticleLock();
                }
                finish();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialog_window = dialog.getWindow();
        dialog_window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        dialog_window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showDeletePicDialog(String text, final View viewPic) {
        dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(text);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
                //删除照片
                content.removeView(viewPic);
                isChange = true;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialog_window = dialog.getWindow();
        dialog_window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        dialog_window.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Does nothing for null or for a dialog that is not showing; a showing dialog is both
     * cancelled and dismissed.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Same rule as the title-bar back button: with isChange set the exit is confirmed by
     * showBackDialog, otherwise the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (isChange == true) {
            //询问是否退出编辑
            showBackDialog("是否退出编辑？");
        } else {
            //审核时退出需释放稿件锁
            if (type == CHECK) {
                releaseArticleLock();
            }
            finish();
        }
    }

    //返回时解锁
    private void releaseArticleLock() {
        // This reads manuscriptDetail, so nothing is released until the CHECK detail has loaded.
        // It is called only when type is CHECK.
        if (manuscriptDetail != null && manuscriptDetail.getArticle_check() != null) {
            RequestCenter.releaseArticleLock(manuscriptDetail.getArticle_check().getId());
        }
    }

    //撤稿
    private void retraction() {
        // Nothing is sent until the SUBMITTED detail has loaded, since the request needs
        // see_info's id and the detail's status id.
        if (submittedDetail == null || submittedDetail.getSee_info() == null) {
            return;
        }
        RequestCenter.retraction(this, submittedDetail.getSee_info().getId(), submittedDetail.getStatusId(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String result = (String) responseObj;
                // Success is "result" equal to "true"; otherwise "errorReason", when non-empty, is
                // shown as a toast and the screen stays open. On success it opens
                // MyManuscriptActivity with selectedId 0 and finishes this screen, without the
                // result code that doAfter sets.
                String resultStr = JSON.parseObject(result).getString("result");
                String error = JSON.parseObject(result).getString("errorReason");
                if ("true".equals(resultStr)) {
                    if (type == SUBMITTED) {
                        Toast.makeText(ManuscriptDetailActivity.this, "撤稿成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("selectedId", 0);
                        intent.setClass(ManuscriptDetailActivity.this, MyManuscriptActivity.class);
                        startActivity(intent);
                    } else {
                        if (isSendBack) {
                            Toast.makeText(ManuscriptDetailActivity.this, "退稿成功", Toast.LENGTH_LONG).show();
                        } else {
                            if (type == CHECK) {
                                Toast.makeText(ManuscriptDetailActivity.this, "审核成功", Toast.LENGTH_LONG).show();
                            }
                            if (type == ISSUED) {
                                Toast.makeText(ManuscriptDetailActivity.this, "签发成功", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    finish();
                } else {
                    if (!StringUtils.isEmpty(error)) {
                        showToast(error);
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

    /**
     * Accepts only this screen's remarks request with RESULT_OK. The returned checkDes replaces
     * the current one and counts as an edit, so leaving afterwards asks for confirmation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == request && resultCode == RESULT_OK) {
            checkDes = data.getStringExtra("checkDes");
            isChange = true;
        }
    }

    //合并content中的EditText内容
    private void mergeEditText() {
        // Joins each run of adjacent EditTexts into the first. The next field's text is appended
        // after a newline when it is non-blank, the next field is removed either way, and the scan
        // restarts from the top by recursion because the indices have shifted. Example: [E "a", E
        // "b", image, E " "] becomes [E "a\nb", image, E " "]. setText fires the word-count
        // watchers, so words is saved first and restored at the end, leaving the count unchanged
        // by the merge.
        int originWord = words;
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Only an EditText that is not the last child can take in a neighbour; one followed by
            // an image row is left as it is.
            if (view instanceof EditText && i != content.getChildCount() - 1) {
                if (content.getChildAt(i + 1) instanceof EditText) {
                    String contentStr = ((EditText) content.getChildAt(i + 1)).getText().toString();
                    if (!StringUtils.isEmpty(Utils.replaceBlank(contentStr))) {
                        ((EditText) content.getChildAt(i)).setText(((EditText) content.getChildAt(i)).getText().toString() + "\n" + contentStr);
                    }
                    content.removeViewAt(i + 1);
                    mergeEditText();
                    // break stops this loop once the recursive call has handled the remaining
                    // children.
                    break;
                }
            }
        }
        words = originWord;
    }

    /**
     * Handles backspace for the content fields, and key-up for delete is always consumed. On
     * key-down with the cursor at the start of a focused content EditText, the field is appended
     * to the previous sibling if that is an EditText, then removed, and focus moves back. The key
     * is consumed even when no merge was possible, so backspace at the start of a field that
     * follows a picture does nothing. Every other case goes to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                for (int i = 0, childCount = content.getChildCount(); i < childCount; i++) {
                    if (content.getChildAt(i) instanceof EditText) {
                        EditText editText = (EditText) content.getChildAt(i);
                        if (editText.hasFocus()) {
                            // Only a cursor at position 0 triggers this path; deleting anywhere
                            // else in the field, or in the title, is left to the EditText itself.
                            if (editText.getSelectionStart() == 0) {
                                if (i != 0 && content.getChildAt(i - 1) instanceof EditText) {
                                    EditText previousEditText;
                                    previousEditText = (EditText) content.getChildAt(i - 1);
                                    previousEditText.setText(previousEditText.getText().toString() + editText.getText().toString());
                                    content.removeViewAt(i);
                                    // The previous field's setText fires its watcher, which adds
                                    // this field's count to words; subtracting the same count here
                                    // keeps the total unchanged. E.g. merging "你好" into "早" adds 3
                                    // - 1 = 2, then removes 2.
                                    words = words - Utils.replaceBlank(editText.getText().toString()).replaceAll("[a-zA-Z]", "").length();
                                    previousEditText.requestFocus();
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Built by contentToString and read by sendCheck right after; holds the serialised content of
     * the latest submit attempt.
     */
    private StringBuffer contentStr;

    /**
     * Serialises content back into the marker string that fillContent reads; mergeEditText runs
     * first, so no two text fields are adjacent. Each non-blank text field adds its text, followed
     * by "_cell_separator_" unless it is the last child. Each image row adds "_picture_location_"
     * and puts its path and description into photos and photosDesc. Example: [E "A", image 1, E
     * "B", image 2, E ""] gives
     * "A_cell_separator__picture_location_B_cell_separator__picture_location_" with two photos.
     */
    private void contentToString() {
        mergeEditText();
        contentStr = new StringBuffer();
        photos.clear();
        photosDesc.clear();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (!StringUtils.isEmpty(Utils.replaceBlank(editText.getText().toString()))) {
                    // The field's raw text is kept, spaces included; only the blank test uses
                    // Utils.replaceBlank.
                    contentStr.append(editText.getText().toString());
                    if (i != content.getChildCount() - 1) {
                        contentStr.append("_cell_separator_");
                    }
                }
            } else if (view instanceof RelativeLayout) {
                // The tag set by fillContent gives back the stored path, and the description is
                // read from child 1 of the row's RelativeLayout root.
                String path = (String) view.getTag();
                EditText des = (EditText) ((RelativeLayout) view).getChildAt(1);
                photos.add(path);
                String desc = des.getText().toString();
                photosDesc.add(desc);
                // Paths and descriptions are added in child order, so photos and photosDesc stay
                // aligned with the markers, the order fillContent relies on when it reads them
                // back by counter.
                contentStr.append("_picture_location_");
                // When only a blank field sits between two image rows, nothing else would split
                // them, so their markers would run into one cell; a separator is added here. When
                // text sits between them, that text's own trailing separator already splits them.
                // The cast reads the child between the two rows as an EditText.
                if (i != content.getChildCount() - 2) {
                    if ((content.getChildAt(i + 2) instanceof RelativeLayout)) {
                        if (!StringUtils.isEmpty(Utils.replaceBlank(((EditText) content.getChildAt(i + 1)).getText().toString()))) {
                            //两图中间有文字，可以直接写两个_picture_location_
                        } else {
                            //两图之间没有文字，须添加_cell_separator_分割
                            contentStr.append("_cell_separator_");
                        }
                    }
                }

            }
        }
    }
}
