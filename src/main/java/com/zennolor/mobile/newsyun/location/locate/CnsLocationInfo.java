/*
 * Requests a location fix from the Baidu location client and reports it through a
 * CnsLocationListener. getloc fixes the coordinate type and delegates to getLocwithCoorType, which
 * configures GPS and address lookup, registers a callback and starts the client. The callback
 * sorts the returned location type code. A group of four codes counts as success and yields a
 * LocateInfo, plus a filled CountryInfo inside China. Five other codes (505, 167, 162, 63, 62)
 * become a LocateError. Both outcomes stop the client before notifying the listener.
 */
package com.zennolor.mobile.newsyun.location.locate;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zennolor.mobile.newsyun.location.listener.CnsLocationListener;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import spa.lyh.cn.ft_location.location.model.LocateError;
import spa.lyh.cn.ft_location.location.model.LocateInfo;

/**
 * Shared singleton; mLocationClient points only at the client from the latest call.
 */
public class CnsLocationInfo {
    private LocationClient mLocationClient;
    private static CnsLocationInfo instance;

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * racing first callers from each constructing one.
     */
    public static CnsLocationInfo getInstance() {
        if (instance == null) {
            synchronized (CnsLocationInfo.class) {
                if (instance == null) {
                    instance = new CnsLocationInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Always asks for coordinates in the gcj02 type.
     */
    public void getloc(Context context, CnsLocationListener listener) {
        getLocwithCoorType(context, "gcj02", listener);
    }

    private void getLocwithCoorType(final Context context, String type, final CnsLocationListener listener) {
        // Each call builds a fresh client and replaces the field. The callback stops the client
        // it was registered on.
        final LocationClient client = new LocationClient(context);
        mLocationClient = client;
        // GPS is enabled and address lookup is requested here; the address fields read in the
        // callback depend on that request.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(type);
        option.setOpenGps(true);
        option.setIsNeedAddress(true);

        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            // This field shadows the outer one, so stop() below targets the captured client even
            // after a later call replaces the outer field.
            private final LocationClient mLocationClient = client;

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Created on every callback, but filled and sent only in the failure branches.
                LocateError CHINAError = new LocateError();

                LocateInfo locateinfo = new LocateInfo();

                int errorCode = location.getLocType();
                // A code outside every case leaves the switch without stopping the client or
                // calling the listener.
                switch (errorCode) {
                    case 61:
                    case 161:
                    case 66:
                    case 68:

                        mLocationClient.stop();

                        CountryInfo countryInfo = new CountryInfo();

                        locateinfo.setLatitude(location.getLatitude());
                        locateinfo.setLongitude(location.getLongitude());

                        // Outside China only the coordinates are set, and CountryInfo is passed
                        // back empty, not null.
                        int locationWhere = location.getLocationWhere();                    //是否为国内定位
                        if (locationWhere == BDLocation.LOCATION_WHERE_IN_CN) {
                            locateinfo.setChina(true);
                            countryInfo.setCountry(location.getCountry());                  //国家
                            countryInfo.setProvince(location.getProvince());                //省份
                            countryInfo.setCity(location.getCity());                        //城市
                            countryInfo.setDistrict(location.getDistrict());                //区县
                            countryInfo.setStreet(location.getStreet());                    //街道
                            countryInfo.setAddr(location.getAddrStr());                     //地址信息描述
                            countryInfo.setCountryCode(location.getCountryCode());          //国家编码
                        } else {
                            locateinfo.setChina(false);
                        }

                        listener.onSuccess(locateinfo, countryInfo);
                        return;
                    // Each failure case stops the client, then sends its own code with a fixed
                    // message.
                    case 505:

                        mLocationClient.stop();
                        CHINAError.setErrorCode(505);
                        CHINAError.setErrorMsg("AK不存在或者非法，请按照说明文档重新申请AK");
                        listener.onFailure(CHINAError);
                        return;


                    case 167:

                        mLocationClient.stop();
                        CHINAError.setErrorCode(167);
                        CHINAError.setErrorMsg("服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位");
                        listener.onFailure(CHINAError);
                        return;

                    case 162:
                        mLocationClient.stop();
                        CHINAError.setErrorCode(162);
                        CHINAError.setErrorMsg("请求串密文解析失败，一般是由于客户端SO文件加载失败造成，请严格参照开发指南或demo开发，放入对应SO文件");
                        listener.onFailure(CHINAError);
                        return;


                    case 63:
                        mLocationClient.stop();

                        CHINAError.setErrorCode(63);
                        CHINAError.setErrorMsg("网络异常，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位");
                        listener.onFailure(CHINAError);
                        return;

                    case 62:
                        mLocationClient.stop();
                        CHINAError.setErrorCode(62);
                        CHINAError.setErrorMsg("无法获取有效定位依据，定位失败，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位");
                        listener.onFailure(CHINAError);
                        return;

                }
            }
        });

        // Started only after the option and the callback are in place.
        mLocationClient.start();
    }


}
