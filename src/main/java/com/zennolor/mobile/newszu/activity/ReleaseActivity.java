/*
 * Lets a user write an article as a title and a body of text blocks and images, then saves it as a
 * draft or sends it for review. The body is the first-line editor ed_content followed by the
 * content container, where onActivityResult and fillContent insert image rows each paired with an
 * editor, and mergeEditText and dispatchKeyEvent join neighbouring editors. Before sending,
 * contentToString flattens content into a marker-delimited string and three parallel photo lists,
 * the click handlers prepend the first line, and submit or submitEdit post them. The type extra
 * decides whether getDetail loads a record first and which endpoint is used.
 */
package com.zennolor.mobile.newszu.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;
import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newszu.entity.EditDetail;
import com.zennolor.mobile.newszu.entity.SubmittedDetail;
import com.zennolor.mobile.newszu.utils.PicShrink;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;
import com.zennolor.mobile.newszu.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 专区 - 发布稿件
 */

public class ReleaseActivity extends BaseActivity {

    /**
     * Request code for the picker started in doAfterPermission. onActivityResult ignores every
     * result that does not carry this code, so changing it here changes both ends at once.
     */
    private static final int IMAGE = 1;
    /**
     * Submit button. Its handler checks the title, builds contentStr and then waits for the
     * confirmation dialog before anything is sent.
     */
    private TextView tv_submit;
    /**
     * Values of the "type" extra. With either one, onCreate loads an existing record through
     * getDetail and every send goes through submitEdit; any other value, including the default 0,
     * uses submit and starts empty.
     */
    public static final int DRAFTSEDITDETAIL = 5;
    public static final int REJECTIONEDITDETAIL = 6;

    /**
     * Article title. Both send buttons refuse to continue when its text is empty after
     * Utils.replaceBlank, so a title of only spaces is rejected.
     */
    private EditText title;
    /**
     * When fillContent hides this editor, the first editor inside content takes its place as the
     * first line.
     */
    private EditText ed_content; // 第一行edittext
    /**
     * Button that opens the image picker, but only after the 10-image check on number and the
     * storage permission check both pass.
     */
    private ImageView add_pic;
    /**
     * Body container after the first line. contentToString treats each RelativeLayout child as an
     * image row whose tag is the image path and each EditText child as a text block, and
     * mergeEditText and dispatchKeyEvent tell them apart the same way with instanceof.
     */
    private LinearLayout content;
    /**
     * Full-screen popup built by initPop with two send targets and a cancel option; popView is the
     * inflated layout it shows.
     */
    private PopupWindow releasePop;
    private View popView;
    private RelativeLayout activity_release;
    /**
     * Delete button of the most recently built image row. Each row's listener is attached right
     * after the lookup, so reassigning this field for a later row does not change the listener of
     * an earlier one.
     */
    private ImageView delete;
    /**
     * Parallel lists with one entry per image in on-screen order. contentToString rebuilds them
     * before each send.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Description typed under each image, read from the row's second child by contentToString, at
     * the same index as the image in photos.
     */
    private List<String> photosDesc = new ArrayList<>();
    /**
     * For each image either the path as it came from the server or the encoded file contents, at
     * the same index as photos and photosDesc.
     */
    private List<String> photosBase64 = new ArrayList<>();
    /**
     * Shows words. Every watcher and every join in dispatchKeyEvent writes the new total here at
     * once, so the label and the field stay equal.
     */
    private TextView tv_words;
    /**
     * Running total shown in tv_words. It is seeded from loaded detail and adjusted by the
     * editors' watchers.
     */
    private int words = 0;
    private ImageView send_draft; // 保存草稿
    private RelativeLayout rl_back;
    /**
     * Stays hidden unless getDetail finds a return note on a returned manuscript; drafts and new
     * articles never show it.
     */
    private RelativeLayout rl_send_back; // 打回意见布局
    private TextView send_back; // 打回意见内容
    private RelativeLayout rl_manuscript_remarks; // 稿件备注布局
    private TextView tv_remarks; // 稿件备注内容
    private RelativeLayout rl_issued_remarks; // 成稿备注布局
    private TextView issued_remarks; // 成稿备注内容

    private int type; // 由几个界面跳转过来
    private int id; // 参数id
    /**
     * Parsed draft record, set only when type is DRAFTSEDITDETAIL and the load succeeds.
     * submitEdit reads its id and fails early while it is still null.
     */
    private EditDetail editDetail;
    /**
     * Parsed returned-manuscript record, set only when type is REJECTIONEDITDETAIL and the load
     * succeeds. submitEdit takes the update id from its see_info.
     */
    private SubmittedDetail submittedDetail;
    /**
     * Captured from title when a send button is pressed, so the request carries the title as it
     * was at that moment even if the dialog stays open.
     */
    private String titleStr; // 标题
    /**
     * Full body string: the first line joined to contentStrBuf by the send handlers. submit and
     * submitEdit read it, so it must be rebuilt right before each send.
     */
    private String contentStr; // 内容
    /**
     * Recreated by each contentToString call and null before the first one; the send handlers read
     * it only after calling contentToString.
     */
    private StringBuffer contentStrBuf; // 内容
    /**
     * Set by every body watcher, by deleting a loaded image and, for loaded records, by the title
     * watcher added in getDetail. onBackPressed and rl_back ask before leaving only when it is
     * true.
     */
    private boolean isChange; // 标记数据源有没有被改变
    /**
     * Images added through the picker minus deletions, capped at 10 by add_pic.
     */
    private int number;

    /**
     * Codes passed to aDialog.show and returned in onDialogClick, choosing between submitting and
     * leaving.
     */
    private final int SUB = 0;
    private final int BACK = 1;
    /**
     * Confirmation dialog created in initView. onCreate attaches its click listener after initView
     * returns, so initView must run first or that call has nothing to attach to.
     */
    private AlertDialog aDialog;
    /**
     * Set from the status argument at the start of submit and submitEdit and read in their success
     * callbacks to choose between the published and the saved-draft message.
     */
    private boolean isSubmit; // 标记是草稿还是提交
    private Dialog dialog;

