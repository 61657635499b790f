/*
 * Holds one address result: its formatted text, component list, place id, types and geometry.
 */
package com.zennolor.mobile.newsyun.util;

import java.util.ArrayList;

class AdressMap {

	public String formatted_address;
	public ArrayList<BaseMapBean> address_components;
	public String place_id;
	public ArrayList<String> types;
    public Geometry geometry;
}
