package com.zennolor.mobile.newsyun.views.photodraweeview;

/**
 * 缩放因子改变时回调
 * <p/>
 *
 * A callback to receive a notification when the user any scale events in the PhotoView.
 * 
 */
public interface OnScaleChangeListener {

	/**
	 * A callback to receive a notification when the user any scale events in
	 * the PhotoView.
	 * 缩放因子的回调
	 * @param scaleFactor
	 *            the scale factor (less than 1 for zoom out, greater than 1 for
	 *            zoom in)
	 * @param focusX
	 *            focal point X position
	 * @param focusY
	 *            focal point Y position
	 */
	public void onScaleChange(float scaleFactor, float focusX, float focusY);
    
}