    /**
     * Builds the views, reads the launch extras, starts a load for existing records and wires the
     * confirmation dialog. initView runs before the rest because the following steps use
     * ed_content and aDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        // White status bar with dark icons. The SUB dialog branch changes this colour for users
        // whose hwmtType is not "3", and the cancel handler in initPop sets white again.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        initView();

        Intent intent = getIntent();
        // A missing extra gives 0. id is only used when a load runs, and type 0 takes the
        // new-article path here, in the dialog branch and in both send handlers.
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        // type comes from the caller. 5 loads a draft and 6 a returned manuscript, each from its
        // own endpoint; any other value starts an empty article. The hint is cleared because
        // loaded text fills the editor.
        if (type == DRAFTSEDITDETAIL) {
            ed_content.setHint("");
            getDetail(HttpConstants.DETAILEDIT);
        }
        if (type == REJECTIONEDITDETAIL) {
            ed_content.setHint("");
            getDetail(HttpConstants.BROWSE_DETAIL);
        }

        // The dialog hands back the code it was shown with: SUB from the tv_submit handler and
        // BACK from onBackPressed or rl_back.
        aDialog.setOnConfirmClickListener(new AlertDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int which) {
                switch (which) {
                    case SUB:
                        // Both branches send status "4" with target "1". They differ only in also
                        // changing the status bar colour.
                        if ("3".equals(App.getUserZu().hwmtType)) {
                            if (type == DRAFTSEDITDETAIL || type == REJECTIONEDITDETAIL) {
                                submitEdit("4", "1");
                            } else {
                                submit("4", "1");
                            }
                        } else {
                            if (type == DRAFTSEDITDETAIL || type == REJECTIONEDITDETAIL) {
                                submitEdit("4", "1");
                            } else {
                                submit("4", "1");
                            }
                            StatusBarUtil.setColor(ReleaseActivity.this, getResources().getColor(R.color.release_dialog_bg), 0);
                        }
                        break;

                    // BACK closes the screen without sending anything, so unsaved edits are
                    // dropped.
                    case BACK:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Looks up the views, sets the dialog texts and attaches the handlers for submit, adding an
     * image, saving a draft, leaving and the first-line word count. Everything else in the
     * activity relies on these fields being set here.
     */
    private void initView() {
        aDialog = new AlertDialog(this);
        aDialog.setTitle("提示");
        aDialog.setConfirmText("确认");
        aDialog.setCancelText("取消");
        activity_release = (RelativeLayout) findViewById(R.id.activity_release);
        title = (EditText) findViewById(R.id.title);
        ed_content = (EditText) findViewById(R.id.ed_content);
        content = (LinearLayout) findViewById(R.id.content);
        add_pic = (ImageView) findViewById(R.id.add_pic);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_words = (TextView) findViewById(R.id.tv_words);
        rl_send_back = (RelativeLayout) findViewById(R.id.rl_send_back);
        send_back = (TextView) findViewById(R.id.send_back);
        rl_manuscript_remarks = (RelativeLayout) findViewById(R.id.rl_manuscript_remarks);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        rl_issued_remarks = (RelativeLayout) findViewById(R.id.rl_issued_remarks);
        issued_remarks = (TextView) findViewById(R.id.issued_remarks);

        // Submit flow: close the keyboard, check the title, flatten the body, check the body, then
        // ask for confirmation. Nothing is sent from this handler itself.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsyunUtils.closeKeybord(ReleaseActivity.this);
                titleStr = title.getText().toString();
                if (StringUtils.isEmpty(Utils.replaceBlank(titleStr))) { // 标题为空
                    Toast.makeText(ReleaseActivity.this, "标题不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Runs before the branches below because they read contentStrBuf and inspect
                    // content's first child after adjacent editors have been merged.
                    contentToString();
                    // The first line is joined to the rest in one of three ways. With "\n" when
                    // content starts with a non-empty editor, so both stay one text cell. Directly
                    // when that editor is empty. With "_cell_separator_" when content starts with
                    // an image: "A" plus image plus "B" gives
                    // "A_cell_separator__picture_location_B".
                    if (!StringUtils.isEmpty(Utils.replaceBlank(ed_content.getText().toString()))) { // 第一行不为空
                        if (!StringUtils.isEmpty(Utils.replaceBlank(contentStrBuf.toString()))) {
                            if (content.getChildAt(0) instanceof EditText) {
                                if (!StringUtils.isEmpty(((EditText) content.getChildAt(0)).getText().toString())) {
                                    contentStr = ed_content.getText().toString() + "\n" + contentStrBuf.toString();
                                } else {
                                    contentStr = ed_content.getText().toString() + contentStrBuf.toString();
                                }
                            } else {
                                contentStr = ed_content.getText().toString() + "_cell_separator_" + contentStrBuf.toString();
                            }
                        } else {
                            // Nothing but blanks after the first line, so the first line alone is
                            // the body, without a trailing separator.
                            contentStr = ed_content.getText().toString();
                        }
                    } else { // 第一行为空(有第一行的话有可能含有多行被标记为一行并且其中有回车)
                        // A blank first line is dropped entirely and the buffer alone becomes the
                        // body. This is also the usual case for loaded records, whose first line
                        // fillContent hides.
                        contentStr = contentStrBuf.toString();
                    }
                    // Only whitespace counts as empty content, so a lone image passes because the
                    // marker is non-blank.
                    if (StringUtils.isEmpty(Utils.replaceBlank(contentStr))) { // 内容为空
                        Toast.makeText(ReleaseActivity.this, "内容不能为空", Toast.LENGTH_LONG).show();
                    } else {
                        // Sending waits for the dialog, whose SUB branch sends status "4".
                        aDialog.show("是否提交审核？", SUB);
                    }
                }
            }
        });

        // The 10-image limit is checked before asking for storage permission. When the permission
        // is already held, the picker opens at once.
        add_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (number < 10) {
                    if (hasPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        doAfterPermission();
                    }
                } else {
                    Toast.makeText(ReleaseActivity.this, "最多可添加10张图片", Toast.LENGTH_LONG).show();
                }
            }
        });

        // send_draft is looked up here rather than with the other views, and its handler repeats
        // the title and body checks of tv_submit without the confirmation step.
        send_draft = (ImageView) findViewById(R.id.send_draft);
        send_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsyunUtils.closeKeybord(ReleaseActivity.this);
                titleStr = title.getText().toString();
                if (StringUtils.isEmpty(Utils.replaceBlank(titleStr))) { // 标题为空
                    Toast.makeText(ReleaseActivity.this, "标题不能为空", Toast.LENGTH_LONG).show();
                } else {
                    contentToString();
                    // Builds contentStr the same way as tv_submit.
                    if (!StringUtils.isEmpty(Utils.replaceBlank(ed_content.getText().toString()))) { // 第一行不为空
                        if (!StringUtils.isEmpty(Utils.replaceBlank(contentStrBuf.toString()))) {
                            if (content.getChildAt(0) instanceof EditText) {
                                if (!StringUtils.isEmpty(((EditText) content.getChildAt(0)).getText().toString())) {
                                    contentStr = ed_content.getText().toString() + "\n" + contentStrBuf.toString();
                                } else {
                                    contentStr = ed_content.getText().toString() + contentStrBuf.toString();
                                }
                            } else {
                                contentStr = ed_content.getText().toString() + "_cell_separator_" + contentStrBuf.toString();
                            }
                        } else {
                            contentStr = ed_content.getText().toString();
                        }
                    } else { // 第一行为空(有第一行的话有可能含有多行被标记为一行并且其中有回车)
                        contentStr = contentStrBuf.toString();
                    }

                    if (StringUtils.isEmpty(Utils.replaceBlank(contentStr))) { // 内容为空
                        Toast.makeText(ReleaseActivity.this, "内容不能为空", Toast.LENGTH_LONG).show();
                    } else {
                        // Drafts go out with status "3" and no target, with no confirmation
                        // dialog.
                        if (type == DRAFTSEDITDETAIL || type == REJECTIONEDITDETAIL) {
                            // Status "3" with an empty target marks a draft; submit and submitEdit
                            // set isSubmit to false for it, so success shows the saved-draft
                            // message.
                            submitEdit("3", "");
                        } else {
                            submit("3", "");
                        }
                    }
                }
            }
        });

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed.
                if (!StringUtils.isEmpty(title.getText().toString())
                        || !StringUtils.isEmpty(Utils.replaceBlank(ed_content.getText().toString()))
                        || content.getChildCount() != 0) {
                    if (isChange) {
                        aDialog.show("是否退出编辑？", BACK);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        // The count ignores blanks and ASCII letters, so "ab 你好" counts 2. beforeTextChanged keeps
        // the old count so that only the change is added: "你好" to "你好吗" adds 3 − 2 = 1. Every body
        // editor below uses the same watcher.
        ed_content.addTextChangedListener(new TextWatcher() {
            // Count of the text before this edit, set in beforeTextChanged and compared in
            // afterTextChanged; each watcher instance keeps its own value.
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
                // The same rule as in beforeTextChanged applied to the new text: blanks go through
                // Utils.replaceBlank and ASCII letters are removed before counting.
                String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                if (wordsStr.length() != num) {
                    words += wordsStr.length() - num;
                    tv_words.setText(String.valueOf(words));
                }
                // Any edit marks the article as changed, even one that leaves the count as it was,
                // such as typing a letter.
                isChange = true;
            }
        });
    }

    /**
     * Handles a picked image: resolves its file path, rejects files over 5 MB, and inserts an
     * image row plus a new editor at the cursor. It ends by closing the cursor on every path that
     * goes on past the query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results without data are ignored, so nothing is
        // inserted and number is unchanged.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the picked URI to a file path through the MediaStore DATA column. The path
            // becomes the image row's tag, which contentToString reads back.
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            // A null path stops handling before any row is built, so the pick adds nothing and
            // number stays the same.
            if (picturePath == null) {
                cursor.close();
                return;
            }

            // The size check reads the file named by the MediaStore path, not the content URI used
            // for display.
            File file = new File(picturePath);
            try {
                // available() on a fresh stream is taken as the file size, so 6 291 456 bytes is 6
                // MB and is rejected. If reading throws, the exception is only logged and the
                // image is still added.
                FileInputStream fis = new FileInputStream(file);
                int size;
                try {
                    size = fis.available();
                } finally {
                    fis.close();
                }
                double l = size;
                if (l / 1024 / 1024 > 5) {
                    Toast.makeText(ReleaseActivity.this, "图片不能大于5M", Toast.LENGTH_LONG).show();
                    cursor.close();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each image is added as a pair: the image row followed by a new editor, so text can
            // be typed after the image.
            final View view = LayoutInflater.from(this).inflate(R.layout.release_add_img, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // The row displays the image from the content URI, while its tag keeps the file path
            // that contentToString later hands to urlToBase64.
            ImageLoadUtil.displayImage(this, uri, imageView);
            view.setTag(picturePath);
            delete = (ImageView) view.findViewById(R.id.delete);
            // MATCH_PARENT in both directions. The same params object is also given to the new
            // editor below.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);

            // New editors here come from release_edit, while fillContent builds its editors from
            // detail_content.
            final EditText edit = (EditText) LayoutInflater.from(this).inflate(R.layout.release_edit, null);
            edit.setLayoutParams(params);

            // Same counting watcher as on ed_content, attached before any setText on this editor
            // so that moving split text into it is counted here.
            edit.addTextChangedListener(new TextWatcher() {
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
                    String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                    if (wordsStr.length() != num) {
                        words += wordsStr.length() - num;
                        tv_words.setText(String.valueOf(words));
                    }
                    isChange = true;
                }
            });
            // When the first-line editor has focus, the pair goes to the top of content. Text
            // after the cursor moves into the new editor, so the image lands at the cursor.
            if (ed_content.hasFocus()) {
                String text = ed_content.getText().toString();
                int selection = ed_content.getSelectionStart();
                // Cursor at the end of the first line: there is nothing to split, so the pair goes
                // at the top of content and the new editor starts empty.
                if (selection == text.length()) {
                    content.addView(view, 0);
                    content.addView(edit, 1);
                } else {
                    // Splitting "1234" at 2: ed_content's watcher sees 4 become 2 and subtracts 2,
                    // then edit's watcher sees 0 become 2 and adds 2, so words stays the same.
                    ed_content.setText(text.substring(0, selection));
                    edit.setText(text.substring(selection, text.length()));
                    content.addView(view, 0);
                    content.addView(edit, 1);
                }
            } else {
                // Otherwise the pair goes after the focused editor in content, and its text is
                // split at the cursor in the same way.
                int childCount = content.getChildCount();
                // Empty content: no editor in it can hold focus, so the pair is simply appended.
                if (childCount == 0) {
                    content.addView(view);
                    content.addView(edit);
                } else {
                    boolean hasFocus = false;
                    // Scans content for the focused editor, skipping image rows; the first focused
                    // editor found decides the insertion point and the loop stops there.
                    for (int i = 0; i < childCount; i++) {
                        if (content.getChildAt(i) instanceof EditText) {
                            hasFocus = content.getChildAt(i).hasFocus();
                            if (hasFocus) {
                                String text = ((EditText) content.getChildAt(i)).getText().toString();
                                int selection = ((EditText) content.getChildAt(i)).getSelectionStart();
                                if (selection == text.length()) {
                                    content.addView(view, i + 1);
                                    content.addView(edit, i + 2);
                                    break;
                                } else {
                                    ((EditText) content.getChildAt(i)).setText(text.substring(0, selection));
                                    // Same word balance as the first-line split: the focused
                                    // editor's watcher subtracts what edit's watcher adds.
                                    edit.setText(text.substring(selection, text.length()));
                                    content.addView(view, i + 1);
                                    content.addView(edit, i + 2);
                                    break;
                                }
                            }
                        }

                        // This is reached only at the last index. hasFocus then holds the result
                        // for the last editor checked, so the pair is appended at the end when no
                        // editor had focus.
                        if (i == childCount - 1 && !hasFocus) {
                            content.addView(view);
                            content.addView(edit);
                        }
                    }
                }
            }
            // number is images added here minus deletions. add_pic refuses new images once it
            // reaches 10.
            number++;

            // Deleting the row leaves its neighbouring editors next to each other, which
            // mergeEditText then joins into one.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeView by reference, so the right row is removed even after other rows
                    // were inserted before it and shifted its index.
                    content.removeView(view);
                    number--;
                    mergeEditText();
                }
            });
            cursor.close();
        }
    }

    // 合并多个edittext
    private void mergeEditText() {
        // Merging calls setText, which fires the editors' word-count watchers. Saving and
        // restoring words keeps a merge from changing the total.
        int tempword = words;
        // Looks for an editor directly followed by another editor. Such neighbours appear after an
        // image row between them is deleted.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EditText) {
                // The last child has no follower, so it is never merged from here.
                if (i != content.getChildCount() - 1) {
                    if (content.getChildAt(i + 1) instanceof EditText) {
                        String next = ((EditText) content.getChildAt(i + 1)).getText().toString();
                        // A blank follower is dropped without adding a newline. So removing an
                        // image between "A" and an empty editor leaves just "A".
                        if (!StringUtils.isEmpty(Utils.replaceBlank(next))) {
                            ((EditText) content.getChildAt(i)).setText(((EditText) content.getChildAt(i)).getText().toString() + "\n" + next);
                        }
                        // The follower is removed whether or not its text was kept, so an image
                        // deletion never leaves two editors side by side.
                        content.removeViewAt(i + 1);
                        // Removing a view shifts the indices, so the scan restarts by recursion
                        // and the break ends this pass. It stops once no two editors are adjacent.
                        mergeEditText();
                        break;
                    }
                }
            }
        }
        // Example: joining "12" and "34" fires the first editor's watcher and raises words by 2,
        // although "34" was already counted; restoring tempword undoes that.
        words = tempword;
    }

    /**
     * Turns the delete key at the start of a text block into joining that block onto the block
     * above. Other keys go through the normal handling unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every DEL key-up is consumed. A key-down is consumed only when an editor with the cursor
        // at its start is found below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int childCount = content.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (content.getChildAt(i) instanceof EditText) {
                        EditText et = (EditText) content.getChildAt(i);
                        // Delete with the cursor at the start of an editor in content joins its
                        // text onto the editor above and removes it, instead of deleting a
                        // character.
                        if (et.hasFocus() && et.getSelectionStart() == 0) {
                            // For the first child the editor above is ed_content, but only while
                            // it is shown. When fillContent has hidden it, the key is consumed
                            // with no change.
                            if (i == 0) {
                                if (ed_content.getVisibility() == View.VISIBLE) {
                                    // Example: ed_content "12" and the focused first editor "34"
                                    // become "1234" in ed_content, and the editor is removed from
                                    // content.
                                    String str = ed_content.getText().toString() + et.getText().toString();
                                    ed_content.setText(str);
                                    content.removeViewAt(0);
                                    // The setText above fires the target editor's watcher, which
                                    // counts the moved text again. Subtracting it here offsets
                                    // that.
                                    words -= Utils.replaceBlank(et.getText().toString()).replaceAll("[a-zA-Z]", "").length();
                                    tv_words.setText(String.valueOf(words));
                                }
                            } else {
                                // When the child above is an image row nothing is joined, yet the
                                // key is still consumed by the return below, so the image stays in
                                // place.
                                if (content.getChildAt(i - 1) instanceof EditText) {
                                    ((EditText) content.getChildAt(i - 1)).setText(((EditText) content.getChildAt(i - 1)).getText().toString() + et.getText().toString());
                                    content.removeViewAt(i);
                                    words -= Utils.replaceBlank(et.getText().toString()).replaceAll("[a-zA-Z]", "").length();
                                    tv_words.setText(String.valueOf(words));
                                    ((EditText) content.getChildAt(i - 1)).requestFocus();
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }
        // Delete key-downs where no editor had focus at position 0, and all other keys, take the
        // default path.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds a full-screen popup with two send targets and a cancel option. It only creates the
     * window and attaches the handlers; it does not show it.
     */
    private void initPop() {
        popView = View.inflate(this, R.layout.release_pop, null);
        TextView release_to_newsyun = (TextView) popView.findViewById(R.id.release_to_newsyun);
        TextView release_to_media = (TextView) popView.findViewById(R.id.release_to_media);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);

        releasePop = new PopupWindow(popView);
        releasePop.setContentView(popView);
        // Focusable so the popup takes focus from the screen beneath it while it is shown.
        releasePop.setFocusable(true);
        releasePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        releasePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Both options send status "4": release_to_newsyun with target "1" and release_to_media
        // with target "2".
        release_to_newsyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup first and then sends with its own target,
                // choosing submitEdit or submit by type as the other send paths do.
                releasePop.dismiss();
                if (type == DRAFTSEDITDETAIL || type == REJECTIONEDITDETAIL) {
                    submitEdit("4", "1");
                } else {
                    submit("4", "1");
                }
            }
        });

        release_to_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releasePop.dismiss();
                if (type == DRAFTSEDITDETAIL || type == REJECTIONEDITDETAIL) {
                    submitEdit("4", "2");
                } else {
                    submit("4", "2");
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releasePop.dismiss();
                // Restores the white status bar, which the SUB dialog branch changes.
                StatusBarUtil.setColor(ReleaseActivity.this, getResources().getColor(R.color.white), 0);
            }
        });
    }

    /**
     * 获取详情，进行填充，草稿和打回都有相同的地方，也有不同的地方，相同的：标题、字数、内容、图片; 不同的：所有界面元素
     */
    private void getDetail(String url) {
        // Loads record id from url. The response string is parsed by type, which decides both the
        // entity class and which parts of the screen get filled.
        RequestCenter.getDetail(this, url, id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;

                // Draft: title, word count and body all come from article_edit; no note or remark
                // box is shown.
                if (type == DRAFTSEDITDETAIL) {
                    editDetail = JSON.parseObject(json, EditDetail.class);
                    if (editDetail != null && editDetail.getArticle_edit() != null) {
                        title.setText(editDetail.getArticle_edit().getTitle());

                        // The stored total replaces whatever the watchers held so far. fillContent
                        // sets its texts before attaching watchers, so filling does not change it.
                        words = editDetail.getArticle_edit().getWords();
                        tv_words.setText(String.valueOf(words));

                        // fillContent receives the body string, the image paths and the image
                        // descriptions; the n-th path and description belong to the n-th image
                        // marker.
                        fillContent(editDetail.getArticle_edit().getContent(), editDetail.getArticle_edit().getPath(), editDetail.getArticle_edit().getDes_img());
                    }
                }

                if (type == REJECTIONEDITDETAIL) {
                    submittedDetail = JSON.parseObject(json, SubmittedDetail.class);
                    if (submittedDetail != null && submittedDetail.getSee_info() != null) {
                        // When a final version exists, the return note joins check_version's
                        // sendBack with issue_version's terminate. Otherwise only sendBack is
                        // shown.
                        if (submittedDetail.getSee_info().getIssue_version() != null) { // 带有成稿版本的数据
                            // Either note being non-empty shows the box. The two are joined with
                            // no separator, so "A" and "B" display as "AB".
                            if (!StringUtils.isEmpty(submittedDetail.getSee_info().getCheck_version().getSendBack()) || !StringUtils.isEmpty(submittedDetail.getSee_info().getIssue_version().getTerminate())) { // 有打回意见或终审打回意见
                                rl_send_back.setVisibility(View.VISIBLE);
                                send_back.setText(submittedDetail.getSee_info().getCheck_version().getSendBack() + submittedDetail.getSee_info().getIssue_version().getTerminate());
                            }
                            if (!StringUtils.isEmpty(submittedDetail.getSee_info().getCheck_version().getDes())) {
                                rl_manuscript_remarks.setVisibility(View.VISIBLE);
                                tv_remarks.setText(submittedDetail.getSee_info().getCheck_version().getDes());
                            }
                            if (!StringUtils.isEmpty(submittedDetail.getSee_info().getIssue_version().getDes())) {
                                rl_issued_remarks.setVisibility(View.VISIBLE);
                                issued_remarks.setText(submittedDetail.getSee_info().getIssue_version().getDes());
                            }
                        } else { // 没有带有成稿信息的数据
                            // Without a final version only check_version is read, so the box shows
                            // the return note and the remarks box shows check_version's
                            // description.
                            if (!StringUtils.isEmpty(submittedDetail.getSee_info().getCheck_version().getSendBack())) { // 有打回意见
                                rl_send_back.setVisibility(View.VISIBLE);
                                send_back.setText(submittedDetail.getSee_info().getCheck_version().getSendBack());
                            }
                            if (!StringUtils.isEmpty(submittedDetail.getSee_info().getCheck_version().getDes())) {
                                rl_manuscript_remarks.setVisibility(View.VISIBLE);
                                tv_remarks.setText(submittedDetail.getSee_info().getCheck_version().getDes());
                            }
                        }

                        // The title comes from check_version in both cases, whether or not a final
                        // version exists.
                        title.setText(submittedDetail.getSee_info().getCheck_version().getTitle());

                        // The word count is taken from the server rather than recomputed.
                        words = submittedDetail.getSee_info().getCheck_version().getWords();
                        tv_words.setText(String.valueOf(words));

                        // The image paths come from see_info itself, while the body and the
                        // descriptions come from check_version.
                        fillContent(submittedDetail.getSee_info().getCheck_version().getContent(), submittedDetail.getSee_info().getPath(), submittedDetail.getSee_info().getCheck_version().getDes_img());
                    }
                }

                // 添加标题监听
                title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // This watcher is added after title.setText above, so loading the title
                        // does not mark the record as changed but later typing does.
                        isChange = true;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void onFailure(Object reasonObj) {
                // After a failed load the screen keeps what initView set up, and editDetail or
                // submittedDetail stays null, which submitEdit then reports as a failure.
                showToast("发布失败");
                isSubmit = false;
            }
        });
    }

    /**
     * 填充内容
     */
    private void fillContent(String contentStr, List<String> path, List<String> des) {
        // When contentStr is empty nothing is added to content and ed_content stays shown as the
        // only text block.
        if (!StringUtils.isEmpty(contentStr)) {
            if (contentStr.contains("_cell_separator_")) { // 既有文字又有图片
                // Example: "A_cell_separator__picture_location_B" splits into "A" and
                // "_picture_location_B", which become an editor, then an image, then an editor.
                String[] split = contentStr.split("_cell_separator_");
                ViewGroup.LayoutParams params;
                ImageView imageView;
                EditText edit;
                // m indexes path and des; it grows once per image, so the n-th image marker gets
                // the n-th path and description.
                int m = 0;
                for (int i = 0; i < split.length; i++) {
                    // A cell containing the marker becomes an image plus an editor holding the
                    // rest of the cell's text. The image goes first when the marker starts the
                    // cell, and after the text otherwise.
                    if (split[i].contains("_picture_location_")) {
                        // The cell's text without its marker, so "_picture_location_B" gives "B"
                        // and "A_picture_location_" gives "A".
                        String replace = split[i].replace("_picture_location_", "");
                        if (!StringUtils.isEmpty(replace)) {
                            final View view = LayoutInflater.from(this).inflate(R.layout.release_add_img, null);
                            imageView = (ImageView) view.findViewById(R.id.image);
                            EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                            if (!StringUtils.isEmpty(des.get(m))) {
                                et_img_des.setText(des.get(m));
                            }
                            // Description edits only mark the article changed; they are never
                            // counted in words.
                            et_img_des.addTextChangedListener(new TextWatcher() {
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
                            delete = (ImageView) view.findViewById(R.id.delete);
                            // The stored path is joined to NEWSZU_HOST_IP for display, while the
                            // tag keeps the path as received so that it is sent back unchanged.
                            ImageLoadUtil.displayImage(this, HttpConstants.NEWSZU_HOST_IP + path.get(m), imageView);
                            view.setTag(path.get(m));
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            view.setLayoutParams(params);

                            edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                            // setText runs before the watcher is attached, so filling does not
                            // alter the word count loaded from the server.
                            edit.setText(replace);
                            edit.setLayoutParams(params);
                            edit.addTextChangedListener(new TextWatcher() {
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
                                    String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                    if (wordsStr.length() != num) {
                                        words += wordsStr.length() - num;
                                        tv_words.setText(String.valueOf(words));
                                    }
                                    isChange = true;
                                }
                            });
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    content.removeView(view);
                                    isChange = true;
                                    number--;
                                    mergeEditText();
                                }
                            });
                            if (split[i].indexOf("_picture_location_") == 0) {
                                content.addView(view);
                                content.addView(edit);
                            } else {
                                content.addView(edit);
                                content.addView(view);
                            }
                            // number and m both grow once per image, so the 10-image limit and the
                            // path index stay in step with the rows shown.
                            number++;
                            m++;
                        } else {
                            // The cell is the marker alone, so the image is added followed by an
                            // empty editor that gives a place to type after it.
                            final View view = LayoutInflater.from(this).inflate(R.layout.release_add_img, null);
                            imageView = (ImageView) view.findViewById(R.id.image);
                            EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                            if (des != null && !StringUtils.isEmpty(des.get(m))) {
                                et_img_des.setText(des.get(m));
                            }
                            et_img_des.addTextChangedListener(new TextWatcher() {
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
                            delete = (ImageView) view.findViewById(R.id.delete);
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    content.removeView(view);
                                    isChange = true;
                                    number--;
                                    mergeEditText();
                                }
                            });
                            ImageLoadUtil.displayImage(this, HttpConstants.NEWSZU_HOST_IP + path.get(m), imageView);
                            view.setTag(path.get(m));
                            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            view.setLayoutParams(params);
                            content.addView(view);

                            // The empty editor after the image keeps the image-then-editor pairing
                            // that contentToString reads through its cast of the next child.
                            edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                            edit.setText(replace);
                            edit.setLayoutParams(params);
                            edit.addTextChangedListener(new TextWatcher() {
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
                                    String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                    if (wordsStr.length() != num) {
                                        words += wordsStr.length() - num;
                                        tv_words.setText(String.valueOf(words));
                                    }
                                    isChange = true;
                                }
                            });
                            content.addView(edit);
                            number++;
                            m++;
                        }
                    } else {
                        // A cell without the marker is plain text and becomes one editor.
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                        // split[i] can be blank, as with the empty first piece of a string that
                        // starts with a separator; such an editor is still added.
                        edit.setText(split[i]);
                        edit.setLayoutParams(params);
                        edit.addTextChangedListener(new TextWatcher() {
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
                                String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                if (wordsStr.length() != num) {
                                    words += wordsStr.length() - num;
                                    tv_words.setText(String.valueOf(words));
                                }
                                isChange = true;
                            }
                        });
                        content.addView(edit);
                    }
                }
            } else { // 只有文字或只有图片或者都有
                // Without separators the string is one cell: one image with text before or after
                // it, one image alone, or plain text.
                final EditText edit;
                final ViewGroup.LayoutParams params;
                // 含有图片
                if (contentStr.contains("_picture_location_")) {
                    // Without separators the whole string is one cell and is handled the same way,
                    // with the first path and description.
                    String replace = contentStr.replace("_picture_location_", "");
                    if (!StringUtils.isEmpty(replace)) {
                        final View view = LayoutInflater.from(this).inflate(R.layout.release_add_img, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                        EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                        if (!StringUtils.isEmpty(des.get(0))) {
                            et_img_des.setText(des.get(0));
                        }
                        et_img_des.addTextChangedListener(new TextWatcher() {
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
                        delete = (ImageView) view.findViewById(R.id.delete);
                        ImageLoadUtil.displayImage(this, HttpConstants.NEWSZU_HOST_IP + path.get(0), imageView);
                        view.setTag(path.get(0));
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params);

                        edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                        edit.setText(replace);
                        edit.setLayoutParams(params);
                        edit.addTextChangedListener(new TextWatcher() {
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
                                String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                if (wordsStr.length() != num) {
                                    words += wordsStr.length() - num;
                                    tv_words.setText(String.valueOf(words));
                                }
                                isChange = true;
                            }
                        });

                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                content.removeView(view);
                                isChange = true;
                                number--;
                                mergeEditText();
                            }
                        });
                        number++;
                        // Example: "_picture_location_A" puts the image first and its text after;
                        // "A_picture_location_" puts "A" first and the image after.
                        if (contentStr.indexOf("_picture_location_") == 0) {
                            content.addView(view);
                            content.addView(edit);
                        } else {
                            content.addView(edit);
                            content.addView(view);
                        }
                    } else {
                        final View view = LayoutInflater.from(this).inflate(R.layout.release_add_img, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.image);
                        EditText et_img_des = (EditText) view.findViewById(R.id.et_img_des);
                        if (des != null && !StringUtils.isEmpty(des.get(0))) {
                            et_img_des.setText(des.get(0));
                        }
                        et_img_des.addTextChangedListener(new TextWatcher() {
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
                        delete = (ImageView) view.findViewById(R.id.delete);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                content.removeView(view);
                                isChange = true;
                                number--;
                                mergeEditText();
                            }
                        });
                        ImageLoadUtil.displayImage(this, HttpConstants.NEWSZU_HOST_IP + path.get(0), imageView);
                        view.setTag(path.get(0));
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.setLayoutParams(params);
                        content.addView(view);
                        number++;

                        edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                        edit.setText(replace);
                        edit.setLayoutParams(params);
                        edit.addTextChangedListener(new TextWatcher() {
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
                                String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                                if (wordsStr.length() != num) {
                                    words += wordsStr.length() - num;
                                    tv_words.setText(String.valueOf(words));
                                }
                                isChange = true;
                            }
                        });
                        content.addView(edit);
                    }
                } else { // 只有文字
                    // Plain text becomes a single editor holding the whole string, and no image
                    // row is added.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    edit = (EditText) LayoutInflater.from(this).inflate(R.layout.detail_content, null);
                    edit.setText(contentStr);
                    edit.setLayoutParams(params);
                    edit.addTextChangedListener(new TextWatcher() {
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
                            String wordsStr = Utils.replaceBlank(s.toString()).replaceAll("[a-zA-Z]", "");
                            if (wordsStr.length() != num) {
                                words += wordsStr.length() - num;
                                tv_words.setText(String.valueOf(words));
                            }
                            isChange = true;
                        }
                    });
                    content.addView(edit);
                }
            }

            // 隐藏第一个editText
            if (content.getChildAt(0) instanceof EditText) {
                // ed_content is normally still blank at this point, so once it is hidden the send
                // handlers take the blank-first-line branch and use contentStrBuf alone. When
                // content starts with an image, ed_content stays shown above it.
                ed_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status "4" submits and any other value saves a draft, and isSubmit picks the success
     * message. On success, result code 54321 is set for the calling screen before finishing.
     */
    private void submit(final String status, final String target) {
        isSubmit = "4".equals(status) ? true : false;
        // ARTICLE_ADD with an empty update id. The body, word count and the three photo lists are
        // the ones the sending handler built just before this call.
        RequestCenter.submitAndEdit(this, HttpConstants.ARTICLE_ADD, "", titleStr, contentStr, words, status, target, photos, photosDesc, photosBase64, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Only a "result" of exactly "true" counts as success; any other value, or no such
                // key, shows the failure message and the screen stays open.
                JSONObject jsonObject = JSON.parseObject((String) responseObj);
                String result = jsonObject.getString("result");
                if ("true".equals(result)) {
                    if (isSubmit) {
                        Toast.makeText(ReleaseActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ReleaseActivity.this, "已保存到草稿", Toast.LENGTH_LONG).show();
                    }
                    setResult(54321);
                    finish();
                } else {
                    showToast("发布失败");
                    isSubmit = false;
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The screen stays open with all its contents, so the same send can be tried
                // again.
                showToast("发布失败");
                isSubmit = false;
            }
        });
    }

    /**
     * Same request against ARTICLE_EDIT, carrying the id of the loaded record. It reads editDetail
     * or submittedDetail, which only getDetail's success callback sets.
     */
    private void submitEdit(final String status, final String target) {
        isSubmit = "4".equals(status) ? true : false;
        // Filled below from the loaded record; the check before it makes sure that record exists.
        String update_id = "";
        // Checks that the load for this type finished before any id is read; otherwise the send
        // fails at once and no request is made.
        if ((type == DRAFTSEDITDETAIL && (editDetail == null || editDetail.getArticle_edit() == null))
                || (type == REJECTIONEDITDETAIL && (submittedDetail == null || submittedDetail.getSee_info() == null))) {
            showToast("发布失败");
            isSubmit = false;
            return;
        }
        if (type == DRAFTSEDITDETAIL) {
            // A draft takes its id from article_edit, a returned manuscript from see_info.
            update_id = String.valueOf(editDetail.getArticle_edit().getId());
        }
        if (type == REJECTIONEDITDETAIL) {
            update_id = String.valueOf(submittedDetail.getSee_info().getId());
        }
        RequestCenter.submitAndEdit(this, HttpConstants.ARTICLE_EDIT, update_id, titleStr, contentStr, words, status, target, photos, photosDesc, photosBase64, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // Same result handling as submit: exactly "true" shows the message for isSubmit,
                // sets the result and finishes; anything else shows the failure message.
                JSONObject jsonObject = JSON.parseObject((String) responseObj);
                String result = jsonObject.getString("result");
                if ("true".equals(result)) {
                    if (isSubmit) {
                        Toast.makeText(ReleaseActivity.this, "发布成功", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(ReleaseActivity.this, "已保存到草稿", Toast.LENGTH_LONG).show();
                    }
                    setResult(54321);
                    finish();
                } else {
                    showToast("发布失败");
                    isSubmit = false;
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("发布失败");
                isSubmit = false;
            }
        });
    }

    private String urlToBase64(String path) {
        if (!path.startsWith("file://")) {
            path = "file://" + path;
        }
        String base64;
        // GIFs are encoded from the file bytes rather than through a Bitmap, which holds a single
        // frame. Other images go through PicShrink.compress and are encoded as JPEG at quality
        // 100.
        if (Utils.isGifPicture(path)) {
            base64 = PicShrink.endcodeFileToString(path);
        } else {
            // The prefixed path is parsed as a file URI for PicShrink.compress, and the returned
            // Bitmap is then encoded.
            Bitmap bitmap = PicShrink.compress(getApplicationContext(), Uri.parse(path));
            base64 = PicShrink.endcodeBitmapToString(bitmap, 100, Bitmap.CompressFormat.JPEG);
        }
        return base64;
    }

    /**
     * Rebuilds contentStrBuf and the three photo lists from the children of content, in on-screen
     * order. Text blocks are joined with "_cell_separator_" and each image becomes
     * "_picture_location_", so fillContent can split the string back into the same sequence.
     * mergeEditText runs first so that adjacent editors count as one block.
     */
    private void contentToString() {
        mergeEditText();
        // The lists are cleared first, so pressing a send button twice does not send the same
        // images twice.
        photos.clear();
        photosDesc.clear();
        photosBase64.clear();
        contentStrBuf = new StringBuffer();

        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                String text = editText.getText().toString();
                // A blank editor adds nothing to the buffer, not even a separator; the image case
                // below makes up for this between two images.
                if (!StringUtils.isEmpty(Utils.replaceBlank(text))) {
                    contentStrBuf.append(text);
                    // The last child gets no trailing separator. For example, editor "A", an
                    // image, then editor "B" gives "A_cell_separator__picture_location_B".
                    if (i != content.getChildCount() - 1) {
                        contentStrBuf.append("_cell_separator_");
                    }
                }
            } else if (child instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) child;
                // The tag is the device file path for a picked image or the stored path for a
                // loaded one.
                String path = (String) relativeLayout.getTag();
                // The description editor is read as child 1 of the release_add_img row, so
                // reordering that layout breaks this cast.
                String desc = ((EditText) relativeLayout.getChildAt(1)).getText().toString();
                photos.add(path);
                photosDesc.add(desc);
                // Paths containing "gerems" are sent unchanged in photosBase64, and any other path
                // is read from the device and encoded. Either way each entry matches photos and
                // photosDesc at the same index.
                if (path.contains("gerems")) { // 网络图片
                    photosBase64.add(path);
                } else { // 手机图片
                    photosBase64.add(urlToBase64(path));
                }

                // The marker holds no path. The n-th marker matches the n-th entry of the photo
                // lists, which is how fillContent later pairs markers with path and des.
                contentStrBuf.append("_picture_location_");

                // A separator follows an image only when the child two places on is another image
                // and the editor between them is blank. That blank editor adds nothing itself, so
                // without this two images would run together. Past the end getChildAt returns null
                // and instanceof is false.
                if (i != content.getChildCount() - 2 && content.getChildAt(i + 2) instanceof RelativeLayout) {
                    // The child between the two image rows is read as an editor. Example: image,
                    // blank editor, image gives
                    // "_picture_location__cell_separator__picture_location_".
                    EditText desc_img = (EditText) content.getChildAt(i + 1);
                    String str = desc_img.getText().toString();
                    if (StringUtils.isEmpty(Utils.replaceBlank(str))) {
                        contentStrBuf.append("_cell_separator_");
                    }
                }
            }
        }
    }

    /**
     * Replaces the default back behaviour with the exit check that rl_back also uses.
     */
    @Override
    public void onBackPressed() {
        // The exit prompt appears only when something is on screen and isChange is set. Otherwise
        // the screen closes at once.
        if (!StringUtils.isEmpty(title.getText().toString())
                || !StringUtils.isEmpty(Utils.replaceBlank(ed_content.getText().toString()))
                || content.getChildCount() != 0) {
            if (isChange) {
                aDialog.show("是否退出编辑？", BACK);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Called from add_pic once hasPermission returns true; opens the system picker over images on
     * external storage.
     */
    @Override
    public void doAfterPermission() {
        // The picked image comes back in onActivityResult under request code IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE);
    }
}
