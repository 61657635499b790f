package com.zennolor.mobile.newsyun.entity.location;

/**
 * Latitude and longitude are held as strings; parse them before doing arithmetic.
 */
public class LocaionBase{
	public String lat;
	public String lng;
}
