package com.zennolor.mobile.newsyun.views.swipebacklayout.app;

import com.zennolor.mobile.newsyun.views.swipebacklayout.SwipeBackLayout;

/**
 * Base interface for activity which need swipe back
 * 侧滑返回的基础接口
 */
public interface SwipeBackActivityBase {
	
	/**
	 * 查找用于滑动Activity退出的View
	 *
	 * @return the SwipeBackLayout associated with this activity.
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();

	/**
	 * 设置侧滑返回（滑动finish当前的Activity）是否有效
	 *
	 * @param enable
	 */
	public abstract void setSwipeBackEnable(boolean enable);
	
	/**
	 * 滑出界面并finish当前的Activity
	 */
	public abstract void scrollToFinishActivity();
}
