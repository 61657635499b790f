/*
 * Fills a BaseAdapter grid with album images loaded by Universal Image Loader, using
 * ImgLoadConfig's shared display options. Item views are reused through a ViewHolder stored in the
 * view's tag. Each image gets the same square size that ImageAlbumAdapter uses.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.util.DeviceUtil;

import java.util.List;

public class ListColGridAdapter extends BaseAdapter {
	private Context mContext;
	private List<CImgListEntity> mList;
	
	/**
	 * imgList must not be null, because getCount and getView use it directly.
	 */
	public ListColGridAdapter(Context mContext, List<CImgListEntity> imgList) {
		super();
		this.mContext = mContext;
		this.mList = imgList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String imgUrl;
		// A new view is inflated, and its holder stored as the tag, only when no recycled view is
		// passed in. Otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.list_col_img_gv_item, null);
			holder = new ViewHolder();
			holder.mImageView = (ImageView) convertView.findViewById(R.id.list_col_gv_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imgUrl = mList.get(position).getImgUrl();
		// Any URL starting with "http", which includes "https", is used as-is. Any other URL gets
		// HttpConstants.HOST_IP prepended. A null URL throws here.
		if (imgUrl.startsWith("http")) {
			imgUrl = mList.get(position).getImgUrl();
		} else {
			imgUrl = HttpConstants.HOST_IP + mList.get(position).getImgUrl();
		}

		// The square side is (screen width - 4 * value_5dp) / 3.5, and the minimum height is set
		// to the same value. mContext must be an Activity for the cast to succeed.
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) holder.mImageView.getLayoutParams(); 
		int screenWidth = DeviceUtil.getScreenWidth((Activity)mContext);
		float offset = mContext.getResources().getDimension(R.dimen.value_5dp);
		float height = screenWidth - offset * 4;
		mParams.width = (int) (height / 3.5);
		mParams.height = mParams.width;
		holder.mImageView.setLayoutParams(mParams);
		holder.mImageView.setMinimumHeight((int) (height / 3.5));
		
		// The tag holds the raw list URL, not the resolved imgUrl. It is compared with that same
		// list entry just before loading starts.
		holder.mImageView.setTag(mList.get(position).getImgUrl());
        if(holder.mImageView.getTag().equals(mList.get(position).getImgUrl())){

        	ImageLoader.getInstance().displayImage(imgUrl , holder.mImageView, ImgLoadConfig.getDisplayImageOptions());
        }     
		return convertView;
	}
	
	static class ViewHolder {
		ImageView mImageView;
	}
}
