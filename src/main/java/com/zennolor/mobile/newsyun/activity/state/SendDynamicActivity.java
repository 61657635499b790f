/*
 * Lets a signed-in user write a post of text plus up to nine gallery images, optionally tagged
 * with a location, and send it to the server. Picked media live in selectList, which the grid
 * adapter shows. On send, toSend checks login and content, toBase64 encodes the chosen file paths
 * on a worker thread, and message 450 brings control back to the main thread for toPublish, which
 * picks a location source and calls publish. A response code of 200 or 500 shows a success dialog;
 * 1.5 seconds later, message 1 returns the code through setResult and closes the screen.
 */
package com.zennolor.mobile.newsyun.activity.state;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cns.workspace.lib.androidsdk.httputils.exception.OkHttpException;
import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.MarkerLocationActivity;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;
import com.zennolor.mobile.newsyun.activity.login.LoginActivity;
import com.zennolor.mobile.newsyun.adapter.state.ItemTouchHelperCallback;
import com.zennolor.mobile.newsyun.adapter.state.StateImageAdapter;
import com.zennolor.mobile.newsyun.entity.base.BaseResponse;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import com.zennolor.mobile.newsyun.pic.GlideEngine;
import com.zennolor.mobile.newsyun.pic.ImageFileCompressEngine;
import com.zennolor.mobile.newsyun.view.AlertDialog;
import com.zennolor.mobile.newsyun.view.LoadingDialogNew;
import com.zennolor.mobile.newsyun.view.SendSuccessDialog;
import com.zennolor.mobile.newszu.utils.PicShrink;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *@descripe 发布动态
 */
