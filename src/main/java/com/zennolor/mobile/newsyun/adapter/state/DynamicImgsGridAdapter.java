/*
 * Feeds a grid of photo URLs for one feed entry: each cell loads its image with a shared
 * placeholder and opens the image pager at its own position when tapped. Cells are inflated once
 * and reused through a Holder kept in the view tag.
 */
package com.zennolor.mobile.newsyun.adapter.state;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cns.workspace.lib.androidsdk.utils.ImageLoadUtil;

import com.bumptech.glide.request.RequestOptions;
import com.zennolor.mobile.newsyun.util.ScreenUtils;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.state.ImagePagerActivity;
import com.zennolor.mobile.newsyun.utils.NewsyunUtils;

import java.util.List;

public class DynamicImgsGridAdapter extends BaseAdapter {
	private List<String> photoUrls;
	private LayoutInflater mInflater;
	private Context context;
	private RequestOptions mOptions;

	/**
	 * The placeholder options are built once here and shared by every cell of this grid.
	 */
	public DynamicImgsGridAdapter(Context context, List<String> photoUrls) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.photoUrls = photoUrls;
		mOptions = new RequestOptions();
		mOptions.placeholder(R.drawable.pic_1_1).error(R.drawable.pic_1_1);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero cells, so getView is never asked for a position in a
		// missing list.
		if (photoUrls != null && photoUrls.size() > 0) {
			return photoUrls.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		// A cell is inflated only when the grid has none to reuse; a reused cell gets its holder
		// back from the tag, skipping the view lookups.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_dy_grid, null);
			mHolder = new Holder();
			mHolder.mSimpleDraweeView = (ImageView) convertView
					.findViewById(R.id.iv_dy_item_grid);
			mHolder.ll_root = (RelativeLayout) convertView.findViewById(R.id.ll_root);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		ImageLoadUtil.displayImage(context,
				NewsyunUtils.syncResUrl(photoUrls.get(position)),
				mHolder.mSimpleDraweeView,mOptions);
		// The listener is replaced on every call so a reused cell opens the pager at its current
		// position, passing the whole URL list and the cell's measured size.
		mHolder.ll_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
				ImagePagerActivity.startImagePagerActivity(context, photoUrls, position, imageSize);
			}
		});
		return convertView;
	}

	private class Holder {
		private ImageView mSimpleDraweeView;
		private RelativeLayout ll_root;
	}
	public void gotoNext(int position) {
	}
	// 将图片设为屏幕宽度的正方形
	private void setImgHW(ImageView imageView) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView
				.getLayoutParams();
		int width = ScreenUtils.getScreenWidth(context);
		params.width = width;
		params.height = width;
		imageView.setLayoutParams(params);
	}

	public static void setImageViewParams54(ImageView imgTrasnit) {

	}
}
