package com.zennolor.mobile.newsyun.http;

/**
 * 异步联网回调方法回调接口
 */
public interface IAsyncHttpResponseHandler
{

	/**
	 * 开始 例如显示进度条等
	 */
	void start(int type);

	/**
	 * 成功回调
	 */
	void success(int type, String content);

	/**
	 * 接口访问失败
	 */
	void failed(String content);

	/**
	 * 结束 例如关闭进度条等
	 */
	void finish(int type);
}
