/*
 * Describes an available app release: download link, description, version code and name, and a
 * type compared against NORMAL or FORCE.
 */
package com.zennolor.mobile.newsyun.model;

public class Version {
    public static final int NORMAL = 1;
    /**
     * UpdateDialogFragment checks typeAnd only against this value, so any other type, such as the
     * default 0 or NORMAL, counts as optional.
     */
    public static final int FORCE = 2;
    String apkLink;
    String desAnd;
    int versionCodeAnd;
    String versionNameAnd;
    int typeAnd;

    public String getApkLink() {
        return apkLink;
    }

    public void setApkLink(String apkLink) {
        this.apkLink = apkLink;
    }

    public String getDesAnd() {
        return desAnd;
    }

    public void setDesAnd(String desAnd) {
        this.desAnd = desAnd;
    }

    public int getVersionCodeAnd() {
        return versionCodeAnd;
    }

    public void setVersionCodeAnd(int versionCodeAnd) {
        this.versionCodeAnd = versionCodeAnd;
    }

    public String getVersionNameAnd() {
        return versionNameAnd;
    }

    public void setVersionNameAnd(String versionNameAnd) {
        this.versionNameAnd = versionNameAnd;
    }

    public int getTypeAnd() {
        return typeAnd;
    }

    public void setTypeAnd(int typeAnd) {
        this.typeAnd = typeAnd;
    }
}
