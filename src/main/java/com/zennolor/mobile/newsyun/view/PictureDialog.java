/*
 * Shows a bottom-anchored, full-width dialog with buttons for choosing a photo, choosing a video,
 * taking a picture and recording video. The photo and video buttons launch the system picker
 * themselves through the hosting Activity with startActivityForResult. The camera, videoing and
 * backdrop clicks are passed to the IcomBannerCamera callback as the codes 1, 3 and 2. Views are
 * looked up and the window is sized in onCreate, which runs on the first show, so the buttons do
 * not exist before then.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zennolor.mobile.newsyun.Interface.IcomBannerCamera;
import com.zennolor.mobile.newsyun.R;

public class PictureDialog extends Dialog implements View.OnClickListener {

    /**
     * Both the image picker and the video picker return under this one code, so the Activity's
     * onActivityResult has to inspect the returned data to tell them apart.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Kept as an Activity because the pickers are started with startActivityForResult on it, and
     * initValues reads its display width.
     */
    private Activity context;
    private IcomBannerCamera icomBannerCamera;
    private Button input_popupwindows_camera;
    private Button input_popupwindows_photo;
    private Button input_popupwindows_videoing;
    private Button input_popupwindows_video;
    private RelativeLayout rl_comban_dialog;

    /**
     * icomBannerCamera stays null with this constructor. The photo and video buttons still work,
     * but the camera, backdrop and videoing clicks then only dismiss the dialog.
     */
    public PictureDialog(Activity context) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
    }

    public PictureDialog(Activity context, IcomBannerCamera icomBannerCamera) {
        this(context, R.style.Theme_Dialog_From_Bottom);
        this.context = context;
        this.icomBannerCamera = icomBannerCamera;
    }

    /**
     * Does not assign context or icomBannerCamera; the Activity constructors call it first and
     * then fill those fields.
     */
    public PictureDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        // A back press and a touch outside the window both close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
        initViews();
        initValues();
    }

    /**
     * 设置外部属性
     */
    private void initValues() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width in raw pixels of the current display, so the dialog spans the full screen width;
        // with Gravity.BOTTOM it sits along the bottom edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void initViews() {
        input_popupwindows_camera = (Button) findViewById(R.id.input_popupwindows_camera);
        input_popupwindows_photo = (Button) findViewById(R.id.input_popupwindows_photo);
        input_popupwindows_videoing = (Button) findViewById(R.id.input_popupwindows_videoing);
        input_popupwindows_video = (Button) findViewById(R.id.input_popupwindows_video);
        rl_comban_dialog = (RelativeLayout) findViewById(R.id.rl_comban_dialog);
        input_popupwindows_camera.setOnClickListener(this);
        input_popupwindows_photo.setOnClickListener(this);
        input_popupwindows_videoing.setOnClickListener(this);
        rl_comban_dialog.setOnClickListener(this);
        input_popupwindows_video.setOnClickListener(this);
    }

    public static PictureDialog showShareDialog(Activity context, String appName, String icon, String wapName, String weibo, String um) {
        PictureDialog dialog = new PictureDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Backdrop and camera dismiss before notifying the callback, while videoing notifies first
        // and then dismisses; the picker cases launch the picker and then dismiss.
        switch (v.getId()) {
            case R.id.rl_comban_dialog:
                dismiss();
                if (icomBannerCamera != null) icomBannerCamera.comBannerCamera(2);
                break;
            case R.id.input_popupwindows_camera:
                dismiss();
                if (icomBannerCamera != null) icomBannerCamera.comBannerCamera(1);
                break;
            case R.id.input_popupwindows_photo:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                context.startActivityForResult(intent, INPUT_FILE_REQUEST_CODE);
                dismiss();
                break;
            case R.id.input_popupwindows_video:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                context.startActivityForResult(intent, INPUT_FILE_REQUEST_CODE);
                dismiss();
                break;
            case R.id.input_popupwindows_videoing:
                if (icomBannerCamera != null) icomBannerCamera.comBannerCamera(3);
                dismiss();
                break;
        }
    }

}
