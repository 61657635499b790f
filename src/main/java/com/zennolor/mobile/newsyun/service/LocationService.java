/*
 * Does location work as a JobIntentService. Each enqueued work item first checks for fine location
 * permission. If permission is granted, it asks the CnsLocationInfo singleton for a location, and
 * a successful result is stored through MapUtil. If permission is missing or the lookup fails,
 * nothing is stored and only an error is logged. The contents of the intent are never read.
 */
package com.zennolor.mobile.newsyun.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.zennolor.mobile.newsyun.location.listener.CnsLocationListener;
import com.zennolor.mobile.newsyun.location.locate.CnsLocationInfo;
import com.zennolor.mobile.newsyun.location.model.CountryInfo;

import spa.lyh.cn.ft_location.location.mapUtils.MapUtil;
import spa.lyh.cn.ft_location.location.model.LocateError;
import spa.lyh.cn.ft_location.location.model.LocateInfo;

/**
 * 定位服务
 */

public class LocationService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // lacksPermission is true only for PERMISSION_DENIED, so its negation means the permission
        // is granted.
        if (!lacksPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            CnsLocationInfo.getInstance().getloc(getApplicationContext(), new CnsLocationListener() {
                @Override
                public void onSuccess(LocateInfo locateInfo, CountryInfo countryInfo) {
                    // Only locateInfo is saved; countryInfo is not stored. The application context
                    // is passed instead of the service itself.
                    MapUtil.setLocation(LocationService.this.getApplicationContext(), locateInfo);
                }

                @Override
                public void onFailure(LocateError locateError) {
                    Log.e("LocateError", locateError.getErrorMsg());
                }
            });
        } else {
            Log.e("LocateError", "没有定位权限");
        }
    }

    /**
     * Wraps ContextCompat.checkSelfPermission so the call site reads as a yes/no question about a
     * missing permission.
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
