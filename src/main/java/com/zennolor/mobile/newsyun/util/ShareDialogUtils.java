/*
 * Builds and shows a one-key share panel for a piece of content, then reacts to how the share
 * ends. showShare stores the context and content id in static fields, fills an OnekeyShare with
 * title, links, image and text, and registers a per-platform customizer and a result listener.
 * Every outcome sends a broadcast through setIsShare. A completed share also stores a platform
 * code in the static type and posts a message to the handler, which uploads share statistics over
 * HTTP. getType separately reads an image's first bytes on a background thread into the static
 * titletype.
 */
package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 分享界面工具类
 */
public class ShareDialogUtils {

	/**
	 * onComplete sets this as the message's what, but handleMessage switches on arg1, so this
	 * value does not pick the branch.
	 */
	private static final int MSG_ACTION_CCALLBACK = 1;
	/**
	 * Set only by showShare and read by setIsShare and saveShareStatistics, so showShare must run
	 * before either of them.
	 */
	private static Context mContext;
	private static String mContentId;
	// 分享平台类型
	private static int type;
	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class.
	 * Messages are handled there, so type and mContentId are read at handling time.
	 */
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// onComplete always sets arg1 to 1, which triggers the statistics upload. No code in
			// this class sends arg1 = 2, which would only log.
			switch (msg.arg1) {
				// 成功
				case 1: {
					System.out.println("分享回调成功------------");
					saveShareStatistics(type,mContentId);
				}
				break;
				case 2:{
					System.out.println("分享回调成功------------");
				}
				break;
				default:
					break;
			}
		}
	};

	/**
	 * 显示分享界面的方法
	 * 
	 * @param context
	 *            上下文
	 * @param sharetext
	 *            分享的内容
	 * @param url
	 *            分享的网页
	 * @param contentId
	 *            分享的标志
	 * @param titleUrl
	 *            分享的图片的拼接
	 */
	public static void showShare(Context context, final String sharetext,
			final String url, String contentId, final String titleUrl,final String content) {
		// Relative links get HttpConstants.HOST_IP prefixed; anything starting with "http" (https too) is
		// used unchanged. The result is reused as title link, url and site url.
		ShareSDK.initSDK(context,"YOUR_SHARESDK_APP_KEY");
		// These are static, so each call replaces the context and content id that later callbacks
		// and the statistics upload read.
		mContext = context;
		mContentId = contentId;
		final String newurl = url.startsWith("http") ? url : HttpConstants.HOST_IP
        + url;
		OnekeyShare oks = new OnekeyShare();
		
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(sharetext);
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl(newurl);

		// 分享图片
		if (TextUtils.isEmpty(titleUrl)) {
			// Order matters: empty is checked first, then a "gif" or "GIF" suffix, then an
			// absolute link. For example, "/pic/a.jpg" becomes HOST_IP + "/pic/a.jpg".
			oks.setImageUrl(HttpConstants.HOST_IP + "/newsyun/images/logo.png");
		} else if (titleUrl.endsWith("gif") || titleUrl.endsWith("GIF")) {
			oks.setImageUrl(HttpConstants.HOST_IP + "/newsyun/images/logo.png");
		} else if (titleUrl.startsWith("http")) {
			oks.setImageUrl(titleUrl);
		} else {
			oks.setImageUrl(HttpConstants.HOST_IP + titleUrl);
		}
		// The body text falls back to the title when content is null or empty.
		if(TextUtils.isEmpty(content)){
			oks.setText(sharetext);
		}else{
			oks.setText(content);
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(newurl);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(context.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(newurl);
		
		oks.setSilent(false);
		// For SinaWeibo, Twitter and Facebook, the url is cleared and the link is appended to the
		// text. The SinaWeibo image is recomputed without the GIF check, so a GIF titleUrl is used
		// as given there.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				if ("SinaWeibo".equals(platform.getName())) {
					paramsToShare.setText(sharetext + newurl);
					paramsToShare.setUrl(null);
					if (TextUtils.isEmpty(titleUrl)) {
						paramsToShare.setImageUrl(HttpConstants.HOST_IP + "/newsyun/images/logo.png");
					}else{
						if (titleUrl.startsWith("http")) {
							paramsToShare.setImageUrl(titleUrl);
						} else {
							paramsToShare.setImageUrl(HttpConstants.HOST_IP + titleUrl);
						}
					}
					
				}
				if ("Twitter".equals(platform.getName())) {
					paramsToShare.setUrl(null);
					paramsToShare
							.setText(sharetext+ newurl);
					
				}
				if ("Facebook".equals(platform.getName())) {
					paramsToShare.setUrl(null);
					paramsToShare
							.setText(sharetext+ newurl);
				}
			}
		});
		// Error, cancel and completion all broadcast through setIsShare. Only a completion with a
		// non-null platform posts a message.
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				setIsShare();
			}
			
			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				
				setIsShare();
				Message m = new Message();
				m.what = MSG_ACTION_CCALLBACK;
				m.arg1 = 1;
				m.arg2 = action;
				m.obj = platform;
				// Maps platform names to codes 0–6. A name that matches none of them leaves type
				// at the value from the previous share.
				if(platform != null){
					if("SinaWeibo".equals(platform.getName())){
						type = 0;
					}
					if("Wechat".equals(platform.getName())){
						type = 1;
					}
					if("WechatMoments".equals(platform.getName())){
						type = 2;
					}
					if("QZone".equals(platform.getName())){
						type = 3;
					}
					if("QQ".equals(platform.getName())){
						type = 4;
					}
					if("Facebook".equals(platform.getName())){
						type = 5;
					}
					if("Twitter".equals(platform.getName())){
						type = 6;
					}
					// type is written before the message is sent, so the handler sees the code for
					// this platform.
					handler.sendMessage(m);
				}
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
				setIsShare();
			}
		});
		oks.show(context);

	}

	/**
	 * 设置完成后的广播
	 */
	public static void setIsShare() {
		// Broadcast action with the default category, so receivers filter on both. It uses the
		// context stored by showShare.
		Intent intent = new Intent();
		intent.setAction("com.zennolor.mobile.isshare");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		mContext.sendBroadcast(intent);
	}
	/**
	 * 保存分享统计
	 * @param shareType 分享方式
	 * @param contentId 分享内容id
	 */
	private static void saveShareStatistics(int shareType,String contentId){
	    // Posts the platform code, stored user id, app token and content id as form fields.
	    HttpUtils http = new HttpUtils();
	    RequestParams params = new RequestParams();
	    params.addBodyParameter("shareType",shareType + "");
	    SharedPreferences preferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
	    // Reads the "config" preferences; if no userId is stored, an empty string is sent.
	    String userId = preferences.getString("userId","");
	    params.addBodyParameter("userId",userId + "");
	    params.addBodyParameter("appToken",HttpConstants.UNICODENUMBER);
	    params.addBodyParameter("contentId",contentId);
	    // Both callbacks are empty, so the result of the upload is not used and failures are
	    // dropped.
	    http.send(HttpRequest.HttpMethod.POST, HttpConstants.SAVESHARESTATISTICS, params, new RequestCallBack<String>() {

	        @Override
	        public void onFailure(HttpException arg0, String arg1) {
	        	//没有保存分享的统计
	        }

	        @Override
	        public void onSuccess(ResponseInfo<String> arg0) {
	        	
	        }
	    });
	}
	/**
	 * Written by getType's worker thread. It starts as null, is never reset between calls, and
	 * keeps the last matched label.
	 */
	static String titletype=null;
	/**
	 * 根据文件头判断图片类型(PNG/GIF/JPG)
	 */
	public static void getType(final String url){
	    // Returns at once; the label appears in titletype later, once the background thread
	    // finishes.
	    new Thread(new Runnable() {

	        @Override
	        public void run() {
	            InputStream in = null;
	            try {
	                URL urlobj = new URL(url);
	                HttpURLConnection openConnection = (HttpURLConnection) urlobj.openConnection();
	                openConnection.setDoInput(true);
	                openConnection.connect();
	                in = openConnection.getInputStream();
	                byte b[] = new byte[1024];
	                // A single read may fill fewer than 1024 bytes; unfilled slots stay zero.
	                in.read(b);
	                // The three checks run in order, and a later match overwrites an earlier one.
	                // Any exception leaves titletype unchanged.
	                if ((b[1] == 80) && (b[2] == 78) && (b[3] == 71)) {
	                    titletype = "PNG";
	                }
	                if ((b[0] == 71) && (b[1] == 73) && (b[2] == 70)) {
	                    titletype = "GIF";
	                }
	                if ((b[6] == 74) && (b[7] == 70) && (b[8] == 73) && (b[9] == 70)) {
	                    titletype = "JPG";
	                }
	            } catch (Exception e) {
	            }finally{
	                if(in!=null){
	                    try {
	                        in.close();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	            }
	        }
	    }).start();
	        
	}
}
