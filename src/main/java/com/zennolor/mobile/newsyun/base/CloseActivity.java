/*
 * Activity that finishes itself on a rightward fling longer than 400 pixels, found by a
 * GestureDetector that onCreate builds and that sees every touch event.
 */
package com.zennolor.mobile.newsyun.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CloseActivity extends BaseSwipeActivity {
	public GestureDetector mGestureDetector;
	private static final int FLING_MIN_DISTANCE = 400;// 移动最小距离
	private static final int FLING_MIN_VELOCITY = 0;// 移动时的最小速度

	@Override
	public int setConentViewLayoutId() {
		return 0;
	}

	@Override
	public void applyTheme() {
	}

	@Override
	public void findViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initGesture();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Fed before normal dispatch so the fling is seen even if a child view consumes the touch.
		mGestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void initGesture() {
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

				// Example: x from 600 to 100 is leftward and returns false; 100 to 600 moves 500
				// right and finishes. Any nonzero horizontal speed passes.
				if ((e1.getX() - e2.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
					return false;

				} else if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
					finish();
					return true;
				} else {
					return false;
				}

			}
		});
	}
}
