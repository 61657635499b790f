/*
 * Holds succuee and totalCount as Strings and an ArrayList of UpdateInfo entries as public fields
 * with plain accessors; it does not extend ResultBase and has no boolean flag.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.ArrayList;

public class UpdateResult {
	public String succuee;
	public String totalCount;
	public ArrayList<UpdateInfo> msg;

	public String getSuccuee() {
		return succuee;
	}

	public void setSuccuee(String succuee) {

		this.succuee = succuee;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {

		this.totalCount = totalCount;
	}

	public ArrayList<UpdateInfo> getMsg() {
		return msg;
	}

	public void setMsg(ArrayList<UpdateInfo> msg) {

		this.msg = msg;
	}

}
