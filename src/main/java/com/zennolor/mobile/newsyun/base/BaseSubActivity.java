/*
 * Splits findViews into three abstract steps that subclasses supply, run in the order findViewsId,
 * setListener, processLogic.
 */
package com.zennolor.mobile.newsyun.base;

public abstract class BaseSubActivity extends BaseSwipeActivity {
	
	@Override
	public void findViews() {
		findViewsId();
		setListener();
		processLogic();
	}
	
	protected abstract void processLogic();

	protected abstract void setListener();

	protected abstract void findViewsId();

}
