package com.zennolor.mobile.newsyun.bean;

/**
 * 美食首页(今日必吃)需要的参数
 */
public class DelicacyListParameters {
	/**
	 * String fields start as empty strings rather than null. count defaults to 10 items per page
	 * and page to 0.
	 */
	private static final String TAG = DelicacyListParameters.class.getSimpleName();

	/** 接口方法名 */
	public String method = "getlist";
	/** 城市id */
	public String cityid = "";
	/** 纬度 */
	public String latitude = "";
	/** 经度 */
	public String longitude = "";
	/** 范围 */
	public String range = "";
	/** 商家分类 */
	public String typeid = "";
	/** 关键词查询 */
	public String keyword = "";
	/**
	 * 排序方式: <br>
	 * 1、根据距离排序；<br>
	 * 2、根据升序排，默认为0，<br>
	 * 3、降序则传1，传的时候区分大小写，不传则默认为升序，建议：距离和热度，<br>
	 * 传递方式：sort1:1,sort2:0；<br>
	 * 日常排序：sort1:0,sort2:1; <br>
	 */
	public String order = "";
	/** 每页显示的条目数量 */
	public int count = 10;
	/** 当前分页页码 */
	public int page;
}
