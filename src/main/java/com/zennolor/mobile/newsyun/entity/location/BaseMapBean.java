package com.zennolor.mobile.newsyun.entity.location;

import java.util.ArrayList;

/**
 * One address component: long name, short name and type tags.
 */
public class BaseMapBean{
	public String long_name;
	public String short_name;
	public ArrayList<String> types;
}
