/*
 * Builds and sends a feedback submission. The user picks one category from a grid loaded from the
 * server, writes text, and may attach up to three gallery images, then everything goes to
 * RequestCenter.addFeedBack. toSend allows sending only when a category is chosen (typeId above
 * zero) and the text is not empty. With no images the request is posted at once. With images,
 * toBase64 collects the file paths, encodes them on a worker thread into imagss, and posts
 * IS_COPMLETE to the main-thread handler, which then calls addFeedBack; a success schedules NEXT,
 * which sets RESULT_OK and closes the screen.
 */
package com.zennolor.mobile.newsyun.activity.personal.suggestions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cns.workspace.lib.androidsdk.httputils.exception.OkHttpException;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.adapter.TypeAdapter;
import com.zennolor.mobile.newsyun.adapter.state.ItemTouchHelperCallback;
import com.zennolor.mobile.newsyun.adapter.state.StateImageAdapter;
import com.zennolor.mobile.newsyun.entity.Type;
import com.zennolor.mobile.newsyun.entity.TypeResult;
import com.zennolor.mobile.newsyun.entity.base.BaseSuccessMsg;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.pic.GlideEngine;
import com.zennolor.mobile.newsyun.pic.ImageFileCompressEngine;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;
import com.zennolor.mobile.newsyun.view.MyGridView;
import com.zennolor.mobile.newszu.utils.PicShrink;

import java.util.ArrayList;
import java.util.List;

