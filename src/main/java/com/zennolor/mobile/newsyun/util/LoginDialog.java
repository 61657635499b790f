/*
 * Shows a bottom-anchored social login dialog, authorizes the chosen platform through ShareSDK,
 * and posts the resulting account id and name to the server's login endpoint. A row click calls
 * authorize. Its listener stores the id, the name and a numeric type in static fields and posts
 * MSG_AUTH_COMPLETE to the static handler. The handler then calls loginUser, which saves the
 * server's user record to the "config" preferences and closes the dialog. The dialog and context
 * are static, so the constructor must run before showLogin, and the most recently built instance's
 * context and dialog serve every callback.
 */
package com.zennolor.mobile.newsyun.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.bean.UserResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class LoginDialog {
	private static Dialog dialog;
	private static Context context;
	
	private  Login mlogin;
	public  void setLoginListener(Login login){
		mlogin = login;
	}
	
	
	/**
	 * Builds the layout, wires each platform row to authorize and the cancel text to closeDialog,
	 * then sizes the window to full width. The context must be an Activity or the cast below
	 * throws ClassCastException, and the dialog is shown only while that Activity is not
	 * finishing.
	 */
	public void showLogin(){
		View view = View.inflate(context, R.layout.logindialog, null);
		view.findViewById(R.id.ll_weibo).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);   //微博
				authorize(sina);
			}
		});
		view.findViewById(R.id.ll_QQ).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Platform qq = ShareSDK.getPlatform(QQ.NAME);       //QQ
				authorize(qq);
			}
		});
		view.findViewById(R.id.ll_weixin).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//微信
				authorize(wechat);
			}
		});
		view.findViewById(R.id.ll_facebook).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Platform facebook = ShareSDK.getPlatform(Facebook.NAME);  //facebook
				authorize(facebook);
			}
		});
		view.findViewById(R.id.ll_twitter).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Platform twitter = ShareSDK.getPlatform(Twitter.NAME);  //twitter
				authorize(twitter);
			}
		});
		view.findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDialog(dialog);
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// This later call replaces the CENTER gravity set above, so the dialog sits at the bottom
		// of the screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		}
	}


	private static final int MSG_SMSSDK_CALLBACK = 11;

	private static final int MSG_AUTH_CANCEL = 12;

	private static final int MSG_AUTH_ERROR= 13;

	private static final int MSG_AUTH_COMPLETE = 14;


	/**
	 * Public what-codes that other code may send to the handler; both SUCCESS and FAILURE just
	 * close the dialog.
	 */
	public static final int SUCCESS = 4;
	public static final int FAILURE = 5;
	/**
	 * Processes login steps posted by the ShareSDK listener; for MSG_AUTH_COMPLETE it reads the
	 * static type, userStr and userName assigned before the message was sent, not msg.obj.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
				switch (msg.what) {
					case SUCCESS:
						closeDialog(dialog);
						break;
					case FAILURE:
						closeDialog(dialog);
						break;
					case MSG_SMSSDK_CALLBACK:
						break;
					case MSG_AUTH_CANCEL: {

					}
					break;
					case MSG_AUTH_ERROR: {
						String expName = msg.obj.getClass().getSimpleName();
						if ("WechatClientNotExistException".equals(expName)
								|| "WechatTimelineNotSupportedException".equals(expName)
								|| "WechatFavoriteNotSupportedException".equals(expName)) {

						}
					}
					break;
					case MSG_AUTH_COMPLETE: {
						loginUser(type,userStr,userName);
					}
					break;
				}
			}

	};

	/** 真正授权*/
	private static void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		// The listener must be installed before showUser at the end, since showUser starts
		// authorization and its results come back through these callbacks; only ACTION_USER_INFOR
		// callbacks are acted on.
		plat.setPlatformActionListener(new PlatformActionListener() {

			public void onComplete(Platform platform, int action,
								   HashMap<String, Object> res) {
				if (action == Platform.ACTION_USER_INFOR) {
					Message msg = new Message();
					msg.what = MSG_AUTH_COMPLETE;
					msg.obj = new Object[] { platform.getName(), res };
					// Only a valid, authorized platform updates the static id and name, and type
					// is set only when the id is non-null: it starts at 0 and is mapped by
					// platform name, so "QQ" gives 2 and an unmatched name stays 0.
					if(platform.isValid()){
						userStr = platform.getDb().getUserId();
						userName = platform.getDb().getUserName();

						if(userStr != null){
							type = 0;
							//新浪
							if("SinaWeibo".equals(platform.getName())){
								type = 1;
							}
							//微信
							if("Wechat".equals(platform.getName())){
								type = 3;
							}
							//qq
							if("QQ".equals(platform.getName())){
								type = 2;
							}
							//facebook
							if("Facebook".equals(platform.getName())){
								type = 4;
							}
							//Twitter
							if("Twitter".equals(platform.getName())){
								type = 5;
							}
						}
					}
					
					handler.sendMessage(msg);
				}
			}

			public void onError(Platform platform, int action, Throwable t) {
				if (action == Platform.ACTION_USER_INFOR) {

					Message msg = new Message();
					msg.what = MSG_AUTH_ERROR;
					msg.arg1 = 2;
					msg.arg2 = action;
					msg.obj = t;
					handler.sendMessage(msg);
					// After an error, every platform's stored authorization is removed, so the
					// next attempt starts a fresh authorization.
					clearPlatMsg();
				}
				t.printStackTrace();
			}

			public void onCancel(Platform platform, int action) {
				if (action == Platform.ACTION_USER_INFOR) {
					handler.sendEmptyMessage(MSG_AUTH_CANCEL);
				}

			}
		});
		if (plat.getName().equals(SinaWeibo.NAME) || plat.getName().equals(QQ.NAME) ) {
			if(plat.isClientValid()) {
				plat.SSOSetting(false);
			} else {
				plat.SSOSetting(false);
			}
		} else {

			plat.SSOSetting(false);

		}

		plat.showUser(null);// 授权并获取用户信息
	}

	/**
	 * For each of the five platforms that currently holds a valid authorization, removes its saved
	 * account and asks ShareSDK to clear cookies on the next authorization.
	 */
	private static void clearPlatMsg() {
		// 微博
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (sina.isValid()) {
			sina.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}

		// wechat微信
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		if (wechat.isValid()) {
			wechat.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}

		// QQ
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		if (qq.isValid()) {
			qq.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}

		// Facebook
		Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
		if (facebook.isValid()) {
			facebook.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}

		// Twitter
		Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
		if (twitter.isValid()) {
			twitter.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}
	}



	/**
	 * Posts the platform code, the platform user id as typeStr, the nickname and the app token.
	 * The callbacks use the static context for toasts and preferences.
	 */
	private static void loginUser(int type,String typeStr,String nickName) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		//1—新浪微博登陆 2—QQ登陆 3—微信登陆 4—facebook 5-twitter
		params.addBodyParameter("type",type+"");
		params.addBodyParameter("typeStr", typeStr);
		params.addBodyParameter("nickName",nickName);
		params.addBodyParameter("appToken", HttpConstants.UNICODENUMBER);
		http.send(HttpRequest.HttpMethod.POST, HttpConstants.LOGINUSER, params, new RequestCallBack<String>(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				Gson gson = new Gson();
				String string = arg0.result;
				if (!TextUtils.isEmpty(string)) {
					try {
						JSONObject object = new JSONObject(string);
						// getBoolean throws JSONException when "success" is missing or not a
						// boolean, and the catch below only logs it; a false result shows no
						// message and leaves the dialog open.
						boolean result = object.getBoolean("success");
						if (result) {
							UserResult userResult = gson.fromJson(string, UserResult.class);
							// Only the first user in msg is stored. These keys are the ones
							// LoginUtil reads back, and a non-empty userId is what makes the user
							// count as logged in.
							if (userResult != null && userResult.msg !=null && userResult.msg.size() > 0) {
								User user = userResult.msg.get(0);
								SharedPreferences sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("userId",  user.getUserId());
								editor.putString("nickName", user.getNickName());
								editor.putString("userFace", user.getUserFace());
								editor.putString("typeId", user.getLoginType());//登陆类型
								// commit writes synchronously, so the saved values can be read as
								// soon as the dialog closes.
								editor.commit();
								closeDialog(dialog);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else {
					Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public interface Login{
		void weibologin();
		void weixinlogin();
		void qqlogin();
		void facebooklogin();
		void twitterlogin();
	}
	
	/**
	 * Cancels and then dismisses, but only when the dialog exists and is still showing, so later
	 * calls from the handler or loginUser do nothing.
	 */
	private static void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog.dismiss();
		}
	}



	/**
	 * Assigns the static context and dialog, so constructing a second LoginDialog sends the first
	 * one's callbacks to the new context and dialog.
	 */
	public  LoginDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
	}

	/**
	 * Written by the authorize listener just before MSG_AUTH_COMPLETE is sent and read when the
	 * handler calls loginUser. Codes are 1 Weibo, 2 QQ, 3 WeChat, 4 Facebook, 5 Twitter, 0
	 * otherwise.
	 */
	private static int  type;

	private static String userStr;
	private static String userName;
}
