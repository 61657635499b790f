/*
 * Shows album images with Fresco, using one layout for the first item and another for the rest.
 * Each URL is resolved through NewsyunUtils.setImageUrl before FrescoUtils loads it. Every image
 * gets the same square size. A tap on any image opens ContentActivity for the single content id
 * given at construction, not for the image that was tapped.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.ContentActivity;
import com.zennolor.mobile.newsyun.bean.RelatedModel.RelatedMsg.CImgListEntity;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.FrescoUtils;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;

import java.util.List;

public class ImageAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	private List<CImgListEntity> mList;
	
	private static final int ITEM_TYPE_0 = 0;
	private static final int ITEM_TYPE_1 = 1;
	private Integer mContentId;
	
	public ImageAlbumAdapter(Context context, List<CImgListEntity> list, Integer contentid) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		mList = list;
		mContentId = contentid;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Only position 0 gets ITEM_TYPE_0. Since this method yields just 0 or 1, the types it
		// produces never reach the null return in onCreateViewHolder.
		return position == 0 ?  ITEM_TYPE_0 : ITEM_TYPE_1;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ITEM_TYPE_0) {
			return new FirstViewHolder(mInflater.inflate(R.layout.list_col_img_gv_item_last, parent, false));
		} else if (viewType == ITEM_TYPE_1) {
			return new OtherViewHolder(mInflater.inflate(R.layout.list_col_img_gv_item, parent, false));
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Both holder types load the image the same way and differ only in the layout inflated.
		if (holder instanceof FirstViewHolder) {
			NewsyunUtils.setImageUrl(mList.get(position).getImgUrl());
			FrescoUtils.setIndexSimpleImage(NewsyunUtils.setImageUrl(mList.get(position).getImgUrl()), ((FirstViewHolder)holder).mSimpleDraweeView, mContext);
		} else if (holder instanceof OtherViewHolder) {
			FrescoUtils.setIndexSimpleImage(NewsyunUtils.setImageUrl(mList.get(position).getImgUrl()), ((OtherViewHolder)holder).mSimpleDraweeView, mContext);
		}
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}
	
	class FirstViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView mSimpleDraweeView;
		public FirstViewHolder(View itemView) {
			super(itemView);
			mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.hy_index_image_album_simpledraweeview);
			setSimpleDraweeView(mSimpleDraweeView);
			mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// mContentId is read at click time. A null id becomes the string "null"
						// through String.valueOf(Object). from=1 is passed unchanged to
						// ContentActivity.
						Integer contentId = mContentId;
						Intent intent = new Intent(mContext, ContentActivity.class);
						intent.putExtra("contentId", String.valueOf(contentId));
						intent.putExtra("from", 1);
						mContext.startActivity(intent);
					}
				});
		}
	}
	
	class OtherViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView mSimpleDraweeView;
		public OtherViewHolder(View itemView) {
			super(itemView);
			mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.hy_index_image_album_simpledraweeview);
			setSimpleDraweeView(mSimpleDraweeView);
			mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Integer contentId = mContentId;
						Intent intent = new Intent(mContext, ContentActivity.class);
						intent.putExtra("contentId", String.valueOf(contentId));
						intent.putExtra("from", 1);
						mContext.startActivity(intent);
					}
				});
		}
	}
	
	/**
	 * Makes the image square with side (screen width - 4 * value_5dp) / 3.5, e.g. 1080 px with
	 * value_5dp = 15 px gives (1080 - 60) / 3.5 = 291. mContext must be an Activity and the params
	 * must be LinearLayout params, or the casts throw.
	 */
	private void setSimpleDraweeView(SimpleDraweeView image) {
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) image.getLayoutParams();
		int screenWidth = DeviceUtil.getScreenWidth((Activity)mContext);
		float offset = mContext.getResources().getDimension(R.dimen.value_5dp);
		float height = screenWidth - offset * 4;
		mParams.width = (int) (height / 3.5);
		mParams.height = mParams.width;
		image.setLayoutParams(mParams);
	}
	
}
