package com.zennolor.mobile.newsyun.entity.location;

/**
 * Location data of one result: point, precision type, place id and viewport.
 */
public class Geometry{
	public LocaionBase location;
	public String location_type;
	public String place_id;
	public ViewPort viewport;
}