public class SendDynamicActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ll_del)
    LinearLayout llDel;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_loc)
    LinearLayout llLoc;
    @BindView(R.id.img_loc)
    ImageView imgLoc;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ed_desc)
    EditText ed_desc;

    private SendSuccessDialog sendSuccessDialog;
    private LoadingDialogNew loadingDialog;

    /**
     * Request code for the MarkerLocationActivity result, handled in onActivityResult next to the
     * picker's CHOOSE_REQUEST.
     */
    public static final int LOCATION_CODE = 1000;
    private int themeId;
    private int maxSelectNum = 9;// 图片最大可选数量

    /**
     * Shared with the adapter: onActivityResult swaps in a new list and passes that same list to
     * the adapter, so the grid and the send logic always read one list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private StateImageAdapter adapter;
    /**
     * File path of each selected item, rebuilt on every toBase64 call and sent to the server
     * alongside the encoded strings.
     */
    ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * Base64 strings in the same order as imgPaths, filled by the worker thread in toBase64 and
     * cleared at the start of each encoding run.
     */
    private ArrayList<String> imagss  = new ArrayList<>();

    private CountryInfo locInfo;
    /**
     * True means toPublish attaches a location; ll_del clears it and a valid location pick sets it
     * again.
     */
    private boolean isShowLoction = true;
    /**
     * Blocks a second encoding run while one is still going; cleared only when message 450 reaches
     * the handler.
     */
    private boolean isEncoding = false;

    /**
     * Location chosen in MarkerLocationActivity; toPublish prefers it over the device location,
     * but only when both country and city are non-empty.
     */
    private String virtualCity;
    private String virtualCountry;
    private double virtualLatitude;
    private double virtualLongitude;

    /**
     * Built during field initialization on the main thread with no Looper argument, so it is bound
     * to that thread and both messages run there: 450 comes from the encoding thread, and 1 is
     * posted with a delay after a successful send.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case 450:
                    isEncoding = false;
                    toPublish();
                    break;
                case 1:
                    Intent intent = new Intent();
                    // base is assigned in onSuccess before message 1 is scheduled, so it is
                    // non-null here; the caller receives result code 10010 with the server code
                    // under "sendState".
                    intent.putExtra("sendState", base.getCode());
                    setResult(10010, intent);
                    finish();
                    break;
            }
            return false;
        }
    });

    /**
     * Last server response, written in onSuccess and read by the handler's message 1.
     */
    private BaseResponse base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senddynamic);
        ButterKnife.bind(this);
        themeId = R.style.picture_default_style;
        initView();
        loadingDialog = new LoadingDialogNew(this);
        sendSuccessDialog = new SendSuccessDialog(this);

    }

    protected void initView() {
        setStatusBar(true);
        ll_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        llLoc.setOnClickListener(this);
        llDel.setOnClickListener(this);
        // Must be loaded before changeLocBG, which reads locInfo directly.
        locInfo = App.getLocCountryNew();
        changeLocBG(isShowLoction);

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);

        // onAddPicClickListener is a field initializer, so it already exists when initView runs
        // from onCreate.
        adapter = new StateImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        // Lets ItemTouchHelperCallback handle touch gestures on the grid items through the
        // adapter.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // Opens a preview of all selected media at the tapped position, passing a copy of the
        // list; the size check skips empty selections.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                switch (pictureType) {
                    case SelectMimeType.TYPE_IMAGE://图片预览
                        PictureSelector.create(SendDynamicActivity.this).openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(position, false, new ArrayList<>(selectList));
                        break;
                    case SelectMimeType.TYPE_VIDEO://视频预览
                        PictureSelector.create(SendDynamicActivity.this).openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(position, false, new ArrayList<>(selectList));
                        break;
                    case SelectMimeType.TYPE_AUDIO://音频预览
                        PictureSelector.create(SendDynamicActivity.this).openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(position, false, new ArrayList<>(selectList));
                        break;
                }
            }
        });

    }

    private StateImageAdapter.onAddPicClickListener onAddPicClickListener = new StateImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The picker opens here only when hasPermission returns true for request code 1.
            if (hasPermission(1, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                doAfterPermission();
            }
        }
    };

    @Override
    public void doAfterPermission() {
        super.doAfterPermission();
        selectPic();
    }

    /**
     * Passing selectList as the preselected data means reopening the gallery keeps earlier picks,
     * and the result holds the whole selection, which replaces the list rather than adding to it.
     */
    private void selectPic() {
        PictureSelector.create(SendDynamicActivity.this)
                .openGallery(SelectMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)// 最大图片选择数量
                .setImageSpanCount(4)// 每行显示个数
                .setSelectionMode(SelectModeConfig.MULTIPLE)// 多选 or 单选
                .isDisplayCamera(false)// 是否显示拍照按钮
                .setCompressEngine(new ImageFileCompressEngine())// 是否压缩
                .isGif(true)
                .setSelectedData(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or location screen leaves the selection and the location untouched.
        if (resultCode==RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    this.selectList = selectList;
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case LOCATION_CODE:
                    virtualCountry = data.getStringExtra("loctionCountry");
                    virtualCity = data.getStringExtra("loctionCity");
                    // Missing coordinates default to 0.
                    virtualLatitude = data.getDoubleExtra("loctionLatitude",0);
                    virtualLongitude = data.getDoubleExtra("loctionLongitude",0);
                    // If either name is empty, the values are still stored but the label is not
                    // changed, and toPublish ignores them because it checks the same condition.
                    if (!TextUtils.isEmpty(virtualCountry)&&!TextUtils.isEmpty(virtualCity)){
                        isShowLoction = true;
                        llDel.setVisibility(View.VISIBLE);
                        imgLoc.setBackgroundResource(R.drawable.dingwei_blue);
                        tv_location.setTextColor(getResources().getColor(R.color.maincolor));
                        tv_location.setText(virtualCountry + "," + virtualCity);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the system back key go through testEmpty.
        switch (v.getId()){
            case R.id.ll_back:
                testEmpty();
                break;
            case R.id.tv_send:
                toSend();
                break;
            case R.id.ll_loc:
                Intent intent = new Intent();
                intent.setClass(this,MarkerLocationActivity.class);
                startActivityForResult(intent,LOCATION_CODE);
                break;
            case R.id.ll_del:
                // Turns the location off for this post only; the virtual values are kept, but
                // toPublish sends empty location strings while this flag is false.
                isShowLoction = false;
                llDel.setVisibility(View.GONE);
                imgLoc.setBackgroundResource(R.drawable.dingwei);
                tv_location.setText("所在位置？");
                tv_location.setTextColor(getResources().getColor(R.color.title_small_tv));
                break;
        }
    }

    /**
     * Shows the device location as selected when show is true and either the located city or the
     * server country's English name is non-empty. The label joins country and city with no
     * separator: country "A" and city "B" display as "AB", while a picked location displays as
     * "A,B".
     */
    private void changeLocBG(boolean show){
        if (show&&(!TextUtils.isEmpty(locInfo.getRealCity()) || !TextUtils.isEmpty(App.getServerCountryNew().getEnglishName()))){
            imgLoc.setBackgroundResource(R.drawable.dingwei_blue);
            tv_location.setText(locInfo.getCountry()+locInfo.getRealCity());
            tv_location.setTextColor(getResources().getColor(R.color.maincolor));
            llDel.setVisibility(View.VISIBLE);
        }else {
            llDel.setVisibility(View.GONE);
            imgLoc.setBackgroundResource(R.drawable.dingwei);
            tv_location.setText("所在位置？");
            tv_location.setTextColor(getResources().getColor(R.color.title_small_tv));
        }

    }

    /**
     * Each item uses its compressed path when it was compressed and is not a GIF; otherwise it
     * uses its original path. For example, a compressed JPEG sends the compressed file, and a GIF
     * always sends the original.
     */
    private void toBase64(List<LocalMedia> data){
        if (isEncoding){
            return;
        }
        // The flag is set before the dialog and the thread, so a second tap on send returns at the
        // top without clearing the path lists.
        isEncoding = true;
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // 重新发送时不重复上传上一次的图片
        imgPaths.clear();
        imagss.clear();
        for (LocalMedia media : data) {
            boolean gif = PictureMimeType.isHasGif(media.getMimeType());
            if (media.isCompressed() && !gif) {
                imgPaths.add(media.getCompressPath());
            } else {
                imgPaths.add(media.getPath());
            }
        }
				//BASE64图片上传
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    String imgBase64 = PicShrink.urlToBase64(imgPaths.get(i),SendDynamicActivity.this);
                    imagss.add(imgBase64);
                }
                // Returns control to the main thread, where isEncoding is cleared and toPublish
                // runs.
                handler.sendEmptyMessage(450);
            }
        });
        thread.start();
    }

    /**
     * An empty user id opens the login screen and sends nothing; empty text with no images shows a
     * toast. Images go through Base64 encoding first, while a text-only post is published at once.
     */
    private void toSend(){
        if (TextUtils.isEmpty(App.getUser_2().getUserId())){
            startActivity(new Intent(SendDynamicActivity.this,LoginActivity.class));
        }else {
            if (TextUtils.isEmpty(ed_desc.getText())&&selectList.size()<=0){
                Toast.makeText(SendDynamicActivity.this,"不可以发表空内容",Toast.LENGTH_LONG).show();
            }else {
                if (selectList.size()>0){
                    toBase64(selectList);
                }else {
                    toPublish();
                }
            }
        }
    }

    private void toPublish() {
        // Location order: the picked location if it has both country and city; otherwise the
        // device location if a city or server country name exists; otherwise empty strings. The
        // device branch sends locInfo.getCity() and takes its coordinates from
        // App.getLocateInfo(). The jw argument is always empty.
        if(isShowLoction){
            if (!TextUtils.isEmpty(virtualCountry)&&!TextUtils.isEmpty(virtualCity)){
                publish(imagss,imgPaths,ed_desc.getText().toString(), "",
                        virtualCountry,virtualCity,String.valueOf(virtualLongitude),
                        String.valueOf(virtualLatitude));
            }else if (!TextUtils.isEmpty(locInfo.getRealCity()) || !TextUtils.isEmpty(App.getServerCountryNew().getEnglishName())){
                String longitude = String.valueOf(App.getLocateInfo().getLongitude());
                String latitude = String.valueOf(App.getLocateInfo().getLatitude());
                publish(imagss,imgPaths,ed_desc.getText().toString(), "",
                        locInfo.getCountry(),locInfo.getCity(),longitude,latitude);
            }else {
                publish(imagss, imgPaths,ed_desc.getText().toString(), "",
                        "", "", "", "");
            }
        }else {
            publish(imagss, imgPaths,ed_desc.getText().toString(), "",
                    "", "", "", "");
        }
    }

    private void publish(List<String> imagss, List<String> imagpathsings, String desc, String jw,
                         String country, String city, String longitude, String
                                 latitude) {
        // When isFastClick returns false, only a toast is shown and no request is made.
        if (isFastClick()){
            RequestCenter.sendState(imagss,imagpathsings,desc,jw,country,city,longitude,
                    latitude, new DisposeDataListener() {
                @Override
                public void onSuccess(Object obj) {
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    base = (BaseResponse) obj;
                    // Codes 200 and 500 both count as success; any other code shows "unknown
                    // error" and keeps the screen open.
                    if (base.getCode()==200 || base.getCode()==500){
                        // Stops a second success from scheduling another delayed finish.
                        if (!sendSuccessDialog.isShowing()) {
                            sendSuccessDialog.show();
                            handler.sendEmptyMessageDelayed(1, 1500);
                        }
                    }else {
                        showToast("未知错误");
                    }
                }

                @Override
                public void onFailure(Object obj) {
                    // The failure object is cast to OkHttpException, and its throwable, when
                    // present, is sent to analytics before the error toast.
                    OkHttpException exception = (OkHttpException) obj;
                    if (exception.getThrowable() != null) {
                        MobclickAgent.reportError(SendDynamicActivity.this, exception.getThrowable());
                    }
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    showToast("发布失败");
                }
            });
        }else {
            showToast("不要重复发送……");
        }
    }

    /**
     * Closes at once when there is no text and no media; otherwise asks the user to confirm
     * discarding the draft.
     */
    private void testEmpty(){
        if (TextUtils.isEmpty(ed_desc.getText().toString())&&selectList.size()<=0){
            finish();
        }else {
            showDialog();
        }
    }

    private void showDialog(){
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.setConfirmText("确定");
        alertDialog.setCancelText("取消");
        alertDialog.show("是否放弃编辑？");
        // Only confirming closes the screen; cancelling keeps the draft.
        alertDialog.setOnConfirmClickListener(v -> {
            finish();
        });

    }

    /**
     * System back follows the same discard check as the back button.
     */
    @Override
    public void onBackPressed() {
        testEmpty();
    }
}
