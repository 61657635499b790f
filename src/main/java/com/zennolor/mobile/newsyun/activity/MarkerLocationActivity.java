/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as an activity result. A
 * LocationClient feeds device fixes to MyLocationListenner, which records them as the fallback
 * choice and centers the map on the first one. A map tap records the tapped point and
 * reverse-geocodes it into a country and city. Tapping tv_loc sends back the tapped place when its
 * country is known, otherwise the device position. The location client is rebuilt and restarted on
 * each resume and stopped after every delivered fix.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.BaseActivity;

public class MarkerLocationActivity extends BaseActivity {

    /**
     * Replaced with a fresh client in onResume, so the instance stored here is the one onDestroy
     * stops.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    /**
     * Cleared on the first fix, so the map is centered and marked only once per activity instance
     * even though later resumes bring new fixes.
     */
    boolean isFirstLoc = true;// 是否首次定位
    MapView mMapView;
    BaiduMap mBaiduMap;
    private BitmapDescriptor bitmap;
    TextView tv_loc;

    /**
     * The select fields come only from map taps and the plain ones only from device fixes; until a
     * fix arrives the plain coordinates stay 0.0 and the names null.
     */
    private String myCountry,selectCountry;
    private String myCity,selectCity;
    private double latitude,selectLatitude;
    private double longitude,selectLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markerlocation);
        mMapView = (MapView) findViewById(R.id.bmapView);
        tv_loc = (TextView) findViewById(R.id.tv_loc);
        tv_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // selectCountry is filled only after a successful reverse geocode, so a tap whose
                // lookup failed or has not returned yet still yields the device position even
                // though its marker is showing.
                if(!TextUtils.isEmpty(selectCountry)){
                    intent.putExtra("loctionCountry",selectCountry);
                    intent.putExtra("loctionCity",selectCity);
                    intent.putExtra("loctionLatitude",selectLatitude);
                    intent.putExtra("loctionLongitude",selectLongitude);
                }else{
                    intent.putExtra("loctionCountry",myCountry);
                    intent.putExtra("loctionCity",myCity);
                    intent.putExtra("loctionLatitude",latitude);
                    intent.putExtra("loctionLongitude",longitude);
                }
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mBaiduMap = mMapView.getMap();
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.locationperson);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, but the listener stops the client after the first fix, so
        // in practice each start yields one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                // Coordinates are taken at tap time; country and city follow later from the
                // geocoder callback.
                selectLatitude=latLng.latitude;
                selectLongitude=latLng.longitude;
                // clear removes every overlay, including the first-fix marker, so only the latest
                // tapped marker stays on the map.
                mBaiduMap.clear();
                MarkerOptions option = new MarkerOptions().position(latLng)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);
                // A new GeoCoder is made per tap and destroyed inside its own callback once the
                // answer arrives, whether the lookup succeeded or not.
                final GeoCoder mSearch = GeoCoder.newInstance();
                ReverseGeoCodeOption con = new ReverseGeoCodeOption();
                con.location(latLng);
                mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result != null&& result.error == SearchResult.ERRORNO.NO_ERROR) {
                            ReverseGeoCodeResult.AddressComponent address = result
                                    .getAddressDetail();
                            selectCountry=address.countryName;
                            selectCity=address.city;
                        }
                        mSearch.destroy();
                    }
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                    }
                });
                mSearch.reverseGeoCode(con);
            }
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                mapPoi.getName();
                return false;
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy radius and position feed the map's own my-location layer on every fix,
            // separate from the marker overlay.
            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera to zoom level 18 around the device and drops
            // a marker there.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
                MarkerOptions option = new MarkerOptions().position(
                        new LatLng(location.getLatitude(),location.getLongitude()))
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);
            }
            // Each fix overwrites the fallback country, city and coordinates that tv_loc returns
            // when no tap has been geocoded.
            myCountry=location.getCountry();
            myCity=location.getCity();
            latitude=location.getLatitude();
            longitude=location.getLongitude();
            // Stopping after the first delivered fix makes each client one-shot; onResume starts a
            // new one.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation location) {
        }
    }

    @Override
    protected void onPause() {
        // The MapView receives the host's pause, resume and destroy calls so it can manage its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        mMapView.onResume();
        // The old client is stopped before being replaced, so only the newest client keeps
        // reporting to the shared listener.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // Tears down the map view and stops whichever client onResume created last.
        mMapView.onDestroy();
        mLocClient.stop();
        super.onDestroy();
    }
}
