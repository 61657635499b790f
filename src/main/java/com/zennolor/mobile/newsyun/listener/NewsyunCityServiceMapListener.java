/*
 * Four no-argument callbacks, one for each map option named in the methods.
 */
package com.zennolor.mobile.newsyun.listener;

public interface NewsyunCityServiceMapListener {
    void onGoogleMapClickListener();

    void onAutoNaviMapClickListener();
    void onBaiduMapClickListener();
    void onTencentMapClickListener();
}
