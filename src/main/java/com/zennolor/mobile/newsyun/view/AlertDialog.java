/*
 * Shows a prompt with either a confirm/cancel pair or one full-width confirm button. The
 * dialog_layout views are inflated once in the constructor and reused for every show. Each show
 * variant sets the prompt text, toggles which buttons are visible and stores a value, either ResId
 * or a position pair, that the click handlers later hand back. Listeners and button texts can be
 * set before or after show, because the handlers read the fields at click time.
 */
package com.zennolor.mobile.newsyun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class AlertDialog extends Dialog {
	private Context context;
	private TextView comfirm;
	private TextView cancel;
	private DialogClickListener confirmListener;
	private DialogDoubleClickListener doubleClickListener;
	private DialogClickListener cancelListener;
	private TextView new_version_prompt;
	private ViewGroup contentView;
	private int firstPosition, secondPosition;
	private TextView comfirm_full;
	private TextView dialog_title_value;
	private ImageView mIvIconTip;
	private int ResId;

	public AlertDialog(Context context) {
		this(context, R.style.MyCommonDialog);
	}

	public AlertDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initDialogStyle();
	}

	/**
	 * Shows the two-button layout with the default_content string and ResId 0.
	 */
	public void show() {
		show(context.getString(R.string.default_content), 0);
	}

	public void show(String content) {
		show(content, 0);
	}

	/**
	 * Two-button mode; the stored ResId goes to both the confirm and the cancel listener. The
	 * position pair is left as it was, so values from an earlier show(String, int, int) still
	 * reach the double-click listener on confirm.
	 */
	public void show(String content, int ResId) {
		comfirm.setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		comfirm_full.setVisibility(View.GONE);
		new_version_prompt.setText(content);
		this.ResId = ResId;
		super.show();
	}

	/**
	 * Same two-button mode, filling the pair for the double-click listener. ResId keeps whatever
	 * an earlier show stored.
	 */
	public void show(String content, int firstPosition, int secondPosition) {
		comfirm.setVisibility(View.VISIBLE);
		cancel.setVisibility(View.VISIBLE);
		comfirm_full.setVisibility(View.GONE);
		new_version_prompt.setText(content);
		this.firstPosition = firstPosition;
		this.secondPosition = secondPosition;
		super.show();
	}

	public void showComfirm(String content) {
		showComfirm(content, 0);
	}

	/**
	 * Single-button mode: both paired buttons are hidden and comfirm_full is shown, and its click
	 * reaches only confirmListener.
	 */
	public void showComfirm(String content, int ResId) {
		comfirm.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		comfirm_full.setVisibility(View.VISIBLE);
		new_version_prompt.setText(content);
		this.ResId = ResId;
		super.show();
	}

	public interface DialogClickListener {
		void onDialogClick(int ResId);
	}

	public interface DialogDoubleClickListener {
		void onDoubuleClick(int firstPosition, int secondPosition);
	}

	/**
	 * Exposes the tip icon so callers can set or hide its image; nothing in this class changes it.
	 */
	public ImageView getmIvIconTip() {
		return mIvIconTip;
	}

	/**
	 * Runs once from the constructor. createDialogView must run first because it assigns
	 * contentView, which every findViewById here reads.
	 */
	private void initDialogStyle() {
		setContentView(createDialogView(R.layout.dialog_layout));

		new_version_prompt = (TextView) contentView
				.findViewById(R.id.new_version_prompt);
		comfirm = (TextView) contentView.findViewById(R.id.comfirm);
		cancel = (TextView) contentView.findViewById(R.id.cancel);
		comfirm_full = (TextView) contentView.findViewById(R.id.comfirm_full);

		dialog_title_value = (TextView) contentView
				.findViewById(R.id.dialog_title_value);

		mIvIconTip = (ImageView) contentView.findViewById(R.id.iv_icon_tip);

		comfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, then notifies every listener that is set, confirmListener
				// before doubleClickListener, with ResId and the position pair from the latest
				// show calls.
				dismiss();
				if (confirmListener != null) {
					confirmListener.onDialogClick(ResId);
				}
				if (doubleClickListener != null) {
					doubleClickListener
							.onDoubuleClick(firstPosition, secondPosition);
				}
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (cancelListener != null) {
					cancelListener.onDialogClick(ResId);
				}
			}
		});
		comfirm_full.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (confirmListener != null) {
					confirmListener.onDialogClick(ResId);
				}
			}
		});

	}

	private ViewGroup createDialogView(int resId) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		contentView = (ViewGroup) inflater.inflate(resId, null);
		return contentView;
	}

	/**
	 * Sizes the dialog window in pixels or with WindowManager.LayoutParams constants such as
	 * MATCH_PARENT; setAttributes applies the change.
	 */
	public void setParams(int width, int height) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	public void setOnConfirmClickListener(DialogClickListener listener) {
		this.confirmListener = listener;
	}

	public void setOnCancelClickListener(DialogClickListener listener) {
		this.cancelListener = listener;
	}

	public void setOnDoubleClickListener(DialogDoubleClickListener listener) {
		this.doubleClickListener = listener;
	}

	public void setConfirmText(String text) {
		comfirm.setText(text);
	}

	public void setCancelText(String text) {
		cancel.setText(text);
	}

	/**
	 * A String argument resolves to this overload rather than Dialog.setTitle(CharSequence), so
	 * the text goes into the layout's dialog_title_value view and not into the window title.
	 */
	public void setTitle(String text) {
		dialog_title_value.setText(text);
	}

}
