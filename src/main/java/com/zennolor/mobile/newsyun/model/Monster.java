package com.zennolor.mobile.newsyun.model;

/**
 * The version entry of the current API: the fields of the older Version under the names the
 * server now sends. forceUpdate 2 (Version.FORCE) makes the update compulsory.
 */
public class Monster extends Version {

    public int getAppVersionCode() {
        return versionCodeAnd;
    }

    public void setAppVersionCode(int appVersionCode) {
        versionCodeAnd = appVersionCode;
    }

    public String getAppVersion() {
        return versionNameAnd;
    }

    public void setAppVersion(String appVersion) {
        versionNameAnd = appVersion;
    }

    public String getAppDescription() {
        return desAnd;
    }

    public void setAppDescription(String appDescription) {
        desAnd = appDescription;
    }

    public String getAppLink() {
        return apkLink;
    }

    public void setAppLink(String appLink) {
        apkLink = appLink;
    }

    public int getForceUpdate() {
        return typeAnd;
    }

    public void setForceUpdate(int forceUpdate) {
        typeAnd = forceUpdate;
    }
}
