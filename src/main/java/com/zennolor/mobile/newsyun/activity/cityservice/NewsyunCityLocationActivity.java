/*
 * Shows a single location passed in through the launching Intent as a marker and info window on a
 * Baidu texture map, and lets the user hand that point to an external map app for navigation.
 * processLogic reads the extras, then asks the server whether the point lies in China. Only a
 * successful reply with code 1 triggers processMapView, which converts coordinates only for points
 * in China, hides the web view, and draws the marker. Tapping the info window opens
 * LocationDialog, whose callbacks route through processNav to MapUtil. processNav re-parses the
 * same string extras.
 */
package com.zennolor.mobile.newsyun.activity.cityservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.entity.CityCommonIsChinaModel;
import com.zennolor.mobile.newsyun.http.RequestCenter;
import com.zennolor.mobile.newsyun.listener.NewsyunCityServiceMapListener;
import spa.lyh.cn.ft_location.location.model.LocateInfo;
import com.zennolor.mobile.newsyun.location.model.MapBean;
import com.zennolor.mobile.newsyun.utils.GCJ02_BD09;
import spa.lyh.cn.ft_location.location.mapUtils.MapUtil;
import com.zennolor.mobile.newsyun.view.LocationDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsyunCityLocationActivity extends NewsyunBaseActivity implements View.OnClickListener {

    private final static String TAG = NewsyunCityLocationActivity.class.getSimpleName();

    /**
     * Selector values passed from the LocationDialog callbacks to processNav; each maps to one
     * MapUtil jump method.
     */
    private static final int MAP_BAIDU = 0;
    private static final int MAP_GOD = 1;
    private static final int MAP_TENCENT = 2;
    private static final int MAP_GOOGLE = 3;

    /**
     * Only set once processMapView runs, so it stays null until the server reply arrives.
     */
    private BaiduMap mBaiduMap;
    private TextureMapView mTextureMapView;
    private WebView mCityLocationWebView;
    private LinearLayout mLLLocation;
    private ImageView mIvLocationClose;

    /**
     * Raw Intent extras kept as strings; longitude and latitude are parsed with Double.parseDouble
     * each time they are used.
     */
    private String title;
    private String createTime;
    private String address;
    private String longitude;
    private String latitude;
    private String newImageUrl;
    // 判断坐标 是否在中国 true 在中国,false不在中国
    private boolean isChina;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_newsyun_city_location_layout;
    }

    @Override
    protected void initView() {

        setStatusBar(true);
        mTextureMapView = (TextureMapView) findViewById(R.id.baidu_map_view);
        mCityLocationWebView = (WebView) findViewById(R.id.activity_city_location_webview);
        mLLLocation = (LinearLayout) findViewById(R.id.ll_activity_city_location_webview_loc);
        mIvLocationClose = (ImageView) findViewById(R.id.activity_common_detail_map_close_iv);
    }

    @Override
    protected void processBaseData() {

    }

    /**
     * Runs before processLogic in the usual base-activity flow, so the web view client and click
     * listeners are in place before any data arrives.
     */
    @Override
    protected void setListenerEvent() {

        WebSettings webSettings = mCityLocationWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //支持自动适配
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        mCityLocationWebView.setWebChromeClient(new WebChromeClient());
        //证书错误时询问用户是否继续
        mCityLocationWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NewsyunCityLocationActivity.this);

                // Fallback text for primary error codes not matched below; a matched case replaces
                // it rather than appending to it.
                String message = "SSL证书错误：";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = "证书没有验证。";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "证书已经过期。";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "站点名和证书不匹配。";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = "网站证书没有可信任的发行者。";
                        break;
                }

                // Every branch ends with the same question, e.g. an expired certificate yields
                // "证书已经过期。是否继续浏览？".
                message += "是否继续浏览？";
                builder.setTitle("SSL证书错误");
                builder.setMessage(message);

                // The handler must be resolved: "继续" calls proceed() to load the page, "取消" calls
                // cancel() to stop it.
                builder.setPositiveButton("继续", (dialogInterface, i) -> handler.proceed());

                builder.setNegativeButton("取消", (dialogInterface, i) -> handler.cancel());

                builder.create().show();
            }
        });

        mLLLocation.setOnClickListener(this);
        mIvLocationClose.setOnClickListener(this);
    }

    /**
     * The extras must be stored before the request starts, because processMapView reads these
     * fields from the async success callback.
     */
    @Override
    protected void processLogic() {

        Intent intent = getIntent();
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        title = intent.getStringExtra("title");
        createTime = intent.getStringExtra("createTime");
        address = intent.getStringExtra("address");
        newImageUrl = intent.getStringExtra("imgUrl");
        String id = intent.getStringExtra("id");

        //判断坐标在不在中国
        RequestCenter.processIsChina(id, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                CityCommonIsChinaModel isChinaModel = (CityCommonIsChinaModel) responseObj;
                // Only code 1 counts as success; any other code, like a transport failure, shows
                // the same toast and leaves the map undrawn.
                if (isChinaModel.getCode() == 1) {

                    CityCommonIsChinaModel.ResultBean result = isChinaModel.getResult();
                    // Stored in the field because processMapView reads it to pick the coordinate
                    // conversion.
                    isChina = result.isIsChina();
                    processMapView();
                } else {
                    Toast.makeText(NewsyunCityLocationActivity.this, "位置信息加载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Object reasonObj) {
                Toast.makeText(NewsyunCityLocationActivity.this, "位置信息加载失败，请检查网络后重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the marker and info window from the stored extras and centers the map on them. Points
     * in China are treated as GCJ-02 and converted to BD-09 for the Baidu map; other points are
     * used as given. A null or non-numeric latitude or longitude extra makes parseDouble throw
     * here.
     */
    private void processMapView() {

        //传的经纬度
        String lng = longitude;
        //传的经纬度
        String lat = latitude;
        //转成百度的经纬度
        LocateInfo newLocateInfo;
        if (isChina) {
            newLocateInfo = GCJ02_BD09.gcj02_To_Bd09(Double.parseDouble(lng), Double.parseDouble(lat));
        } else {
            //不在中国的用原经纬度
            newLocateInfo = new LocateInfo(Double.parseDouble(lng), Double.parseDouble(lat));
        }

        // Switches the screen to map mode by showing the map and hiding the web view and its
        // location bar.
        mTextureMapView.setVisibility(View.VISIBLE);
        mCityLocationWebView.setVisibility(View.GONE);
        mLLLocation.setVisibility(View.GONE);

        mBaiduMap = mTextureMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // LatLng takes latitude first, while the LocateInfo constructors above take longitude
        // first.
        LatLng point = new LatLng(newLocateInfo.getLatitude(), newLocateInfo.getLongitude());

        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(View.inflate(this, R.layout.newsyun_city_location_view, null));

        // The info window is a separate inflated view. Its text fields come from the title,
        // createTime and address extras, and Glide loads the image into its logo asynchronously.
        View infoWindow = View.inflate(this, R.layout.newsyun_city_location_infowindow_view, null);
        TextView locationTitle = (TextView) infoWindow.findViewById(R.id.newsyun_city_location_info_title);
        locationTitle.setText(title);
        TextView locationTime = (TextView) infoWindow.findViewById(R.id.newsyun_city_location_info_distance);
        locationTime.setText(createTime);
        TextView locationAddress = (TextView) infoWindow.findViewById(R.id.newsyun_city_location_info_address);
        locationAddress.setText(address);
        ImageView logoIv = (ImageView) infoWindow.findViewById(R.id.newsyun_city_location_info_logo);

        Glide.with(this)
                .asBitmap()
                .load(newImageUrl)
                .into(logoIv);
        // -50 is the vertical offset InfoWindow applies to the view relative to the point.
        InfoWindow mInfoWindow = new InfoWindow(infoWindow, point, -50);
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);

        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        // 在地图上添加Marker，并显示
        mBaiduMap.addOverlay(options);
        // Centers the camera on the same point as the marker at zoom level 18, so the marker and
        // its window are in view on first display.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build());
        mBaiduMap.setMapStatus(mapStatusUpdate);

        // isUserInstallMapApp returns true when none of the four checked map apps is installed, so
        // the toast branch means "no app"; otherwise the dialog offers the choices and each choice
        // dismisses it after navigating.
        infoWindow.findViewById(R.id.ll_newsyun_city_location).setOnClickListener(v -> {
            if (isUserInstallMapApp()) {
                Toast.makeText(this, "检测到您手机并没有安装对应的地图应用", Toast.LENGTH_LONG).show();
            } else {
                LocationDialog dialog = new LocationDialog();
                dialog.initLocationDialog(this);
                dialog.setNewsyunCityServiceMapListener(new NewsyunCityServiceMapListener() {
                    @Override
                    public void onBaiduMapClickListener() {
                        processNav(MAP_BAIDU);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAutoNaviMapClickListener() {
                        processNav(MAP_GOD);
                        dialog.dismiss();
                    }

                    @Override
                    public void onTencentMapClickListener() {
                        processNav(MAP_TENCENT);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGoogleMapClickListener() {
                        processNav(MAP_GOOGLE);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a MapBean from the stored strings and the title, then calls the MapUtil jump method
     * for the chosen app. Unknown flags do nothing.
     */
    final void processNav(int flag) {
        switch (flag) {
            // Here the coordinates always go through gcj02_To_Bd09, whatever isChina says. The
            // other three branches pass the original values unchanged.
            case MAP_BAIDU:
                //将国测局坐标转换为百度坐标

                LocateInfo newloc = GCJ02_BD09.gcj02_To_Bd09(Double.parseDouble(longitude), Double.parseDouble(latitude));
                MapBean baiduMapBean = new MapBean();
                baiduMapBean.setInfo(newloc);
                baiduMapBean.setName(title);

                MapUtil.jumpToBaiduMap(this, baiduMapBean);

                break;
            case MAP_GOD:
                LocateInfo locaode = new LocateInfo();
                locaode.setLongitude(Double.parseDouble(longitude));
                locaode.setLatitude(Double.parseDouble(latitude));

                MapBean mapBeanode = new MapBean();
                mapBeanode.setInfo(locaode);
                mapBeanode.setName(title);

                MapUtil.jumpToGaodeMap(this, mapBeanode);

                break;
            case MAP_TENCENT:
                LocateInfo locatence = new LocateInfo();
                locatence.setLongitude(Double.parseDouble(longitude));
                locatence.setLatitude(Double.parseDouble(latitude));

                MapBean mapBeantence = new MapBean();
                mapBeantence.setInfo(locatence);
                mapBeantence.setName(title);

                MapUtil.jumpToTengxunMap(this, mapBeantence);
                break;

            case MAP_GOOGLE:
                LocateInfo locagoole = new LocateInfo();
                locagoole.setLongitude(Double.parseDouble(longitude));
                locagoole.setLatitude(Double.parseDouble(latitude));

                MapBean mapBeangoole = new MapBean();
                mapBeangoole.setInfo(locagoole);
                mapBeangoole.setName(title);

                //跳转到谷歌地图
                MapUtil.jumpToGoogleMap(this, mapBeangoole);
                break;
        }

    }

    /**
     * 检查应用是否已安装
     *
     * @param context     获取程序的上下文
     * @param packageName 应用包名
     * @return true: 存在 false 不存在
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Collects every installed package name so the lookup below is a plain contains check;
            // a null list yields an empty list and therefore false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 用户手机中是否安装了 4 个地图 app
     *
     * @return true 都没有安装 , false 安装了其中一个或者多个
     */
    private boolean isUserInstallMapApp() {
        // 存在的应用返回 false 因为,为真的时候,弹框识别为 没有安装应用
        if (!isAvilible(this, "com.baidu.BaiduMap")
                && !isAvilible(this, "com.autonavi.minimap")
                && !isAvilible(this, "com.google.android.apps.maps")
                && !isAvilible(this, "com.tencent.map")) {
            // Reached only when all four package checks fail; one installed app is enough to
            // return false.
            return true;
        }
        return false;
    }

    /**
     * Closing the screen and opening navigation from the web view's location bar are the only two
     * views registered with this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_common_detail_map_close_iv:
                finish();
                break;
            case R.id.ll_activity_city_location_webview_loc:
                // With the app installed, a navigation URI is sent straight to that package. For
                // latitude "31.2" and longitude "121.5" the URI is
                // "google.navigation:q=31.2,121.5&mode=d".
                if (isAvilible(this, "com.google.android.apps.maps")) {
                    StringBuffer stringBuffer = new StringBuffer("google.navigation:q=")
                            .append(latitude).append(",").append(longitude).append("&mode=d");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
                    intent.setPackage("com.google.android.apps.maps");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "检测到您手机并没有安装对应的地图应用", Toast.LENGTH_LONG).show();
                    StringBuffer stringBuffer = new StringBuffer("http://ditu.google.cn/maps?hl=")
                            .append("zh")
                            .append("&mrt=loc&q=")
                            .append(String.valueOf(latitude))
                            .append(",")
                            .append(String.valueOf(longitude));
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString())));
                }
                break;
        }
    }
}
