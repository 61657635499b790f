/*
 * Reads the "config" preferences that LoginDialog fills after a successful login. A user counts as
 * logged in when the stored userId is non-empty, and getUserId returns an empty string when none
 * is stored.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LoginUtil {
	
	public static boolean isLogin(Activity act){
		SharedPreferences config = act.getSharedPreferences("config", act.MODE_PRIVATE);
		String userId = config.getString("userId", "");
		if(!TextUtils.isEmpty(userId)){
			//是登陆
			return true;
		}else{
			//未登陆
			return false;
		}
	}
	
	public static String getUserId(Activity act){
		SharedPreferences config = act.getSharedPreferences("config", act.MODE_PRIVATE);
		String userId = config.getString("userId", "");
		return userId;
	}

}
