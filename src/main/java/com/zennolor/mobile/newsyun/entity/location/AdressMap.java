package com.zennolor.mobile.newsyun.entity.location;

import java.util.ArrayList;

/**
 * Field names mirror the geocoding JSON keys, so a name-based parser fills them.
 */
public class AdressMap{
	public ArrayList<BaseMapBean> address_components;
	public String formatted_address;
	public Geometry geometry;
	public String place_id;
	public ArrayList<String> types;
}
