/*
 * Grid of cities in which each row shows a background image sized to half the screen width, the
 * city's Chinese name between slashes, and its English name. Backgrounds cycle through five
 * drawables by position. Tapping a row saves the city through HistoryCityUtil and returns it to
 * the caller as a "city" extra with RESULT_OK. It then finishes the Activity and plays a slide-out
 * animation, so context must be the Activity that was started for a result.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.bean.City;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.HistoryCityUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreCityAdapter extends BaseAdapter {

	private ArrayList<City> list;
	private Activity context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions optionsnew;


	public MoreCityAdapter(Activity context, ArrayList<City> data) {
		this.initLoaderOpition();
		this.list = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0 rows.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null.
		return position >= list.size() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list != null && position < list.size() ? position : 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (convertView == null) {
			view = View.inflate(context, R.layout.item_channel_city, null);
			holder = new ViewHolder();
			holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
			holder.bg = (ImageView) view.findViewById(R.id.img_bg);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.nextname = (TextView)view.findViewById(R.id.tv_nextname);

			// Size is set only when the row is first inflated, since recycled views keep their
			// layout params. Height keeps a 340:200 ratio: a 1080-pixel screen gives width 540 and
			// height 540*200/340 = 317 after integer division.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.bg.getLayoutParams();
			params.width = DeviceUtil.getScreenWidth(context)/2;
			params.height = params.width*200/340;
			holder.bg.setLayoutParams(params);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// position%5 picks the background: 0 → bg_1city, 1 → bg_2city and so on, so position 7
		// gives 2 and bg_3city. setBackground needs API 16, which is what the NewApi suppression
		// covers.
		if(position%5==1){
			holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_2city));
		}else if(position%5 ==2){
			holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_3city));
		}else if(position%5 ==3){
			holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_4city));
		}else if(position%5 ==4){
			holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_5city));
		}else if(position%5 ==0){
			holder.bg.setBackground(context.getResources().getDrawable(R.drawable.bg_1city));
		}
		
		holder.name.setText("/"+list.get(position).chineseName+"/");
		holder.nextname.setText(list.get(position).englishName);
		
		// The listener is set again on every bind so the captured position matches the row the
		// recycled view now shows.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				HistoryCityUtil.saveCity(list.get(position));
				Intent intent =new Intent(context,MainActivity.class);
				// The cast picks putExtra's Serializable overload so the whole City reaches the
				// caller.
				intent.putExtra("city", (Serializable)list.get(position));
				context.setResult(Activity.RESULT_OK,intent);
				context.finish();
				context.overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
				
			}
		});

		return view;
	}

	class ViewHolder {
		RelativeLayout rl;
		ImageView bg;
		TextView name;
		TextView nextname;
	}

	/**
	 * Builds image options with corner radius 10 and default_bg as the loading, empty and failure
	 * image.
	 */
	private void initLoaderOpition() {

		DisplayImageOptions.Builder buidler = new DisplayImageOptions.Builder();
		buidler.showImageOnLoading(R.drawable.default_bg) // 设置图片下载期间显示的图片
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageForEmptyUri(R.drawable.default_bg) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_bg) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(10)) // 设置成圆角图片
		;

		optionsnew = buidler.build();
	}
}
