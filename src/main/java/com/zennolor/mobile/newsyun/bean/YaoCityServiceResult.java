/*
 * Holds an int code and an ArrayList of CityService results; CityNewFragment reads the results
 * only when code equals 1.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class YaoCityServiceResult {
	public  int code;
	public ArrayList<CityService> results;
	public  int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public ArrayList<CityService> getResults() {
		return results;
	}
	public void setResults(ArrayList<CityService> results) {
		this.results = results;
	}
	
	

}
