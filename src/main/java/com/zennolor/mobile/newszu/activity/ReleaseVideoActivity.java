/*
 * Builds a video manuscript from a title, a description and one video, and uploads it with
 * RequestCenter.submitAndEditVideo. onCreate wires the buttons and, for the draft and returned
 * types, calls getDetail, which fills the form and sets articleId and videoPath from the reply.
 * onActivityResult replaces videoPath with a picked file and sets videoChange, seconds and
 * thumbnail. send reads all of this shared state: an empty articleId sends ARTICLE_ADD, anything
 * else ARTICLE_EDIT.
 */
package com.zennolor.mobile.newszu.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.List;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;
import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;
import cns.workspace.lib.androidsdk.utils.statusbar.StatusBarFontColorControler;

import com.alibaba.fastjson.JSON;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.utils.ImageFilePath;
import com.zennolor.mobile.newsyun.utils.StringUtils;
import com.zennolor.mobile.newszu.entity.Article;
import com.zennolor.mobile.newszu.entity.EditDetail;
import com.zennolor.mobile.newszu.entity.SubmittedDetail;
import com.zennolor.mobile.newszu.utils.PicShrink;
import com.zennolor.mobile.newszu.utils.StatusBarUtil;
import com.zennolor.mobile.newszu.utils.Utils;

/**
 * 专区 - 发布视频稿件: a title, a description and one video from the gallery, sent for review
 * (status "4") or kept as a draft ("3"). Type 5 opens the draft and 6 the returned manuscript with
 * the given id, as ReleaseActivity does for articles; a success answers 54321 and closes.
 */
public class ReleaseVideoActivity extends BaseActivity {

