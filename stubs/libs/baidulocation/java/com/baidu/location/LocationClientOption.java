// Stand-in for the Baidu location SDK's LocationClientOption (not served; the location service is not rebuilt).
package com.baidu.location;

public class LocationClientOption {

    String coorType;
    boolean needAddress;
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000, one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