public class SendSuggestionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * SendSuggestionActivity_ViewBinding, and stay null until that call.
     */
    View statusBar;
    TextView title;
    LinearLayout llBack;
    View titleLine;
    LinearLayout llAdd;
    LinearLayout llSuggestiontype;
    MyGridView gvTypes;
    EditText etContent;
    RecyclerView recyclerView;
    Button btSend;

    private StateImageAdapter adapter;
    /**
     * One limit feeds both the picker (setMaxSelectNum) and the thumbnail adapter (setSelectMax),
     * so both stop at 3 images.
     */
    private int maxSelectNum = 3;
    /**
     * The current image selection. onActivityResult replaces it with a new list object, so the
     * adapter has to be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * File paths of the images to upload, rebuilt from selectList by toBase64. They are sent with
     * imagss in the same order.
     */
    ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Base64 text of the image at the same index in imgPaths, filled on the worker thread in
     * toBase64. It stays empty when no images are attached.
     */
    private ArrayList<String> imagss = new ArrayList<>();
    private ArrayList<Type> types = new ArrayList<>();
    private TypeAdapter typeAdapter;
    /**
     * 0 means no category is chosen yet. toSend refuses to submit until a grid click sets this
     * above zero.
     */
    private int typeId = 0;
    private String name;

    private LoadingDialogNew loadingDialog;
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendsuggestion);
        // Binding has to happen before initView, because initView uses the bound views right away.
        ButterKnife.bind(this);
        setStatusBar(true);
        themeId = R.style.picture_default_style;
        initView();
        // The request callbacks use loadingDialog, so the dialog must exist before
        // getFeedBackCtgList starts the request.
        loadingDialog = new LoadingDialogNew(this);
        getFeedBackCtgList();
    }

    private void initView() {

        llAdd.setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        typeAdapter = new TypeAdapter(this, types);
        gvTypes.setAdapter(typeAdapter);
        gvTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click overwrites typeId and name, so only the last category clicked is
                // submitted.
                typeId = types.get(position).getId();
                name = types.get(position).getName();
                types.get(position).setTag(true);
                typeAdapter.setSeclection(position);
                typeAdapter.notifyDataSetChanged();
            }
        });
        // Four columns, the same as setImageSpanCount(4) in the picker.
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mgr);
        adapter = new StateImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        // Touch gestures on the thumbnails go to ItemTouchHelperCallback, which is given this
        // adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((position, v) -> {
            // The size check keeps a click from indexing an empty selectList. Only image MIME
            // types open the full-screen preview, which starts at the clicked position and shows a
            // copy of the list.
            if (selectList.size() > 0) {
                int pictureType = PictureMimeType.getMimeType(selectList.get(position).getMimeType());
                if (pictureType == SelectMimeType.TYPE_IMAGE) {
                    //外部预览
                    PictureSelector.create(SendSuggestionActivity.this).openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(position, false, new ArrayList<>(selectList));
                }
            }
        });
        btSend .setOnClickListener(this);
    }

    private static final int SEND_PIC_REQUEST_CODE = 1;

    /**
     * Runs when the adapter's add-picture cell is tapped. The gallery opens right here only when
     * hasPermission returns true for both permissions under request code SEND_PIC_REQUEST_CODE.
     */
    private StateImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        boolean hasPermission = hasPermission(
                SEND_PIC_REQUEST_CODE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission)
            doAfterPermission();
    };

    /**
     * Permission hook from BaseActivity, also called directly by onAddPicClickListener; both paths
     * end in selectPic.
     */
    @Override
    public void doAfterPermission() {
        super.doAfterPermission();
        //打开相册
        selectPic();
    }

    private void selectPic() {
        // selectList is passed in as preselected data, so the gallery reopens with the current
        // choices and its result replaces the list rather than adding to it. The compress engine
        // fills the compressed path that toBase64 prefers.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())// 图片
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .setImageSpanCount(4)// 每行显示个数 int
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选
                .isDisplayCamera(false)// 是否显示拍照按钮 true or false
                .setCompressEngine(new ImageFileCompressEngine())// 压缩
                .isGif(false)// 是否显示gif图片 true or false
                .setSelectedData(selectList)// 传入已选图片 List<LocalMedia> list
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    //请求码回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled pick, keeps the previous
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainSelectorList(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bt_send:
                toSend();
                break;
        }

    }

    /**
     * 获取反馈类型列表
     */
    private void getFeedBackCtgList() {
        // Loads the categories once, from onCreate. On code 200 the data is appended to types, the
        // same list the grid adapter was built with, so notifyDataSetChanged redraws the grid. Any
        // other code, or a failure, leaves the grid empty and only dismisses the dialog if it is
        // showing.
        RequestCenter.getFeedBackCtgList(this, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                TypeResult typeResult = new TypeResult();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The cast expects RequestCenter to deliver a TypeResult for this request.
                typeResult = (TypeResult) responseObj;
                if (typeResult.getCode() == 200) {
                    types.addAll(typeResult.getData());
                    typeAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Object responseObj) {
                OkHttpException e = (OkHttpException) responseObj;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks run in this order: category, then text, then whether images are attached. Example:
     * typeId 3, text "slow loading" and two images take the toBase64 path. The same input with no
     * images calls addFeedBack directly with empty imagss and imgPaths.
     */
    private void toSend() {
        if (typeId > 0) {
            if (TextUtils.isEmpty(etContent.getText())) {
                Toast.makeText(this, "不可以发表空内容", Toast.LENGTH_LONG).show();
            } else {
                if (selectList.size() > 0) {
                    toBase64(selectList);
                } else {
                    addFeedBack(typeId, name, etContent.getText().toString(), imagss, imgPaths);
                }
            }
        } else {
            Toast.makeText(this, "还未选择反馈类型", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both lists are cleared first so a second send does not append to the data from an earlier
     * one. For each image, a compressed non-GIF uses its compressed file; any other image uses its
     * original path.
     */
    private void toBase64(List<LocalMedia> imgs) {
        //to Base64
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        imgPaths.clear();
        imagss.clear();
        for (LocalMedia media : imgs) {
            // 如果压缩并且不是gif就使用压缩路径，否则使用原图路径
            boolean isGif = PictureMimeType.isHasGif(media.getMimeType());
            if (media.isCompressed() && !isGif) {
                imgPaths.add(media.getCompressPath());
            } else {
                imgPaths.add(media.getPath());
            }
        }

        // Encoding runs off the main thread, with one urlToBase64 call per path, so imagss ends up
        // the same length and order as imgPaths. The handler message brings control back to the
        // main thread before addFeedBack reads etContent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    String s = PicShrink.urlToBase64(imgPaths.get(i), SendSuggestionActivity.this);
                    imagss.add(s);
                }
                handler.sendEmptyMessage(IS_COPMLETE);
            }
        }).start();
    }

    private void addFeedBack(int typeId, String name, String content, List<String> urls, List<String> paths) {
        // The request is sent only when isFastClick from BaseActivity returns true; otherwise only
        // the duplicate-send toast is shown. typeId is sent as a string.
        if (isFastClick())
            RequestCenter.addFeedBack(String.valueOf(typeId), name, content, urls, paths, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {

                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (((BaseSuccessMsg) responseObj).isSuccess()) {

                        showToast("发布成功");
                        // The 800 ms delay keeps the screen open while the success toast appears,
                        // then NEXT finishes the activity.
                        handler.sendEmptyMessageDelayed(NEXT, 800);
                    } else {
                        showToast("未知错误");
                    }
                }

                @Override
                public void onFailure(Object responseObj) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    showToast("发布失败");

                }
            });
        else {
            showToast("不要重复发送……");
        }
    }


    /**
     * Message codes for handler; the two values only need to be different from each other.
     */
    private static final int IS_COPMLETE = 450;
    private static final int NEXT = 1;
    /**
     * Built while the activity's fields are initialised on the main thread, so the handler uses
     * the main looper and the worker thread's message is handled there. Returning false lets the
     * Handler run its own handleMessage afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case IS_COPMLETE:
                    addFeedBack(typeId, name, etContent.getText().toString(), imagss, imgPaths);
                    break;
                case NEXT:
                    SendSuggestionActivity.this.setResult(RESULT_OK);
                    SendSuggestionActivity.this.finish();
                    break;
            }
            return false;
        }
    });

    /**
     * Adds spacing around items. Positions divisible by 3 get a margin on both sides, and all
     * others get only a right margin. Example: with a margin of 10 px, positions 0 and 3 get
     * (10,0,10,0) and position 1 gets (0,0,10,0). The size comes from the activity's resources.
     */
    class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            margin = (int) getResources().getDimension(R.dimen.suggestion_offset);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.set(margin, 0, margin, 0);
            } else {
                outRect.set(0, 0, margin, 0);
            }
        }
    }
}
