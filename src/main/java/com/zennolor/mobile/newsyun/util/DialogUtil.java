/*
 * Shows and closes one loading dialog kept in a static field that every method shares, so showing
 * again replaces the reference and later closes reach only the newest dialog. The Activity
 * overload plays a frame animation from R.anim.loading_anim; the Context overload spins the image
 * with loadAnim instead. Both build a titleless, wrap-content window that ends up centred. The
 * Context overloads cast to Activity, so the context must be one.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zennolor.mobile.newsyun.R;

public class DialogUtil {
	
	private static Dialog dialog;
	private static AnimationDrawable animationDrawable;
	
	/**
	 * 显示加载对话框
	 * @param activity
	 */
	public static void showloadDialog(Activity activity){
		if(activity != null && !activity.isFinishing()){
			
			dialog = new Dialog(activity,R.style.dialog);
			View view = View.inflate(activity, R.layout.loaddialog, null);
			ImageView img_load = (ImageView)view.findViewById(R.id.img_load);
			img_load.setImageResource(R.anim.loading_anim);
			// getDrawable returns the AnimationDrawable built from the resource set just above,
			// and it is kept in a static field so closeDialog(Activity) can drop it.
			animationDrawable = (AnimationDrawable) img_load.getDrawable();
			animationDrawable.start();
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
	
	public static void closeDialog(Activity activity){
		// The dialog is closed even when the Activity is finishing, and the shared reference is
		// cleared. Once the Activity is destroyed, its window is gone and nothing is touched.
		if(activity != null && !activity.isDestroyed()){
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.cancel();
					dialog.dismiss();
				}
				dialog = null;
				animationDrawable = null;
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
		// A repeat count of 1000 gives 1001 turns of 1000 ms each: about 1001 seconds, or roughly
		// 16.7 minutes of spinning.
		rotateAnimation.setRepeatCount(1000);
		comment.startAnimation(rotateAnimation);
	}
	
	/**
	 * 显示加载对话框
	 * @param context
	 */
	public static void showloadDialog(Context context){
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
		// Unlike closeDialog(Activity), this skips a finishing Activity and leaves the static
		// reference set.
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
