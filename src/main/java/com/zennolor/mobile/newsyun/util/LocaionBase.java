/*
 * Holds a latitude and longitude pair, both kept as strings.
 */
package com.zennolor.mobile.newsyun.util;

class LocaionBase {
	
	public String lat;
	public String lng;

}
