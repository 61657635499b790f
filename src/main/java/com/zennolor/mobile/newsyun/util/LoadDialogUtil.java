/*
 * Shows and closes a loading dialog kept in one static field shared by all four methods, so the
 * close methods reach only the most recently shown dialog. Both show overloads spin the loading
 * image with loadAnim and end with a centred, titleless, wrap-content window. Only the Activity
 * overload also sets the dialogAnim window animation.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.zennolor.mobile.newsyun.R;

public class LoadDialogUtil {
	
	private static Dialog dialog;
	
	/**
	 * 显示加载对话框
	 * @param activity
	 */
	public static void showloadDialog(Activity activity){
		if(activity != null && !activity.isFinishing()){
			
			dialog = new Dialog(activity,R.style.dialog);
			View view = View.inflate(activity, R.layout.loaddialog, null);
			View comment = view.findViewById(R.id.img_load);
			loadAnim(comment);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(view);
			Window win = dialog.getWindow();
			// The Context overload skips this window animation.
			win.setWindowAnimations(R.style.dialogAnim);
			WindowManager.LayoutParams lp = win.getAttributes();
			win.setGravity(Gravity.BOTTOM);
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
			win.setAttributes(lp);
			// 设置dialog显示的位置
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.show();
		}
	}
	
	public static void closeDialog(Activity activity){
		// Nothing happens while the Activity is finishing, and the static reference is never
		// cleared, so dialog keeps pointing at the last dialog after it closes.
		if(activity != null && !activity.isFinishing()){
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.cancel();
					dialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * 加载图片动画
	 * @param comment ImageView
	 */
	private static void loadAnim(View comment) {
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(1000);
		// 1000 repeats after the first run make 1001 turns of one second, about 16.7 minutes.
		rotateAnimation.setRepeatCount(1000);
		comment.startAnimation(rotateAnimation);
	}
	
	
	/**
	 * 显示加载对话框
	 * @param context
	 */
	public static void showloadDialog(Context context){
		// The Context is cast to Activity, so any other Context throws ClassCastException.
		if(context != null && !((Activity)context).isFinishing()){
			
			dialog = new Dialog(context,R.style.dialog);
			View view = View.inflate(context, R.layout.loaddialog, null);
			View comment = view.findViewById(R.id.img_load);
			loadAnim(comment);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(view);
			Window win = dialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			win.setGravity(Gravity.BOTTOM);
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 设置宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
			win.setAttributes(lp);
			// 设置dialog显示的位置
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.show();
		}
	}
	
	public static void closeDialog(Context context){
		if(context != null && !((Activity)context).isFinishing()){
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.cancel();
					dialog.dismiss();
				}
			}
		}
	}
	
}
