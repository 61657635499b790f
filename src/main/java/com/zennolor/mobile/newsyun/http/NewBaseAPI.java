package com.zennolor.mobile.newsyun.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zennolor.mobile.newsyun.ServiceManager;

/**
 * Same callback contract as BaseAPI: start, then success or failed, then finish, each skipped when
 * handler is null.
 */
public class NewBaseAPI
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
					// failed carries no type, unlike the other callbacks.
					handler.failed(content);
				}
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				if(null != handler)
				{
					// Called after success or failure, so handler.finish always comes last.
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
				// A reply that is not a JSON object counts as success. A reply with "code" 401 gets no success and
				// no failed call, only start and finish.
				if(!BaseAPI.isUnauthorized(content))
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
				if(!BaseAPI.isUnauthorized(content))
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
		// The only method here that ignores empty replies and can skip the 401 check.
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
					// With a null context the 401 check is skipped, so any non-empty reply reaches
					// success.
					if(null == context || !BaseAPI.isUnauthorized(content))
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
}
