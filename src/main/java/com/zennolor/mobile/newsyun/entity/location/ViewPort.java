package com.zennolor.mobile.newsyun.entity.location;

/**
 * Bounding box given by its north-east and south-west corners.
 */
public class ViewPort{
	public LocaionBase northeast;
	public LocaionBase southwest;
}
