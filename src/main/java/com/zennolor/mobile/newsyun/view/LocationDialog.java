/*
 * Builds and shows a map-chooser dialog with one row per map package, hiding each row whose
 * package NewsyunUtils.isAvilible reports as absent, and passes row taps on to a
 * NewsyunCityServiceMapListener. initLocationDialog inflates the layout, makes this object the
 * click handler of all four rows, sets up the window and shows it. onClick maps the tapped row's
 * id to the matching callback. The listener can be set before or after initLocationDialog because
 * onClick reads the field at tap time, and dismiss closes the last dialog built.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.NewsyunCityServiceMapListener;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

public class LocationDialog implements View.OnClickListener {

    private static final String TAG = LocationDialog.class.getSimpleName();
    /**
     * Holds the dialog from the latest initLocationDialog call; it is null until then, which is
     * why dismiss checks it.
     */
    private Dialog dialog;
    private NewsyunCityServiceMapListener listener;
    private LinearLayout mBaiduMapLL;
    private LinearLayout mAutoNaviLL;
    private LinearLayout mTencentMapLL;
    private LinearLayout mGoogleMapLL;

    public void setNewsyunCityServiceMapListener(NewsyunCityServiceMapListener listener){
        this.listener=listener;
    }
    public Dialog initLocationDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_location_map_layout, null);
        mBaiduMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_baidu_ll);
        mAutoNaviLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_autonavi_ll);
        mTencentMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_tencent_ll);
        mGoogleMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_google_ll);
        // All four rows share this one handler and onClick tells them apart by view id, so these
        // ids must match the case labels there.
        mBaiduMapLL.setOnClickListener(this);
        mAutoNaviLL.setOnClickListener(this);
        mTencentMapLL.setOnClickListener(this);
        mGoogleMapLL.setOnClickListener(this);

        // Visibility is decided once, at build time; a map app installed or removed while the
        // dialog is open does not change the rows.
        if(NewsyunUtils.isAvilible(context,"com.baidu.BaiduMap")){
            mBaiduMapLL.setVisibility(View.VISIBLE);
        }else{
            mBaiduMapLL.setVisibility(View.GONE);
        }
        if(NewsyunUtils.isAvilible(context,"com.autonavi.minimap")){
            mAutoNaviLL.setVisibility(View.VISIBLE);
        }else{
            mAutoNaviLL.setVisibility(View.GONE);
        }
        if(NewsyunUtils.isAvilible(context,"com.tencent.map")){
            mTencentMapLL.setVisibility(View.VISIBLE);
        }else{
            mTencentMapLL.setVisibility(View.GONE);
        }
        if(NewsyunUtils.isAvilible(context,"com.google.android.apps.maps")){
            mGoogleMapLL.setVisibility(View.VISIBLE);
        }else{
            mGoogleMapLL.setVisibility(View.GONE);
        }

        // requestWindowFeature has to come before setContentView, because the platform throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The attributes are read, edited and written back with setAttributes, giving a full-width
        // window as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This call replaces the BOTTOM gravity set above, so the dialog ends up centred.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // An id with no matching case is ignored, and each callback is skipped when no listener is
        // set; the dialog stays open after a tap until dismiss is called.
        switch (v.getId()){
            case R.id.dialog_location_map_baidu_ll:
                if(listener!=null){
                    listener.onBaiduMapClickListener();
                }
                break;
            case R.id.dialog_location_map_autonavi_ll:
                if(listener!=null){
                    listener.onAutoNaviMapClickListener();
                }
                break;
            case R.id.dialog_location_map_tencent_ll:
                if(listener!=null){
                    listener.onTencentMapClickListener();
                }
                break;
            case R.id.dialog_location_map_google_ll:
                if(listener!=null){
                    listener.onGoogleMapClickListener();
                }
                break;
        }
    }
    public void dismiss(){
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
