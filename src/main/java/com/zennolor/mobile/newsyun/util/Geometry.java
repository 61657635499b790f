/*
 * Groups an address's location type, coordinates, viewport and place id.
 */
package com.zennolor.mobile.newsyun.util;

class Geometry {

	public String location_type;
	public LocaionBase location;
	public ViewPort viewport;
	public String place_id;
}
