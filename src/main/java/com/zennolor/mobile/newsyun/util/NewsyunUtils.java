/*
 * Static helpers shared by the news screens. They size ImageViews from the screen width, read
 * build and package facts, and check whether a clock time falls in a daily window. They also
 * complete relative image addresses against the server host, colour article titles as read or
 * unread, and toggle the window's full-screen flags. The sizing methods take the width from
 * DeviceUtil, and the version and channel readers use StringUtils.isBlank so that a blank value
 * counts as absent. setFullScreen and sendBroadCastForContentId need an instance; every other
 * method is static.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.utils.PromptManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class NewsyunUtils {
	
	private static final String TAG = NewsyunUtils.class.getSimpleName();
	
	/**
	 * 设置ImageView尺寸
	 * @param imageview
	 */
	public static void setImageViewParams(ImageView imageview,Context context){
	    // The view must already have layout params, because they are changed in place and set
	    // back.
	    android.view.ViewGroup.LayoutParams mParams = imageview.getLayoutParams();
	    int screenWidth = DeviceUtil.getScreenWidth(context);
	    mParams.width = screenWidth;
	    // Keeps a 16:9 box across the full screen width; integer division rounds down, so a
	    // 1080-pixel screen gives 1080 * 9 / 16 = 607.
	    mParams.height = (screenWidth * 9) / 16 ;
	    imageview.setLayoutParams(mParams);
	}
	/**
	 * 设置轮播图Params
	 * @param imageview
	 * @param context
	 */
	public static void setBannerParams(ImageView imageview,Context context){
		android.view.ViewGroup.LayoutParams mParams = imageview.getLayoutParams();
	    int screenWidth = DeviceUtil.getScreenWidth(context);
	    mParams.width = screenWidth;
	    // Banner boxes are 5:2, so a 1080-pixel screen gives a height of 1080 * 2 / 5 = 432.
	    mParams.height = (screenWidth * 2) / 5 ;
	    imageview.setLayoutParams(mParams);
	}
	
	public static void setDelicacyImageParams(ImageView imageview, Context context){
		android.view.ViewGroup.LayoutParams mParams = imageview.getLayoutParams();
	    int screenWidth = DeviceUtil.getScreenWidth(context);
	    int dimension = (int) context.getResources().getDimension(R.dimen.value_20px);
	    int space = (int) context.getResources().getDimension(R.dimen.value_2dp);
	    // Fits four squares in a row between two outer margins with three gaps between them; with
	    // a 20 px margin and a 6 px gap on a 1080-pixel screen, (1080 - 40 - 18) / 4 = 255.
	    int width = ((screenWidth - 2*dimension - 3*space) / 4);
	    
	    mParams.width =   width;
	    mParams.height = mParams.width;
	    imageview.setLayoutParams(mParams);
	}
	public static void setDelicacyImageForAllParams(ImageView imageview, Context context){
		android.view.ViewGroup.LayoutParams mParams = imageview.getLayoutParams();
	    int screenWidth = DeviceUtil.getScreenWidth(context);
	    int dimension = (int) context.getResources().getDimension(R.dimen.value_20px);
	    // Two squares in a row with three margins (left, middle, right); a 20 px margin on 1080
	    // pixels gives (1080 - 60) / 2 = 510.
	    int width = ((screenWidth - 3*dimension) / 2);
	    
	    mParams.width =   width;
	    mParams.height = mParams.width;
	    imageview.setLayoutParams(mParams);
	}
	
	public static void setDelicacyImageViewParams(ImageView imageview, Context context){
		android.view.ViewGroup.LayoutParams mParams = imageview.getLayoutParams();
	    int screenWidth = DeviceUtil.getScreenWidth(context);
	    int dimension = (int) context.getResources().getDimension(R.dimen.value_20px);
	    
	    // One margin comes off the width, and the height keeps 16:9 of what is left.
	    mParams.width = screenWidth - dimension;
	    mParams.height = (mParams.width * 9) / 16 ;
	    imageview.setLayoutParams(mParams);
	}
	
	/**
	 * 获取Device详情  序列号
	 * @return
	 */
	public static String getDeviceSerialNumber(){
		  return Build.SERIAL;
	  }
	  
	  /**
	   * 获取手机Model
	   * @return
	   */
	  public static String getDeviceModel(){
		  return Build.MODEL;
	  }
	  
	  /**
	   * 获取手机SDKVersion
	   * @return
	   */
	  public static String getDeviceVersionSDK(){
		  return Build.VERSION.SDK;
	  }
	  
	  /**
	   * 获取手机VersionRelease
	   * @return
	   */
	  public static String getDeviceVersionRelease(){
		  return Build.VERSION.RELEASE;
	  }
	  
	  /** 
	     * 获取当前客户端版本信息 
	     */  
	    public static String getVersionName(Context context) {  
	        // Stays "" when the package lookup fails or the version name is blank, so callers
	        // never get null.
	        String versionName = "";  
	        PackageManager packageManager = context.getPackageManager();  
	        try {  
	            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);  
	            String version = packInfo.versionName;
	            if (!StringUtils.isBlank(version)) {  
	            	versionName = version;  
	            }  
	        } catch (PackageManager.NameNotFoundException e) {  
	        	e.printStackTrace();
	        }  
	        return versionName;  
	    }  
	  
	    /** 
	     * 获取当前客户端版本号 
	     */  
	    public static int getVersionCode(Context context) {  
	        // Stays 0 when the package lookup fails.
	        int  versionCode = 0;  
	        PackageManager packageManager = context.getPackageManager();  
	        try {  
	            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	            
	            int code = packInfo.versionCode;
	            if (!StringUtils.isBlank( String.valueOf(code))) { 
	            	versionCode = code;  
	            }  
	        } catch (PackageManager.NameNotFoundException e) {  
	        	e.printStackTrace();
	        }  
	        return versionCode;  
	    } 
	    
	  /**
	   * 获取首选项
	   * @param context
	   * @param flag
	   * @return
	   */
	  public static SharedPreferences getSharedPreferences(Context context, String flag){
			// The flag names the preferences file; MODE_PRIVATE keeps it readable only by this
			// app.
			SharedPreferences sp = context.getSharedPreferences(flag, Context.MODE_PRIVATE);
			return sp;
	}
	  /**
	     * 时间判断  sourceTime:时间段
	     * 00:00-23:59
	     * curTime:当前时间
	     * 根据上面的格式判断当前时间是否在某个时间范围内
	     */
	    public static boolean isInTime(String sourceTime, String curTime) {
	        if (sourceTime == null || !sourceTime.contains("-") || !sourceTime.contains(":")) {
	            throw new IllegalArgumentException(
	                    "Illegal Argument arg:" + sourceTime);
	        }
	        if (curTime == null || !curTime.contains(":")) {
	            throw new IllegalArgumentException(
	                    "Illegal Argument arg:" + curTime);
	        }
	        // Times are parsed as HH:mm on the same base day, so only their order matters; the
	        // start is inclusive and the end exclusive.
	        String[] args = sourceTime.split("-");
	        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	        try {
	            long now = sdf.parse(curTime).getTime();
	            long start = sdf.parse(args[0]).getTime();
	            long end = sdf.parse(args[1]).getTime();
	            if (args[1].equals("00:00")) {
	                args[1] = "24:00";
	            }
	            // An end before the start means the window crosses midnight: with "22:00-06:00",
	            // 23:30 and 05:00 are inside and 12:00 is outside.
	            if (end < start) {
	                if (now >= end && now < start) {
	                    return false;
	                } else {
	                    return true;
	                }
	            } else {
	                // With "08:00-18:00", 08:00 is inside and 18:00 is not.
	                if (now >= start && now < end) {
	                    return true;
	                } else {
	                    return false;
	                }
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        // Reached only when one of the times could not be parsed.
	        throw new IllegalArgumentException(
	                "Illegal Argument arg:" + sourceTime);
	    }
	    
	    public  static String setImageUrl(String imageUrl) {
			
			if(imageUrl == null || imageUrl.equals("")){
				imageUrl = "";
			}else{
				// Any address starting with "http" also covers "https"; other values are treated
				// as paths on the host, so "/img/a.jpg" becomes HOST_IP + "/img/a.jpg".
				if(!imageUrl.startsWith("http") && !imageUrl.startsWith("https")){
					imageUrl = HttpConstants.HOST_IP+imageUrl;
				}
			}
			return imageUrl;
		}
	    public static void setClickTextColor(Context context,TextView textview) {
			// This grey is the colour used for titles already read.
			int color = context.getResources().getColor(R.color.color_value_D7D7D7);
			textview.setTextColor(color);
		}
	    
	    public void setFullScreen(Activity activity, boolean enable) {
			if (enable) {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// Turns the fullscreen flag on in the window attributes and lets the layout extend
				// past the screen decorations; the else branch undoes both flags together.
				lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				activity.getWindow().setAttributes(lp);
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			} else {
				WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
				attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				activity.getWindow().setAttributes(attr);
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		}

	public static void setHighLightTextView(Context context, boolean isSearchType,String contentTitle, TextView tv,boolean isContentRead,String keyWord) {

		//搜所时候的高亮设置
		if( isSearchType && contentTitle !=null){
			// In search mode the title goes through PromptManager to mark the keyword, and its
			// colour is left unchanged.
			PromptManager.setHighLight(tv, contentTitle,keyWord);

		}else {

			// Outside search mode, or when the title is null, the plain text is shown: grey if
			// already read, black otherwise.
			tv.setText(contentTitle);

			if(isContentRead){
				tv.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
			}else{
				tv.setTextColor(context.getResources().getColor(R.color.black));
			}

		}
	}

	public static void setHighLightTextView(Context context, String contentTitle, TextView tv,boolean isContentRead,String keyWord) {

		//搜所时候的高亮设置
		if(!StringUtils.isEmpty(contentTitle)){
			tv.setText(contentTitle);
			PromptManager.setHighLight(tv, contentTitle,keyWord);

			if(isContentRead){
				tv.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
			}else{
				tv.setTextColor(context.getResources().getColor(R.color.black));
			}
		}
	}

	public static void setTextViewColor(TextView tv, Context context) {
		// A null view is skipped.
		if(tv!=null){
			tv.setTextColor(context.getResources().getColor(R.color.color_value_D7D7D7));
		}
	}

	public void sendBroadCastForContentId(Context context,int contentId) {
		Intent intent = new Intent();
		// Only receivers whose filter has this action and the default category get the article id,
		// under the extra "contentId".
		intent.setAction("com.zennolor.mobile.contentId");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("contentId",contentId);
		context.sendBroadcast(intent);
	}

	/**
	 * 获取当前客户端版本信息 主番号+副番号
	 */
	public static String getAppVersion(Context context){
		String app_version = "";
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			String version = packInfo.versionName;
			int code = packInfo.versionCode;
			if (!StringUtils.isBlank(version) && !StringUtils.isBlank(String.valueOf(code))) {
				app_version = version + "." + code;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return app_version;
	}

	public static String getChannel(Context context) {
		String channel = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if(info != null && info.metaData != null) {
				// The channel is read from the application's manifest meta-data under
				// "UMENG_CHANNEL"; it is "" when that entry is missing or blank.
				String metaData = info.metaData.getString("UMENG_CHANNEL");
				if (!StringUtils.isBlank(metaData)) {
					channel = metaData;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return channel;
	}


}
