/*
 * A Dialog subclass whose static factory inflates the map-chooser layout, stores the four row
 * views on the new instance, hides rows whose map package is not installed and shows the dialog at
 * once. It attaches no click handlers, so callers get the rows through the getters and wire clicks
 * themselves. That only works on an instance from initLocationMapDialog, because the row fields
 * stay null when a constructor is used directly. Whether a package is installed is checked by
 * scanning the full installed-package list.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.NewsyunMapEntity;

import java.util.ArrayList;
import java.util.List;

public class LocationMapDialog extends Dialog{

    private static final String TAG = LocationMapDialog.class.getSimpleName();
    private LinearLayout mBaiduMapLL;
    private LinearLayout mAutoNaviLL;
    private LinearLayout mTencentMapLL;
    private LinearLayout mGoogleMapLL;

    public LocationMapDialog(Context context) {
        super(context);
    }

    public LocationMapDialog(Context context, int theme) {
        super(context, theme);
    }

    protected LocationMapDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LinearLayout getmBaiduMapLL() {
        return mBaiduMapLL;
    }
    public LinearLayout getmAutoNaviLL() {
        return mAutoNaviLL;
    }
    public LinearLayout getmTencentMapLL() {
        return mTencentMapLL;
    }
    public LinearLayout getmGoogleMapLL() {
        return mGoogleMapLL;
    }
    /**
     * Returns a dialog that is already showing; the row fields are assigned before show, so the
     * getters return the rows as soon as the caller has the instance.
     */
    public static LocationMapDialog initLocationMapDialog(Context context) {
        LocationMapDialog dialog = new LocationMapDialog(context, R.style.MyCommonDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_location_map_layout, null);
        LinearLayout mBaiduMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_baidu_ll);
        ImageView mBaiduMapIV=(ImageView)mBaiduMapLL.findViewById(R.id.dialog_location_map_baidu_iv);
        LinearLayout mAutoNaviLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_autonavi_ll);
        LinearLayout mTencentMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_tencent_ll);
        LinearLayout mGoogleMapLL=(LinearLayout)view.findViewById(R.id.dialog_location_map_google_ll);
        dialog.mBaiduMapLL=mBaiduMapLL;
        dialog.mAutoNaviLL=mAutoNaviLL;
        dialog.mTencentMapLL=mTencentMapLL;
        dialog.mGoogleMapLL=mGoogleMapLL;
        // Each isAvilible call queries the package manager again, so building the dialog lists the
        // installed packages four times.
        if(isAvilible(context,"com.baidu.BaiduMap")){
            mBaiduMapLL.setVisibility(View.VISIBLE);
        }else{
            mBaiduMapLL.setVisibility(View.GONE);
        }
        if(isAvilible(context,"com.autonavi.minimap")){
            mAutoNaviLL.setVisibility(View.VISIBLE);
        }else{
            mAutoNaviLL.setVisibility(View.GONE);
        }
        if(isAvilible(context,"com.tencent.map")){
            mTencentMapLL.setVisibility(View.VISIBLE);
        }else{
            mTencentMapLL.setVisibility(View.GONE);
        }
        if(isAvilible(context,"com.google.android.apps.maps")){
            mGoogleMapLL.setVisibility(View.VISIBLE);
        }else{
            mGoogleMapLL.setVisibility(View.GONE);
        }

        // The no-title feature has to be requested before setContentView, because the platform
        // throws once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("");
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This replaces the BOTTOM gravity set above, so the window ends up centred, full width
        // and as tall as its content.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        return dialog;
    }
    /**
     * Copies every installed package name into a list and tests membership; if the manager returns
     * null, the list stays empty and the result is false. contains compares whole strings: with
     * installed packages [a.b, com.tencent.map], "com.tencent.map" gives true and "com.tencent"
     * gives false.
     */
    private static boolean isAvilible(Context context, String packageNeme) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageNeme);
    }
    /**
     * Returns null when mapName is not an installed package. Otherwise it builds one entity per
     * installed package, each holding mapName and that package's icon, so the list is as long as
     * the installed-package list.
     */
    private static List<NewsyunMapEntity> getInstallMapAppInfo(Context context,String mapName) {

        if(isAvilible(context,mapName)){
            PackageManager pm = context.getPackageManager();
            // 获取系统中安装了的应用程序
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            List<NewsyunMapEntity> appEntitys = new ArrayList<NewsyunMapEntity>();
            if (packInfos != null) {
                for (int i = 0; i < packInfos.size(); i++) {
                    String packageName = packInfos.get(i).packageName;
                    Drawable icon = packInfos.get(i).applicationInfo.loadIcon(pm);
                    NewsyunMapEntity newsyunMapEntity=new NewsyunMapEntity();
                    newsyunMapEntity.setMapName(mapName);
                    newsyunMapEntity.setMapIcon(icon);
                    appEntitys.add(newsyunMapEntity);
                }
            }
            return appEntitys;
        }
        return null;
    }
}
