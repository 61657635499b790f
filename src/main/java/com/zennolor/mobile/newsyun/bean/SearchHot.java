/*
 * Serializable hot-search result: a success flag, an int total count and a list of HotWordEntity
 * items, with plain setters and getters that store and return the same references.
 */
package com.zennolor.mobile.newsyun.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHot implements Serializable {

	private static final long serialVersionUID = 7595267570700991367L;
	private boolean success;
	private int totalCount;
	private List<HotWordEntity> msg;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setMsg(List<HotWordEntity> msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public List<HotWordEntity> getMsg() {
		return msg;
	}

}
