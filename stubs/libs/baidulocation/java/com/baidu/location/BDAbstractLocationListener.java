// Stand-in for the Baidu location SDK's BDAbstractLocationListener (not served; the location service is not rebuilt).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