    /**
     * Request code of the gallery pick; onActivityResult ignores replies with any other code.
     */
    private static final int VIDEO = 1;
    private EditText title;
    private EditText ed_content;
    private ImageView img_video;
    /**
     * Chooses both whether a detail is loaded and which reply class getDetail parses it as.
     */
    private int type;
    /**
     * Stays "" for a new manuscript, which makes send use ARTICLE_ADD; a loaded detail sets it to
     * the shown id.
     */
    private String articleId = "";
    /** A picked video's file, or the stored video's address while it is kept. */
    private String videoPath = "";
    /**
     * Base64 JPEG of a frame of the picked video; "" until a pick yields a frame, and after a
     * load.
     */
    private String thumbnail = "";
    /**
     * Holds METADATA_KEY_DURATION as the retriever reports it, in milliseconds; 0 when no video
     * was picked or the duration could not be read.
     */
    private long seconds;
    /**
     * 0 while videoPath is still the loaded address, 1 once a video has been picked here; sent
     * with every request.
     */
    private int videoChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_video);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarFontColorControler.setStatusBarMode(this, true);
        title = findViewById(R.id.title);
        ed_content = findViewById(R.id.ed_content);
        img_video = findViewById(R.id.img_video);
        img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at once only when the permission is already held; otherwise
                // this click does nothing more.
                if (hasPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    doAfterPermission();
                }
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "4" with target "1" sends the manuscript for review.
                send("4", "1");
            }
        });
        findViewById(R.id.send_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "3" with an empty target keeps it as a draft.
                send("3", "");
            }
        });
        // Missing extras give type 0 and id 0, so neither load below runs and the form starts
        // empty.
        type = getIntent().getIntExtra("type", 0);
        int id = getIntent().getIntExtra("id", 0);
        if (type == ReleaseActivity.DRAFTSEDITDETAIL) {
            getDetail(HttpConstants.DETAILEDIT, id);
        }
        if (type == ReleaseActivity.REJECTIONEDITDETAIL) {
            getDetail(HttpConstants.BROWSE_DETAIL, id);
        }
    }

    /**
     * Loads the manuscript with this id from url and copies its title, description and video into
     * the form.
     */
    private void getDetail(String url, int id) {
        RequestCenter.getDetail(this, url, id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;
                Article article = null;
                List<String> path = null;
                String thumb = null;
                int shownId = 0;
                // The draft reply carries no thumbnail, so thumb stays null and the image view
                // keeps its layout picture.
                if (type == ReleaseActivity.DRAFTSEDITDETAIL) {
                    EditDetail detail = JSON.parseObject(json, EditDetail.class);
                    if (detail != null && detail.getArticle_edit() != null) {
                        article = detail.getArticle_edit();
                        path = article.getPath();
                        shownId = article.getId();
                    }
                } else {
                    // getDetail is only called for the draft and returned types, so this branch
                    // parses the returned manuscript: its text comes from check_version, its id,
                    // video and picture from see_info.
                    SubmittedDetail detail = JSON.parseObject(json, SubmittedDetail.class);
                    if (detail != null && detail.getSee_info() != null) {
                        article = detail.getSee_info().getCheck_version();
                        path = detail.getSee_info().getPath();
                        thumb = detail.getSee_info().getThumbtail_path();
                        shownId = detail.getSee_info().getId();
                    }
                }
                // A null parse or a reply without its article leaves the form and articleId
                // unchanged.
                if (article == null) {
                    return;
                }
                // From here on send edits this manuscript instead of adding a new one.
                articleId = String.valueOf(shownId);
                title.setText(article.getTitle());
                if (article.getDes_img() != null && article.getDes_img().size() > 0) {
                    ed_content.setText(article.getDes_img().get(0));
                }
                if (path != null && path.size() > 0) {
                    // The stored path is relative, so the host is prefixed: "/v/a.mp4" becomes
                    // NEWSZU_HOST_IP + "/v/a.mp4". videoChange stays 0, marking the video as kept.
                    videoPath = HttpConstants.NEWSZU_HOST_IP + path.get(0);
                }
                if (!StringUtils.isEmpty(thumb)) {
                    ImageLoadUtil.displayImage(ReleaseVideoActivity.this, HttpConstants.NEWSZU_HOST_IP + thumb, img_video);
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                showToast("加载失败");
            }
        });
    }

    @Override
    public void doAfterPermission() {
        // Opens the gallery for videos; the choice comes back to onActivityResult with request
        // code VIDEO.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent leaves the earlier video in
        // place.
        if (requestCode != VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        String path = ImageFilePath.getPath(this, uri);
        // An address that gives no file path is refused before any state changes, so the earlier
        // video stays.
        if (StringUtils.isEmpty(path)) {
            showToast("无法读取该视频");
            return;
        }
        videoPath = path;
        // Reset before reading, so a failed read never keeps the previous video's duration or
        // frame.
        videoChange = 1;
        seconds = 0;
        thumbnail = "";
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Any failure while reading the duration is only logged, and seconds stays 0; release runs
        // in either case.
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                seconds = Long.parseLong(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no frame, thumbnail stays "" and the view shows the picture loaded from the picked
        // address instead.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (frame != null) {
            thumbnail = PicShrink.endcodeBitmapToString(frame, 100, Bitmap.CompressFormat.JPEG);
            img_video.setImageBitmap(frame);
        } else {
            ImageLoadUtil.displayImage(this, uri, img_video);
        }
    }

    private void send(final String status, String target) {
        String titleStr = title.getText().toString();
        // A title of blanks only counts as empty: "  \n" becomes "" after replaceBlank.
        if (StringUtils.isEmpty(Utils.replaceBlank(titleStr))) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // videoPath is empty only when nothing was loaded and nothing was picked.
        if (StringUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "请选择视频", Toast.LENGTH_LONG).show();
            return;
        }
        String des = ed_content.getText().toString();
        // Counted as ReleaseActivity counts its body: no blanks, no Latin letters.
        int words = Utils.replaceBlank(des).replaceAll("[a-zA-Z]", "").length();
        String action = articleId.equals("") ? HttpConstants.ARTICLE_ADD : HttpConstants.ARTICLE_EDIT;
        RequestCenter.submitAndEditVideo(this, action, articleId, titleStr, des, videoChange, words, status,
                target, seconds, thumbnail, videoPath, new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        // Only a "result" of the string "true" counts as success; a missing key or
                        // any other value shows the failure toast.
                        if ("true".equals(JSON.parseObject((String) responseObj).getString("result"))) {
                            showToast("4".equals(status) ? "发布成功" : "已保存到草稿");
                            // Drafts and submissions both return this code before the screen
                            // closes.
                            setResult(54321);
                            finish();
                        } else {
                            showToast("发布失败");
                        }
                    }

                    @Override
                    public void onFailure(Object reasonObj) {
                        showToast("发布失败");
                    }
                });
    }
}
