package com.zennolor.mobile.newsyun.entity.location;

/**
 * Fields start as empty strings rather than null, so they can be concatenated before being set.
 */
public class GoogleCitys {
	public String locality = "";// /所在城市
	public String administrative_area_level_1 = "";// 一级行政区
	public String administrative_area_level_2 = "";// /二级行政区
}
