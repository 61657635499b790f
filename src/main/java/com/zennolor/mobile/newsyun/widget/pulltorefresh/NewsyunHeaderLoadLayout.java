/*
 * Provides the header indicator for pull-to-refresh, with an image and a text line that change
 * with each pull state. The single-argument constructor inflates the header layout, pins the inner
 * frame to the bottom and calls reset. Pull and release each set their own label and still image.
 * Refreshing starts a frame animation, which is created lazily and kept in animNewsyunShow until
 * reset stops and clears it.
 */
package com.zennolor.mobile.newsyun.widget.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.zennolor.mobile.newsyun.R;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class NewsyunHeaderLoadLayout extends LoadingLayoutBase {

	private static final String TAG = NewsyunHeaderLoadLayout.class.getSimpleName();
	/**
	 * 整个刷新图标的内部外框
	 */
	private FrameLayout mInnerLayout;
	/**
	 * 使用ImageView
	 */
	private ImageView mNewsyunImage;
	/**
	 * 使用TextView
	 */
	private TextView mNewsyunText;
	/**
	 * 下拉刷新
	 */
	private CharSequence mPullLabel;
	/**
	 * 正在刷新
	 */
	private CharSequence mRefreshingLabel;
	/**
	 * 释放刷新
	 */
	private CharSequence mReleaseLabel;
	/**
	 * 刷新时，跳动的图片
	 */
	private AnimationDrawable animNewsyunShow;

	public NewsyunHeaderLoadLayout(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.newsyun_header_loading_layout, this);
		mInnerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		mNewsyunImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);
		mNewsyunText = (TextView)mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
		// Bottom gravity keeps the icon and text next to the content as the header is pulled down.
		lp.gravity = Gravity.BOTTOM;

		mPullLabel = context.getString(R.string.newsyun_pull_label);
		mRefreshingLabel = context.getString(R.string.newsyun_refreshing_label);
		mReleaseLabel = context.getString(R.string.newsyun_release_label);

		reset();
	}

	public NewsyunHeaderLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsyunHeaderLoadLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getContentSize() {
		return mInnerLayout.getHeight();
	}

	@Override
	public void onPull(float scaleOfLayout) {
		
	}

	@Override
	public void pullToRefresh() {
		mNewsyunText.setText(mPullLabel);
		// Sets the same image that reset shows, so going back from release to pull restores the
		// pull look.
		mNewsyunImage.setImageResource(R.drawable.yu_xiala);
	}

	/**
	 * Decodes a raw resource stream with two bytes per pixel (RGB_565) instead of four for
	 * ARGB_8888, which halves memory use but drops alpha. The finally block closes the stream even
	 * when decoding throws.
	 */
	public static Bitmap readBitMap(Context context, int resId){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is,null,opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing to do if closing fails
			}
		}
	}

	@Override
	public void refreshing() {
		mNewsyunText.setText(mRefreshingLabel);
		// The animation drawable is loaded only once per refresh cycle, so repeated refreshing
		// calls restart the same animation instead of reloading the resource.
		if(animNewsyunShow==null) {

			mNewsyunImage.setImageResource(R.drawable.refresh_loading_anim);
			// The cast relies on the refresh_loading_anim resource being a frame animation.
			animNewsyunShow = (AnimationDrawable) mNewsyunImage.getDrawable();
		}
		animNewsyunShow.start();
	}

	@Override
	public void releaseToRefresh() {
		mNewsyunText.setText(mReleaseLabel);
		mNewsyunImage.setImageResource(R.drawable.yu_shifang);
	}

	@Override
	public void reset() {
		// Stopping the animation and clearing the field makes the next refreshing call load the
		// animation resource again.
		if(animNewsyunShow!=null) {
			animNewsyunShow.stop();
			animNewsyunShow = null;
		}
		// Only the image is reset; the text keeps whichever label was set last.
		mNewsyunImage.setImageResource(R.drawable.yu_xiala);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {

	}

	/**
	 * The label setters ignore their arguments, so the texts always come from the string resources
	 * loaded in the constructor.
	 */
	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {

	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {

	}

}
