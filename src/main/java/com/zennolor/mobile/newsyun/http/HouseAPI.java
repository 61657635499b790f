package com.zennolor.mobile.newsyun.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * Builds request parameters for house queries.
 */
public class HouseAPI extends BaseAPI {
	/**
	 * Request type id echoed back through the handler. It differs from SubwayAPI's 0x111 and 0x112
	 * so one handler can tell the replies apart.
	 */
	public final static int HOUSE_BY_CONDITION = 0x113;
	
	/**
	 * 获取房屋列表
	 * @param context 上下文
	 * @param handler 异步回调
	 * @param page 页数
	 * @param params 查询参数
	 * @param cityId 城市号
	 */
	public static void getHouseListByCondotion(
			Context context,int page,
			RequestParams params,
			IAsyncHttpResponseHandler handler,
			String cityId) {
		// A caller-supplied params object is modified in place.
		if (null == params) {
			params = new RequestParams();
		}
		params.put("method", "getlist");
		params.put("cityid", cityId);
		// Page size is DETAULT_COUNT, i.e. 10.
		params.put("count", DETAULT_COUNT + "");
		params.put("page", page + "");
	}
	
	/**
	 * 获取房屋详情
	 * @param handler 异步回调
	 * @param houseid 房屋id
	 */
	public static void getHouseDetail(Context context, IAsyncHttpResponseHandler handler, String houseid) {
		RequestParams params = new RequestParams();
		params.put("method", "getdetail");
		params.put("id", houseid);
	}
	
	/**
	 * 房屋收藏 取消
	 * @param handler 异步回调
	 * @param houseId 房屋id
	 */
	public static void changeCollectionState(Context context, IAsyncHttpResponseHandler handler, String houseId) {
		RequestParams params = new RequestParams();
		params.put("method", "mark");
		params.put("houseid", houseId);
	}
}
