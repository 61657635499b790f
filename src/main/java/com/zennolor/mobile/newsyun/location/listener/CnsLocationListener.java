/*
 * Result callback for CnsLocationInfo: success delivers the position and a CountryInfo, and
 * failure delivers a LocateError with a code and message.
 */
package com.zennolor.mobile.newsyun.location.listener;

import com.zennolor.mobile.newsyun.location.model.CountryInfo;
import spa.lyh.cn.ft_location.location.model.LocateError;
import spa.lyh.cn.ft_location.location.model.LocateInfo;

public interface CnsLocationListener {

    // 定位信息
    void onSuccess(LocateInfo locateInfo, CountryInfo countryInfo);

    void onFailure(LocateError error);
}
