/*
 * Holds an int code, a PagerModel page and an ArrayList of HouseModel results, each a public field
 * with a plain getter and setter, so callers may use either.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class YaoHouseListResult {
	public int code;
	public PagerModel page;
	public ArrayList<HouseModel> results;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public PagerModel getPage() {
		return page;
	}
	public void setPage(PagerModel page) {
		this.page = page;
	}
	public ArrayList<HouseModel> getResults() {
		return results;
	}
	public void setResults(ArrayList<HouseModel> results) {
		this.results = results;
	}
	
	

}
