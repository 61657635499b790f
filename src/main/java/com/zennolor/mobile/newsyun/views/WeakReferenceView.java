/*
 * Holds a View through a weak reference so it doesn't keep the view alive. getView returns null
 * once the view is collected, and checkViewAvailable reports whether it still exists.
 */
package com.zennolor.mobile.newsyun.views;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakReferenceView {
	private WeakReference<View> mReference;
	public WeakReferenceView(View view){
		mReference = new WeakReference<View>(view);
	}
	public View getView(){
		View view = null;
		if(mReference!=null){
			view = mReference.get();
		}
		return view;
	}
	public boolean checkViewAvailable(){
		View view = getView();
		return view != null ? true:false;
	}
}
