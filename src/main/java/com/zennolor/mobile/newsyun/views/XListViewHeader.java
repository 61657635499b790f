/*
 * Pull-to-refresh header whose height and icon change with the pull state. Its content container
 * starts at height 0, and bottom gravity keeps the content on the bottom edge as setVisiableHeight
 * grows it. setState moves among normal, ready and refreshing. Each move swaps the arrow
 * background and hint text, and it starts or stops a frame animation for refreshing.
 */
package com.zennolor.mobile.newsyun.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;

public class XListViewHeader extends LinearLayout {
	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private TextView mHintTextView;
	private TextView header_time;
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private AnimationDrawable animationDrawable;
	private String ref_time;
	/**
	 * Duration in milliseconds for both rotate animations.
	 */
	private final int ROTATE_ANIM_DURATION = 600;
	private int mState = STATE_NORMAL;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context) {
		// Height 0 keeps the header collapsed until setVisiableHeight enlarges it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);
		mArrowImageView = (ImageView)findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		header_time =  (TextView)findViewById(R.id.xlistview_header_time);
		// A full counter-clockwise turn about the view's center; fillAfter keeps the final
		// rotation once it ends.
		mRotateUpAnim = new RotateAnimation(0.0f, -360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		mRotateDownAnim = new RotateAnimation(-360.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		// Repeats the reverse turn up to 2000 more times.
		mRotateDownAnim.setRepeatCount(2000);
	}
	/**
	 * View.setBackground needs API 16, hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void setState(int state) {
		// Asking for the current state returns at once, so the refreshing animation is never
		// restarted.
		if (state == mState) return ;
		switch(state) {
		case STATE_NORMAL:
			if (mState == STATE_READY) {
				mArrowImageView.setBackground(getResources().getDrawable(R.drawable.yu_xiala));
			}
			// Leaving refreshing stops the frame animation, resets it to frame 0 and clears the
			// image so only the background shows.
			if (mState == STATE_REFRESHING) {
				if(null != animationDrawable &&
						animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
				mArrowImageView.setImageDrawable(null);
			}
			mArrowImageView.setBackground(getResources().getDrawable(R.drawable.yu_xiala));
			mHintTextView.setText(R.string.xlistview_header_hint_normal);
			break;
		case STATE_READY:
			// Always true here, since an equal state already returned above.
			if (mState != STATE_READY) {
				if(null != animationDrawable &&
						animationDrawable.isRunning()) {
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
				mArrowImageView.setImageDrawable(null);
				mHintTextView.setText(R.string.xlistview_header_hint_ready);
			}
			mArrowImageView.setBackground(getResources().getDrawable(R.drawable.yu_shifang));
			break;
		case STATE_REFRESHING:
			mHintTextView.setText(R.string.xlistview_header_hint_loading);
			mArrowImageView.setImageResource(R.drawable.refresh_loading_anim);
			// The refresh_loading_anim resource must be an animation list for this cast. The field
			// keeps the drawable so a later state change can stop it.
			animationDrawable = (AnimationDrawable) mArrowImageView.getDrawable();
			animationDrawable.start();
			mArrowImageView.setBackground(getResources().getDrawable(R.drawable.yu_01));

			break;
		default:
		}
		// Any value is stored, so setState(5) records 5 without changing the views.
		mState = state;
	}
	
	public void setRefTime(String time) {
		ref_time = time;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights clamp to 0, so -15 becomes 0.
		if (height < 0) height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer
				.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Reports the laid-out height, which lags setVisiableHeight until the next layout pass.
		return mContainer.getHeight();
	}

}
