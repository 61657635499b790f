/*
 * Starts another Activity named by its full class name, resolved with Class.forName, either after
 * 2000 ms or at once, finishing or keeping the current one, and sets the transition animation.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.zennolor.mobile.newsyun.R;

public class ActivityUtil {
	/**
	 * 进入下个Activity
	 */
	public static void gotoDelayNextActivity(final Activity activity,final String classfullname){
		
		// The Handler binds to the calling thread's Looper, so call this from the main thread or
		// another looper thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				try {
					// An unknown class name only prints a stack trace: nothing starts and the
					// current Activity stays.
					intent.setClass(activity, Class.forName(classfullname));
					activity.startActivity(intent);
					activity.finish();
					// Must follow startActivity or finish to apply to this switch.
					activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}, 2000);
		
	}
	
	/**
	 * 进入下个Activity，finish当前Activity
	 */
	public static void gotoNextActivity(Activity activity,String classfullname){
		Intent intent = new Intent();
		try {
			intent.setClass(activity, Class.forName(classfullname));
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 进入下个Activity，当前Activity不需要finish
	 */
	public static void gotoNextActivityNofinish(Activity activity,String classfullname){
		Intent intent = new Intent();
		try {
			intent.setClass(activity, Class.forName(classfullname));
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	

}
