// Stand-in for the Baidu location SDK's BDLocationListener (not served; the location service is not rebuilt).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
