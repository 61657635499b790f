/*
 * A full-width comment box anchored to the bottom of the screen. show places the dialog and stores
 * a hint and an item position, and the send button hands the typed text plus that position to a
 * CommentListener. Input passes through a CustomLengthFilter built with 300, and the field is
 * cleared whenever the send button closes the dialog.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.CommentListener;
import com.zennolor.mobile.newsyun.utils.CustomLengthFilter;

public class CommentDialog extends Dialog {
	private Activity context;
	private EditText et_comment;
	private Button bt_send;
	private ViewGroup contentView;
	private int position;
	private CommentListener listener;

	public void setOnCommentListener(CommentListener listener) {
		this.listener = listener;
	}

	public CommentDialog(Activity context) {
		this(context, R.style.MyCommonDialog);
	}

	public CommentDialog(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		// Keeps the keyboard hidden when the window first appears and lets the window resize
		// rather than be covered once the keyboard opens.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initDialogStyle();
	}

	private void initDialogStyle() {
		setContentView(createDialogView(R.layout.dialog_send));
	}

	private ViewGroup createDialogView(int resId) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		contentView = (ViewGroup) inflater.inflate(resId, null);
		et_comment = (EditText) contentView.findViewById(R.id.et_comment);
		bt_send = (Button) contentView.findViewById(R.id.bt_send);
		// Set as the only filter, which replaces any filters declared on the field in dialog_send.
		CustomLengthFilter filter = new CustomLengthFilter(300);
		et_comment.setFilters(new InputFilter[] { filter });
		bt_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank or whitespace-only entry shows a toast and sends nothing, while
				// non-blank text is sent untrimmed. With no listener set, nothing is sent and no
				// toast appears.
				if (listener != null) {
					if (!et_comment.getText().toString().trim()
							.equals("")) {
						listener.OnCommentSend(et_comment.getText()
								.toString(), position);
					} else {
						Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT)
								.show();
					}

				}
				// Runs in every case, so even after the empty-content toast the dialog closes and
				// the field is cleared.
				if (isShowing()) {
					dismiss(true);
				}
			}
		});
		return contentView;
	}

	/**
	 * hit becomes the field's hint and position is kept for the next send. The content view is
	 * widened to the screen width in pixels and the window is placed at the bottom.
	 */
	public void show(String hit, int position) {
		super.show();
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		params.width = dm.widthPixels;
		contentView.setLayoutParams(params);
		this.getWindow().setGravity(Gravity.BOTTOM);
		et_comment.setHint(hit);
		this.position = position;
	}

	/**
	 * Passing false keeps the draft text for the next show; the plain dismiss() inherited from
	 * Dialog keeps it as well.
	 */
	public void dismiss(boolean isClear) {
		super.dismiss();
		if (isClear) {
			et_comment.setText("");
		}
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}
}
