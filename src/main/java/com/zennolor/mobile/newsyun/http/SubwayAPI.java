/*
 * Builds subway line and station requests and sends them as GETs through the inherited
 * getAsyncTaskNoDialog. That method reports start and finish, and passes to success only a
 * non-empty reply that is not a JSON object with "code" 401, or any non-empty reply when context
 * is null. The type constants let one shared handler tell which reply it received.
 */
package com.zennolor.mobile.newsyun.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zennolor.mobile.newsyun.http.HttpConstants;

public class SubwayAPI extends BaseAPI {

	public final static int GET_SUBWAY_LINE = 0x111;
	public final static int GET_SUBWAY_STATION = 0x112;
	/**
	 * 获取地铁线路
	 * @param handler 异步回调
	 * @param cityid 城市号
	 */
	public static void getSubwayLine(Context context, String cityid,
			IAsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("method", "getsubwayline");
		params.put("ticket", "TICKET");
		params.put("cityid", cityid);

		// GET_SUBWAY_LINE comes back as the type argument in start, success and finish.
		getAsyncTaskNoDialog(context, HttpConstants.GETCOMMENTLIKEBYUSERID, params,
				GET_SUBWAY_LINE, handler);
	}

	/**
	 * 获取地铁站
	 * @param handler 异步回调
	 * @param lineid 地铁线ID(从 地铁线路接口 获取)
	 */
	public static void getSubwayStation(Context context, String lineid,
			IAsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("method", "getsubwaystation");
		params.put("ticket", "TICKET");
		params.put("lineid", lineid);

		getAsyncTaskNoDialog(context, HttpConstants.GETCOMMENTLIKEBYUSERID, params,
				GET_SUBWAY_STATION, handler);
	}
}
