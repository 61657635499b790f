/*
 * Declares a callback that hands one int camera id to comBannerCamera.
 */
package com.zennolor.mobile.newsyun.Interface;

public interface IcomBannerCamera {
    public  void comBannerCamera(int cameraid);
}
