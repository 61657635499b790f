/*
 * Provides a text-only footer indicator for pull-to-load that shows one of three resource strings
 * for the pull, release and loading states. The single-argument constructor inflates the footer
 * layout, pins the inner frame to the top and shows the pull text. The pulling library calls the
 * state methods, and each one only swaps the text.
 */
package com.zennolor.mobile.newsyun.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.LoadingLayoutBase;
import com.zennolor.mobile.newsyun.R;

public class NewsyunFooterLoadLayout extends LoadingLayoutBase {

	private static final String TAG = NewsyunFooterLoadLayout.class.getSimpleName();

	/**
	 * 加载提示的内部外框
	 */
	private FrameLayout mInnerLayout;

	/**
	 * 使用TextView
	 */
	private TextView mNewsyunText;

	/**
	 * 拉动加载
	 */
	private CharSequence mPullLabel;

	/**
	 * 正在加载
	 */
	private CharSequence mRefreshingLabel;

	/**
	 * 释放加载
	 */
	private CharSequence mReleaseLabel;


	/**
	 * Only this constructor inflates the layout and loads the labels; the view lookups and label
	 * fields below are set here and nowhere else.
	 */
	public NewsyunFooterLoadLayout(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.newsyun_footer_loading_layout, this);
		mInnerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		mNewsyunText = (TextView)mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInnerLayout.getLayoutParams();
		// Top gravity keeps the text at the leading edge of the footer as it is pulled into view.
		lp.gravity = Gravity.TOP;

		mPullLabel = context.getString(R.string.newsyun_load_label);
		mRefreshingLabel = context.getString(R.string.newsyun_laoding_label);
		mReleaseLabel = context.getString(R.string.newsyun_load_release_label);

		// Starts in the pull state so the pull label is visible before any pull happens.
		reset();
	}

	/**
	 * Calls only the base constructor; no layout is inflated and no fields are set here.
	 */
	public NewsyunFooterLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsyunFooterLoadLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Reports the inner frame's measured height, which is zero until it has been laid out.
	 */
	@Override
	public int getContentSize() {
		return mInnerLayout.getHeight();
	}

	@Override
	public void onPull(float scaleOfLayout) {
		
	}

	/**
	 * The pull state needs no change here because reset already shows the pull label.
	 */
	@Override
	public void pullToRefresh() {
		// NO-OP
	}

	@Override
	public void refreshing() {
		mNewsyunText.setText(mRefreshingLabel);
	}

	@Override
	public void releaseToRefresh() {
		mNewsyunText.setText(mReleaseLabel);
	}

	@Override
	public void reset() {
		mNewsyunText.setText(mPullLabel);
	}

	/**
	 * The three label setters ignore their arguments, so the texts always come from the string
	 * resources loaded in the constructor.
	 */
	@Override
	public void setPullLabel(CharSequence pullLabel) {

	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {

	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {

	}

}
