/*
 * Signs the user in, either with an email or phone number and a password or through a social
 * platform authorized with ShareSDK, then posts to the login endpoint. On success it stores the
 * returned user in shared preferences and finishes. Platform callbacks save the user id, name,
 * icon and a numeric type (1 to 7) in fields, then post a message to the handler, which starts the
 * third-party login. Both login paths use one endpoint and differ by type code and body
 * parameters. Registration screens are started for a result, and the username and password they
 * return are logged in directly.
 */
package com.zennolor.mobile.newsyun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.zennolor.mobile.newsyun.base.BaseActivity;
import com.zennolor.mobile.newsyun.bean.ResultMsg;
import com.zennolor.mobile.newsyun.entity.User;
import com.zennolor.mobile.newsyun.bean.UserResult;
import com.zennolor.mobile.newsyun.util.DialogUtil;
import com.zennolor.mobile.newsyun.util.StringUtils;
import com.zennolor.mobile.newsyun.util.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as the ShareSDK platform listener, so authorization results
 * come back to onComplete, onError and onCancel below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

	private static final int MSG_SMSSDK_CALLBACK = 11;
	private static final int MSG_AUTH_CANCEL = 12;
	private static final int MSG_AUTH_ERROR = 13;
	private static final int MSG_AUTH_COMPLETE = 14;
	private static int EMAIL_PAGE_CODE =100;
	private static int PHONE_PAGE_CODE =101;

	/**
	 * Built in a field initializer with no Looper argument, so it binds to the thread that creates
	 * the activity, and messages from the platform callbacks are handled on that thread.
	 */
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case MSG_AUTH_CANCEL: {
					//取消授权
					Toast.makeText(LoginActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
				} break;
				case MSG_AUTH_ERROR: {
					//授权失败
					Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
					// msg.obj is the Throwable that onError attached; the WeChat cases are
					// recognised by the exception's simple class name, and a match adds a second
					// toast about the missing client.
					String expName = msg.obj.getClass().getSimpleName();
					if ("WechatClientNotExistException".equals(expName)
							|| "WechatTimelineNotSupportedException".equals(expName)
							|| "WechatFavoriteNotSupportedException".equals(expName)) {
						Toast.makeText(LoginActivity.this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
					}
				} break;
				case MSG_AUTH_COMPLETE: {
					//授权成功
					loginUser(type,userStr,userName,userIcon);
				} break;
			}

		}
	};

	@Override
	public int setConentViewLayoutId() {
		return R.layout.activity_login;
	}
	private EditText login_username;
	private EditText login_password;
	private Button login_to_register_btn;
	private TextView login_to_phone_register;
	private TextView login_to_email_register;
	@Override
	public void findViews() {
		login_username = (EditText) this.findViewById(R.id.login_username);
		login_password = (EditText) this.findViewById(R.id.login_password);
		login_to_register_btn = (Button) this.findViewById(R.id.login_to_register_btn);
		login_to_register_btn.setOnClickListener(this);
		login_to_phone_register = (TextView) this.findViewById(R.id.login_to_phone_register);
		login_to_email_register = (TextView) this.findViewById(R.id.login_to_email_register);
		login_to_phone_register.setOnClickListener(this);
		login_to_email_register.setOnClickListener(this);
		ImageView  ivSinaWeibo = (ImageView) findViewById(R.id.image_sinaweibo);
		ImageView  ivTentcentQQ = (ImageView) findViewById(R.id.image_tencent_qq);
		ImageView  ivWeChat = (ImageView) findViewById(R.id.image_wechat);
		ImageView  ivFaceBook = (ImageView) findViewById(R.id.image_facebook);
		ImageView  ivTwitter = (ImageView) findViewById(R.id.image_twitter);
		ivSinaWeibo.setOnClickListener(this);
		ivTentcentQQ.setOnClickListener(this);
		ivWeChat.setOnClickListener(this);
		ivFaceBook.setOnClickListener(this);
		ivTwitter.setOnClickListener(this);
		ImageView back = (ImageView) this.findViewById(R.id.back);
		back.setOnClickListener(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialized here, before any click, so getPlatform in onClick finds ShareSDK set up.
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
	}

	@Override
	public void onClick(View v) {
		// Phone registration is started with request code 100 and email registration with 101;
		// onActivityResult branches on the result code instead.
		switch (v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.login_to_register_btn:
				loginAccount();
				break;
			case R.id.login_to_phone_register:
				startActivityForResult(new Intent(this,PhoneRegisterActivity.class), 100);
				break;
			case R.id.login_to_email_register:
				startActivityForResult(new Intent(this,MailRegisterActivity.class),101);
				break;
			case R.id.image_sinaweibo: {
				//新浪微博
				Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
				authorize(sina);
			} break;
			case R.id.image_tencent_qq: {
				//qq登陆
				Platform qq = ShareSDK.getPlatform( QQ.NAME);
				authorize(qq);
			} break;
			case R.id.image_wechat: {
				//微信登陆
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				authorize(wechat);
			} break;
			case R.id.image_facebook:{
				//Facebook登陆
				Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
				authorize(facebook);
			}break;
			case R.id.image_twitter:{
				//Twitter登陆
				Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
				authorize(twitter);
			}break;
			default:
				break;
		}
	}

	/**
	 * 用户登陆验证
	 */
	private void loginAccount() {
		// Both values are trimmed, so input of only spaces counts as empty and gets the matching
		// toast.
		String username = login_username.getText().toString().trim();
		String password = login_password.getText().toString().trim();
		if(TextUtils.isEmpty(username)){
			ToastUtils.show(this,"您输入的邮箱号或手机号为空，请重新输入!");
		}else if(TextUtils.isEmpty(password)){
			ToastUtils.show(this,"您输入的密码为空，请重新输入!");
		}else{
			String phone_pattern = "^[0-9]*$";
			String email_pattern = "(?i)^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+.){1,63}[a-z0-9]+$";

			if (username.matches(email_pattern)) {
				type = 6;
				// Passes the same trimmed text as username and password, read again from the
				// fields; type is also stored in the field.
				loginUser(login_username.getText().toString().trim(),login_password.getText().toString().trim(),type);
			} else if (username.matches(phone_pattern)) {
				type = 7;
				loginUser(login_username.getText().toString().trim(),login_password.getText().toString().trim(),type);
			} else {
				ToastUtils.show(this,"您输入的邮箱号或手机号不对!");
			}
		}
	}

	/**
	 * 进行第三方登入的授权操作
	 */
	private void authorize(Platform plat) {
		// A null platform returns before any listener is set or request is made.
		if (plat == null) {
		   return;
		}
		// Routes the platform's results to this activity's onComplete, onError and onCancel.
		plat.setPlatformActionListener(this);
		// 关闭SSO授权
		if(plat.getName().equals(SinaWeibo.NAME)||plat.getName().equals(QQ.NAME)){
			//如果安装客户端
			if(plat.isClientValid()){
				// Every branch passes false to SSOSetting, so the outcome is the same whether or
				// not a client is installed.
				plat.SSOSetting(false);
			}else{
				//不安装客户端
				plat.SSOSetting(false);
			}
		}else{
			plat.SSOSetting(false);
		}
		// The user-info result comes back through onComplete with ACTION_USER_INFOR, the only
		// action these callbacks act on.
		plat.showUser(null);
	}

	/**
	 * 对返回值进行放置到Handler中进行网络请求登入
	 */
	@Override
	public void onComplete(Platform platform, int action,
						   HashMap<String, Object> res) {
		// Results for other actions are ignored and start no login.
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			// obj holds the platform name and raw result, but the handler uses the fields set
			// below instead.
			msg.obj = new Object[] {platform.getName(), res};
			if(platform.isValid()){

				userStr = platform.getDb().getUserId();
				userIcon = platform.getDb().getUserIcon();
				userName = platform.getDb().getUserName();
				// Type is chosen by the platform's name string, for example "QQ" gives 2 and
				// "Twitter" gives 5; a name that matches none leaves type unchanged.
				if(userStr!=null){
					//如果是新浪微博登陆
					if("SinaWeibo".equals(platform.getName())){
						type = 1;
					}
					if("Wechat".equals(platform.getName())){
						//微信登陆
						type = 3;
					}
					if("QQ".equals(platform.getName())){
						//QQ登陆
						type = 2;
					}
					if("Facebook".equals(platform.getName())){
						//Facebook登陆
						type = 4;
					}
					if("Twitter".equals(platform.getName())){
						//Twitter登陆
						type = 5;
					}
				}

			}
			// Sent after the fields are written, so the handler sees them; it is sent even when
			// the platform is not valid.
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = MSG_AUTH_ERROR;
			// The handler reads only obj; arg1 and arg2 are not used there.
			msg.arg1 = 2;
			msg.arg2 = action;
			msg.obj = t;
			handler.sendMessage(msg);
			// Authorization data for every valid platform is removed after a failed or cancelled
			// attempt.
			clearPlatMsg();
		}
		// Logged for every action, not just user-info requests.
		t.printStackTrace();
		Log.i("LoginActivity",t.toString());
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
			clearPlatMsg();
		}
	}
	/**
	 * 清除授权
	 */
	private void clearPlatMsg() {
		//新浪微博
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		// Each of the five platforms is checked on its own; Sina's removeAccount takes true, and
		// removeCookieOnAuthorize(true) is repeated for each valid one.
		if(sina.isValid()){
			//移除授权资料
			sina.removeAccount(true);
			//移除授权动作 true移除
			ShareSDK.removeCookieOnAuthorize(true);
		}
		//微信
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		if(wechat.isValid()){
			//移除授权资料
			wechat.removeAccount();
			//移除授权动作
			ShareSDK.removeCookieOnAuthorize(true);
		}
		//QQ
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		if(qq.isValid()){
			//移除授权资料
			qq.removeAccount();
			//移除授权动作
			ShareSDK.removeCookieOnAuthorize(true);
		}
		//Facebook
		Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
		if(facebook.isValid()){
			facebook.removeAccount();
			//移除授权动作
			ShareSDK.removeCookieOnAuthorize(true);
		}
		//Twitter
		Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
		if(twitter.isValid()){
			twitter.removeAccount();
			//移除授权动作
			ShareSDK.removeCookieOnAuthorize(true);
		}


	}

	//第三方登陆
	private void loginUser(int type, String typeStr, String nickName, String userIcon) {
		// Closed again in both the failure and success callbacks.
		DialogUtil.showloadDialog(LoginActivity.this);
		String appToken = HttpConstants.UNICODENUMBER;
		//type  1.新浪微博
		//2.qq
		//3.微信
		//4.face book
		//5.twitter
		//6.邮箱
		//7.手机号
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("type",""+type);
		// typeStr carries the platform user id from onComplete, and thirdFaceUrl carries the
		// platform icon.
		params.addBodyParameter("typeStr",typeStr);
		params.addBodyParameter("nickName",nickName);
		params.addBodyParameter("appToken",appToken);
		params.addBodyParameter("thirdFaceUrl",userIcon);

		http.send(HttpRequest.HttpMethod.POST, HttpConstants.LOGINUSER, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				// A network failure only closes the dialog; the user gets no message.
				DialogUtil.closeDialog(LoginActivity.this);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DialogUtil.closeDialog(LoginActivity.this);
				Gson gson = new Gson();
				String string = responseInfo.result;
				if(!TextUtils.isEmpty(string)){
					boolean result;
					try {
						// getBoolean throws JSONException when the body is not a JSON object or
						// has no boolean "success"; the catch below shows the failure toast.
						result = new JSONObject(string).getBoolean("success");
						//true 成功
						if(result){
							//返回的数据
							UserResult userResult = gson.fromJson(string, UserResult.class);
							// Only the first user in msg is used; an empty list leaves the screen
							// open with no message.
							if(userResult!=null&&userResult.msg!=null&&userResult.msg.size()>0){
								User user = userResult.msg.get(0);
								//放置到SharedPreferences
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("userId",user.userId);//保存作为标识
								editor.putString("nickName",user.nickName);
								// The later put replaces the earlier one, so the server's nickname
								// is kept unless it is empty, and then the platform's name is
								// stored.
								if(TextUtils.isEmpty(user.nickName)){
									editor.putString("nickName",nickName);
								}else{
									editor.putString("nickName",user.nickName);
								}

								// Same fallback for the avatar: the server's userFace if present,
								// else the platform icon.
								if(!StringUtils.isEmpty(user.getUserFace())){
									//使用请求数据的userFace
									editor.putString("userFace",user.userFace);
								}else{
									//没有头像时使用第三方登陆的userIcon
									editor.putString("userFace",userIcon);
								}
								editor.putString("typeId",user.loginType);
								editor.commit();
								// Finishes only after commit has written the user, so the next
								// screen can read it.
								finish();
							}

						}else{
							ResultMsg resultMsg = gson.fromJson(string, ResultMsg.class);
							ToastUtils.show(LoginActivity.this,resultMsg.msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	/**
	 * Written by onComplete and read by the handler when it starts the third-party login.
	 */
	private String userStr;
	private String userIcon;
	private String userName;
	/**
	 * Stays 0 until loginAccount or onComplete sets it.
	 */
	private int type = 0;
	//登陆方法
	private void loginUser(String mail, String password, int type) {
		DialogUtil.showloadDialog(LoginActivity.this);
		String appToken = HttpConstants.UNICODENUMBER;
		//type  1.新浪微博
		//2.qq
		//3.微信
		//4.face book
		//5.twitter
		//6.邮箱
		//7.手机号
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("type",""+type);
		params.addBodyParameter("appToken",appToken);
		// The account goes in the "mail" parameter for both email (6) and phone (7) logins.
		params.addBodyParameter("mail",mail);
		params.addBodyParameter("password",password);

		http.send(HttpRequest.HttpMethod.POST, HttpConstants.LOGINUSER, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
				DialogUtil.closeDialog(LoginActivity.this);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DialogUtil.closeDialog(LoginActivity.this);
				Gson gson = new Gson();
				String string = responseInfo.result;
				if(!TextUtils.isEmpty(string)){
					boolean result;
					try {
						result = new JSONObject(string).getBoolean("success");
						//true 成功
						if(result){
							//返回的数据
							UserResult userResult = gson.fromJson(string, UserResult.class);
							if(userResult!=null&&userResult.msg!=null&&userResult.msg.size()>0){
								User user = userResult.msg.get(0);
								//放置到SharedPreferences
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("userId",user.userId);//保存作为标识
								editor.putString("nickName",user.nickName);
								// Unlike the third-party path, server values are stored with no
								// fallback for nickname or avatar.
								editor.putString("userFace",user.userFace);
								editor.putString("typeId",user.loginType);
								editor.commit();
								ToastUtils.show(LoginActivity.this,"登录成功!");
								finish();
							}

						}else{
							ResultMsg resultMsg = gson.fromJson(string, ResultMsg.class);
							ToastUtils.show(LoginActivity.this,resultMsg.msg);
 						}




					} catch (JSONException e) {
						// Here a parse error is only printed; no toast is shown.
						e.printStackTrace();
					}
				}else{
					Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public void applyTheme() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 101 is handled as email registration and 100 as phone; the registration
		// screen must put username, password and type in the extras.
		if(resultCode==101){
			//邮箱注册
			Bundle bundle = data.getExtras();
			String username = bundle.getString("username");
			String password = bundle.getString("password");
			int type = bundle.getInt("type");
			// String.valueOf of an int is never empty, so only username and password decide
			// whether the login starts.
			if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(String.valueOf(type))){
				loginUser(username,password,type);
			}
		}else if(resultCode==100){
			//手机号注册
			Bundle bundle = data.getExtras();
			String username = bundle.getString("username");
			String password = bundle.getString("password");
			int type = bundle.getInt("type");
			if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(String.valueOf(type))){
				loginUser(username,password,type);
			}
		}
	}
}
