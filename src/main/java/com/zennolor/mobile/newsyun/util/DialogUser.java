/*
 * Builds a confirmation dialog that shows a given title, and shows it straight from the
 * constructor unless the host Activity is finishing. Tapping the confirm view closes the dialog
 * and then calls the Delete callback; tapping the cancel view only closes it. The callback is read
 * at click time, so setDeleteListener must be called before the user can tap confirm.
 */
package com.zennolor.mobile.newsyun.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class DialogUser {

	private Dialog dialog;
	private Delete mDelete;

	public void setDeleteListener(Delete delete) {
		this.mDelete = delete;
	}

	/**
	 * 弹出带标题的确认对话框
	 */
	public DialogUser(final Context context,String title) {

		dialog = new Dialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.dialoguserinfo, null);
		TextView tv_dialog_title = (TextView)view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(title);
		view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					closeDialog(dialog);
					// mDelete stays null until setDeleteListener runs; the dialog is already
					// closed before this callback fires.
					mDelete.delete();
			}
		});
		view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				closeDialog(dialog);
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window win = dialog.getWindow();
		win.setWindowAnimations(R.style.dialogAnim);
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
		win.setAttributes(lp);
		// 设置dialog显示的位置
		dialog.getWindow().setGravity(Gravity.CENTER);
		// The context is cast to Activity, so it must be one.
		if(!((Activity) context).isFinishing()){
			dialog.show();
		}
	}
	
	private static void closeDialog(Dialog dialog) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
				dialog.dismiss();
			}
		}
	}
	
	public interface Delete{
		/**
		 * 是
		 */
		public void delete();
	}

}
