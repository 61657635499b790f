package com.zennolor.mobile.newsyun.entity.location;

import java.util.ArrayList;

/**
 * Top-level reply: a status string plus the list of results.
 */
public class ReturnJson{
	public ArrayList<AdressMap> results;
	public String status;
}
