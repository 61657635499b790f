/*
 * Serializable bag of public fields for a location lookup: country, province, city, district, ISP,
 * currency, a start and end value, and an integer ret.
 */
package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;

public class CountryMap implements Serializable {

	private static final long serialVersionUID = 1L;
	public int ret;
	public String city;
	public String end;
	public String country;
	public String district;
	public String desc;
	public String start;
	public String isp;
	public String type;
	public String province;
	public String symbol;
	public String currencyId;
}
