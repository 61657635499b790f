package com.zennolor.mobile.newsyun.bean;

/**
 * The newest version on the server: its version code, notes and APK path.
 */
public class UpdateInfo {

    public int id;
    public String versionInfo;
    public String downloadApk;
}
