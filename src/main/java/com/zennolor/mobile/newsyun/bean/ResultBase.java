/*
 * Shared result base: a success flag and a totalCount kept as a String, which subclasses extend
 * with a typed msg list.
 */
package com.zennolor.mobile.newsyun.bean;

//列表基础类
public class ResultBase {
	// 是否执行成功
	public boolean success;
	// 结果总数
	public String totalCount;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
