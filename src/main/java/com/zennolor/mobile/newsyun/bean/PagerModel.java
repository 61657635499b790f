/*
 * Holds paging state (current page, record range and totals) read from the "page" object of a
 * reply, added on top of CommonModel. isLast tells a list view whether more pages remain to load.
 */
package com.zennolor.mobile.newsyun.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PagerModel extends CommonModel{

	private static final long serialVersionUID = 3640432218796166947L;
	public int count;//总记录数
	
	public int currPage;//当前页数
	public int startRecord;//开始条
	public int endRecord;//结束条
	public int totalCount;//共多少条
	public int totalPage;

	/**
	 * Returns null for null or empty json, and when parsing throws, since the exception is caught
	 * and only printed.
	 */
	public static PagerModel getPageModel(String json){
		PagerModel model = null;
		if(!TextUtils.isEmpty(json)){
			try {
				JSONObject object = JSONObject.parseObject(json);
				model = JSON.parseObject(object.getString("page"), PagerModel.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return model;
	}
	
	/**
	 * Compares page numbers, not records. currPage 3 with totalPage 3 gives true, and an empty
	 * result with both at 0 also counts as the last page.
	 */
	public boolean isLast() {
		return currPage >= totalPage;
	}
	@Override
	public String toString() {
		return "PagerModel [count=" + count + ", currPage=" + currPage
				+ ", startRecord=" + startRecord + ", endRecord=" + endRecord
				+ ", totalCount=" + totalCount + ", totalPage=" + totalPage
				+ "]";
	}
}
