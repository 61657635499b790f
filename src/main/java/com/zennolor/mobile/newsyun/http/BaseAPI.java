package com.zennolor.mobile.newsyun.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennolor.mobile.newsyun.ServiceManager;

/**
 * Static wrappers around the shared async client. Every callback is forwarded to handler only when
 * handler is non-null.
 */
public class BaseAPI
{
	/** 默认每页的数量 */
	public static final int DETAULT_COUNT = 10;
	/**
	 * post异步调用
	 * @param context 上下文
	 * @param url 接口地址
	 * @param params 请求参数 
	 * @param type 接口调用类型
	 * @param handler 接口异步回调
	 * @param dialogInfoRes 进度条显示文字（未使用）
	 */
	public static void postAsyncTaskHasDialog(Context context,String url,RequestParams params,final int type,final IAsyncHttpResponseHandler handler,int dialogInfoRes)
	{
		// context and dialogInfoRes are not read here.
		ServiceManager.getAsyncHttpClient().post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content)
			{
				super.onFailure(error, content);
				if(null != handler)
				{
					// failed carries no type, so a shared handler cannot tell which request
					// failed.
					handler.failed(content);
				}
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				if(null != handler)
				{
					// The async client calls this after success or failure, so handler.finish is
					// the last callback.
					handler.finish(type);
				}
			}

			@Override
			public void onStart()
			{
				super.onStart();
				if(null != handler)
				{
					handler.start(type);
				}
			}

			@Override
			public void onSuccess(String content)
			{
				super.onSuccess(content);
				// A reply that is not a JSON object goes to success. A reply with "code" 401 reaches neither success
				// nor failed; the handler only sees start and finish.
				if(!isUnauthorized(content))
				{
					if(null != handler)
					{
						handler.success(type, content);
					}
				}
			}
			
		});
	}
	
	/**
	 * get异步调用
	 * @param context 上下文
	 * @param url 接口地址
	 * @param params 请求参数 
	 * @param type 接口调用类型
	 * @param handler 接口异步回调
	 * @param dialogInfoRes 进度条显示文字（未使用）
	 */
	public static void getAsyncTaskHasDialog(Context context,String url,RequestParams params,final int type,final IAsyncHttpResponseHandler handler,int dialogInfoRes)
	{
		ServiceManager.getAsyncHttpClient().get(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFailure(Throwable error, String content)
			{
				super.onFailure(error, content);
				if(null != handler)
				{
					handler.failed(content);
				}
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				if(null != handler)
				{
					handler.finish(type);
				}
			}

			@Override
			public void onStart()
			{
				super.onStart();
				if(null != handler)
				{
					handler.start(type);
				}
			}

			@Override
			public void onSuccess(String content)
			{
				super.onSuccess(content);
				if(!isUnauthorized(content))
				{
					if(null != handler)
					{
						handler.success(type, content);
					}
				}
			}
			
		});
	}
	
	/**
	 * 不显示进度条的异步调用
	 * @param context 上下文
	 * @param url 接口地址
	 * @param params 请求参数 
	 * @param type 接口调用类型
	 * @param handler 接口异步回调
	 */
	public static void getAsyncTaskNoDialog(final Context context,String url,RequestParams params,final int type,final IAsyncHttpResponseHandler handler)
	{
		// Unlike the other two methods, this one drops empty replies and can skip the 401 check.
		ServiceManager.getAsyncHttpClient().get(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onFinish()
			{
				super.onFinish();
				if(null != handler)
				{
					handler.finish(type);
				}
			}

			@Override
			public void onStart()
			{
				super.onStart();
				if(null != handler)
				{
					handler.start(type);
				}
			}
			/**
			 * 失败的回调
			 */
			@Override
			public void onFailure(Throwable error, String content)
			{
				super.onFailure(error, content);
				if(null != handler)
				{
					handler.failed(content);
				}
			}
			
			/**
			 * 成功回调
			 */
			@Override
			public void onSuccess(String content)
			{
				super.onSuccess(content);
				if(!TextUtils.isEmpty(content))
				{
					// A null context bypasses the 401 check, so every non-empty reply goes to
					// success.
					if(null == context || !isUnauthorized(content))
					{
						if(null != handler)
						{
							handler.success(type, content);
						}
					}
				}
			}
		});
	}

	static boolean isUnauthorized(String content)
	{
		try
		{
			JSONObject json = JSON.parseObject(content);
			return null != json && json.getIntValue("code") == 401;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}
}
