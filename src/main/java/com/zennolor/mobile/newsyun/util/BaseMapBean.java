/*
 * Holds one address component: its long name, short name and type list.
 */
package com.zennolor.mobile.newsyun.util;

import java.util.ArrayList;

class BaseMapBean {

	public String long_name;
	public String short_name;
	public ArrayList<String> types;

}
