/*
 * A popup for entering a custom price range as two integer fields. getResView names the layout,
 * setUpViews looks up the views, and setUpListener attaches listeners to them, so setUpListener
 * depends on setUpViews having run first. Confirm reports the typed start and end to the inherited
 * cliclSureListener once both parse as ints and start is not above end. Cancel reports two nulls,
 * and both paths dismiss only when a listener is set.
 */
package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.UIUtil;

public class HouseMoneyPopup extends MenuPopuWindow implements View.OnClickListener {
	private LinearLayout moneyChildParent , customParent;
	private ImageView leftLine , rightLine;
	private EditText moneyStart , moneyEnd;
	private TextView sure , cancel;

	public HouseMoneyPopup(Context context) {
		super(context);
	}

	@Override
	public int getResView() {
		return R.layout.popup_house_money;
	}

	@Override
	public void setUpViews() {
		moneyChildParent = (LinearLayout) findViewById(R.id.house_money_custom_child);
		customParent = (LinearLayout) findViewById(R.id.house_money_custom);

		moneyStart = (EditText) findViewById(R.id.house_money_custom_start);
		moneyEnd = (EditText) findViewById(R.id.house_money_custom_end);
		sure = (TextView) findViewById(R.id.house_money_custom_sure);
		cancel = (TextView) findViewById(R.id.house_money_custom_cancel);
	}

	@Override
	public void setUpListener() {
		// Clicks on customParent reach onClick but match no case, so they do nothing.
		customParent.setOnClickListener(this);
		moneyStart.addTextChangedListener(new ITextWatcher(0));
		moneyEnd.addTextChangedListener(new ITextWatcher(0));
		sure.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public int getAnimationStyle() {
		return 0;
	}

	@Override
	public void updateView(View contentView) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.house_money_custom_cancel:
			// With no listener set, cancel does nothing and the popup stays open.
			if (cliclSureListener != null) {
				cliclSureListener.clickSureListner(null , null);
				this.dismiss();
			}
			break;
		case R.id.house_money_custom_sure:
			if (!TextUtils.isEmpty(moneyStart.getText()) && !TextUtils.isEmpty( moneyEnd.getText()) ) {
				String startText = moneyStart.getText().toString();
				String endText = moneyEnd.getText().toString();
				int start;
				int end;
				// Non-digit text or a value past Integer.MAX_VALUE, such as "3000000000", throws
				// here, which shows a toast and leaves the popup open.
				try {
					start = Integer.valueOf(startText);
					end = Integer.valueOf(endText);
				} catch (NumberFormatException nfe) {
					UIUtil.showLenToast(context, R.string.pleasae_input_suit_date_hint);
					return;
				}
				// Equal bounds pass, but a reversed range such as 500 to 300 resets the fields to
				// 0 and 1.
				if ( start > end) {
					moneyStart.setText("0");
					moneyEnd.setText("1");
					UIUtil.showLenToast(context, R.string.pleasae_input_suit_date_hint);
					return;
				}

				if ( null != cliclSureListener ) {
					// The typed strings are reported, not the parsed ints, so "0100" reaches the
					// listener unchanged.
					cliclSureListener.clickSureListner(startText, endText);
					this.dismiss();
				}
			}else{
				UIUtil.showLenToast(context, R.string.priase_not_null);
			}
			break;
		default:
			break;
		}

	}

	public class ITextWatcher implements TextWatcher {

		/**
		 * A minNum of -1 turns off the floor check, and any other value is the lowest accepted
		 * number.
		 */
		private int minNum = 0;

		public ITextWatcher(int minNum) {
			this.minNum = minNum;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !s.equals("")) {
				if (minNum != -1) {
					int cu = minNum;
					try {
						cu = Integer.parseInt(s.toString());
					} catch (NumberFormatException nfe) {
						// Text that is not an int falls back to minNum, so it never triggers a
						// reset.
						cu = minNum;
					}
					if (cu < minNum) {
						// With minNum 0, the reset always rewrites moneyStart, whichever field
						// changed. The new "0" fires this watcher again but parses to 0, so it
						// does not loop.
						if ( minNum == 0 ) {
							moneyStart.setText( String.valueOf( minNum ));
							moneyStart.setSelection(1);
						}else{
							moneyEnd.setText( String.valueOf( minNum  ));
							moneyEnd.setSelection(1);
						}
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (start > 1) {
				if (minNum != -1) {
					int num;
					try {
						num = Integer.parseInt(s.toString());
					} catch (NumberFormatException nfe) {
						return;
					}
					if (num < minNum) {
						String numAfter = String.valueOf(minNum);
					}

				}
			}
		}

	}
}
